/*
 * Hooks member injection for SeriesActivity into the activity lifecycle. The constructor adds a
 * context listener that calls injectIfNeeded, which obtains the component from a lazily created
 * ActivityComponentManager, casts it to SeriesActivityInjector and injects this activity. The
 * view-model factory and generatedComponent share that component.
 */
package com.valrevo.product.series;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.product.series.SeriesActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SeriesActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in getComponentManager never observes a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SeriesActivity() {
        // Registered during construction so the listener exists before the context-available
        // callback, the moment injection happens.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SeriesActivity.this.injectIfNeeded();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Checked again under the lock so only the first of several racing threads
                    // creates the manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Injects the activity's members once, through the generated component.
    public void injectIfNeeded() {
        if (!this.injected) {
            // Setting the flag first stops a nested call from injecting twice; if injection fails
            // the flag remains true and no retry follows. The unchecked cast is valid only when
            // this object is a SeriesActivity.
            this.injected = true;
            ((SeriesActivityInjector) generatedComponent()).injectSeriesActivity((SeriesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the fallback for view models outside the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
