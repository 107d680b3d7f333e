package com.valrevo.user.account.cancel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import o00oOOO0.o0O0ooO;

import o00oOOOo.o0O00000_2;
import o00oOOOo.o0O000_2;

import cancelaccount.inject.CancelAccountComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CancleAccountActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements o0O00000_2 {

    /**
     * Volatile so a thread that skips the lock in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CancleAccountActivity() {
        super();
        // Injection waits until a context is available, not during construction.
        registerOnContextAvailableListener();
    }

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
        // The lock is taken only while the field is null, and the inner check keeps a racing
        // thread from making a second manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated call or a throwing injection never injects
            // twice.
            injected = true;
            ((CancelAccountComponent) OooO0O0()).inject((CancleAccountActivity) o0O000_2.OooO00o(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o0O0ooO.OooO00o(
            this, super.getDefaultViewModelProviderFactory());
    }
}
