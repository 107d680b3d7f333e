package com.valrevo.user.contact;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import contact.di.BindContactNumberActivityInjector;

import o00oOOO0.o0O0ooO;

import o00oOOOo.o0O00000_2;
import o00oOOOo.o0O000_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_BindContactNumberActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements o0O00000_2 {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Registering here means inject() runs from the context-available callback, after
     * construction, rather than in the constructor itself.
     */
    public Hilt_BindContactNumberActivity() {
        super();
        registerOnContextAvailableListener();
    }

    /**
     * Each call goes through getComponentManager, so the manager is created here on first use if
     * it does not exist yet.
     */
    @Override
    public final Object OooO0O0() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock prevents a duplicate manager when threads
                // race.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // injected is set before the injector call; later calls return without effect.
        if (!injected) {
            injected = true;
            ((BindContactNumberActivityInjector) OooO0O0()).injectBindContactNumberActivity((BindContactNumberActivity) o0O000_2.OooO00o(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o0O0ooO.OooO00o(
            this, super.getDefaultViewModelProviderFactory());
    }
}
