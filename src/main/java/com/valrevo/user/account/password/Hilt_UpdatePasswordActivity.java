/*
 * Connects the update-password activity to its Hilt component, so the fields that
 * UpdatePasswordActivityInjector fills are set before the screen uses them. The listener
 * registered in the constructor triggers inject() when the context arrives. inject() resolves the
 * component from a manager that is created on first request, using double-checked locking on a
 * private monitor. ViewModel creation without a named factory goes through
 * DefaultViewModelFactories, layered over BaseActivity's default factory.
 */
package com.valrevo.user.account.password;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import user.password.di.UpdatePasswordActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_UpdatePasswordActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * A dedicated final monitor, so every thread entering getComponentManager synchronizes on the
     * same object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_UpdatePasswordActivity() {
        super();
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
        // The outer null check skips locking once the manager exists. The inner check under the
        // lock stops two threads that both saw null from each creating a manager.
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
            // Setting the flag first makes later calls no-ops. The unchecked cast assumes this
            // instance is really an UpdatePasswordActivity.
            injected = true;
            ((UpdatePasswordActivityInjector) generatedComponent()).inject((UpdatePasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
