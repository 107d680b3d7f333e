/*
 * Fills this cancel-account activity's dependencies from a Dagger Hilt component before it is
 * used. The constructor registers a listener that calls inject() once the activity's context
 * becomes available. inject() gets the component through an ActivityComponentManager that is built
 * lazily and shared under a lock, then hands it the concrete CancleAccountActivity. The injected
 * flag limits this to one pass. ViewModels requested without an explicit factory get Hilt's
 * activity factory, which wraps the base factory.
 */
package com.valrevo.user.account.cancel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import cancelaccount.inject.CancelAccountComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CancleAccountActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * The field is volatile so that the unlocked read in getComponentManager sees a fully built
     * manager that another thread has published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CancleAccountActivity() {
        super();
        // Registering in the constructor means the listener exists before the context becomes
        // available, which is the moment inject() has to run.
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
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
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a repeated context callback or a
            // direct call returns without injecting a second time.
            injected = true;
            ((CancelAccountComponent) generatedComponent()).inject((CancleAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
