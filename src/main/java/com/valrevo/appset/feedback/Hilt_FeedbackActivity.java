package com.valrevo.appset.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.action.FeedbackActivityInjector;

import o00oOOO0.o0O0ooO;

import o00oOOOo.o0O00000_2;
import o00oOOOo.o0O000_2;

/**
 * Hilt base class that injects {@link FeedbackActivity} once a context is available.
 */
public abstract class Hilt_FeedbackActivity<VM extends BaseViewModel<? extends BaseModel>,VB extends ViewBinding> extends BaseActivity<VM, VB> implements o0O00000_2
{

    public volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;
    public final Object componentLock = new Object() ;
    public boolean injected = false;

    public Hilt_FeedbackActivity() {
        super();
        registerContextListener();
    }

    @Override
    public final Object OooO0O0() {
        return getComponentManager().OooO0O0();
    }

    public dagger.hilt.android.internal.managers.OooO00o_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.OooO00o_2(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.OooO00o_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected){
            injected = true;
            ((FeedbackActivityInjector) OooO0O0()).injectFeedbackActivity((FeedbackActivity) o0O000_2.OooO00o(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o0O0ooO.OooO00o(
                this, super.getDefaultViewModelProviderFactory());
    }

}
