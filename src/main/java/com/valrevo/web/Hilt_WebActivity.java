/*
 * Connects a generic MVVM BaseActivity to Dagger Hilt so that WebActivity gets its injections. A
 * listener registered in the constructor triggers injection once the context is available. The
 * ActivityComponentManager is created lazily under a lock. The injected flag prevents a second
 * injection, and ViewModel factories are wrapped by Hilt's activity factory.
 */
package com.valrevo.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.web.di.WebActivityInjector;

public abstract class Hilt_WebActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_WebActivity() {
        super();
        // Runs during construction, so the listener exists before any context dispatch.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Non-final, so subclasses may supply another manager; componentManager() invokes it at most
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The double check under componentLock keeps a single manager even when the first
                // calls race.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Public and non-final, so subclasses can override it, as InternalWebActivity does. That
     * override then replaces this body for this listener's call.
     */
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((WebActivityInjector) generatedComponent()).injectWebActivity(UnsafeCasts.<WebActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
