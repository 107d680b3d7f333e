/*
 * Gives WatchDialActivity Hilt member injection through this abstract base. _initHiltInternal,
 * called from the constructor, adds a listener that calls inject() when the activity first has a
 * context. inject() asks componentManager() for the component, casts it to
 * WatchDialActivityInjector and fills the activity's fields, once only. componentManager() builds
 * the ActivityComponentManager lazily, and default ViewModels come from Hilt's activity factory.
 */
package com.valrevo.device.dial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.device.dial.WatchDialActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that supplies injection for WatchDialActivity; the subclass only extends it.
 */
public abstract class Hilt_WatchDialActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so a manager published inside componentLock is seen fully built by unlocked
     * readers.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Becomes true at the first inject() and stays true.
     */
    public boolean injected = false;

    public Hilt_WatchDialActivity() {
        super();
        // Must run during construction: ComponentActivity fires the listener from onCreate, and a
        // listener added later would miss it.
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Only componentManager() calls this, inside the lock, so it runs at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Unlocked check for speed; the inner check stops a waiting thread from making a second
        // manager.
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
        if (!injected) {
            // Set before the injector call so no later call injects again.
            injected = true;
            ((WatchDialActivityInjector) generatedComponent()).injectWatchDialActivity((WatchDialActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory becomes Hilt's fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
