/*
 * Wires Hilt injection into a BaseActivity subclass for the BindEntryActivity screen. Construction
 * registers a context-available listener. When it fires, inject() fetches the component from an
 * ActivityComponentManager built on first use and hands the activity to BindEntryActivityInjector.
 * View model lookups made without an explicit factory also pass through Hilt.
 */
package com.valrevo.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.onboarding.bindentry.BindEntryActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindEntryActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * Read without the lock on the fast path, so it is volatile to make a published manager fully
     * visible.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;


    public Hilt_BindEntryActivity() {
        // Registering in the constructor means the listener exists before the activity receives
        // its context.
        addContextListener();
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager(){
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock keeps two racing threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the generated member injection only once.
    public void inject() {
        // Setting the flag first makes a nested call a no-op. The runtime object has to be a
        // BindEntryActivity for the cast to succeed.
        if (!injected) {
            injected = true;
            ((BindEntryActivityInjector) generatedComponent()).injectBindEntryActivity((BindEntryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
