/*
 * Gives CalendarActivity Hilt member injection through this abstract base. The constructor
 * registers a context-available listener, and when the activity first has a context it calls
 * inject(), which runs only once. inject() casts the component from a lazily built
 * ActivityComponentManager to CalendarInjector and injects the activity. generatedComponent() uses
 * that manager too, and default ViewModels are made through Hilt's activity factory.
 */
package com.valrevo.frame.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import calendar.CalendarInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CalendarActivity that injects its members once, when the activity first receives a
 * context.
 */
public abstract class Hilt_CalendarActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so a manager set inside the lock is fully visible to the unlocked read in
     * getComponentManager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Serializes only the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CalendarActivity() {
        // ComponentActivity fires these listeners in onCreate, so registering in the constructor
        // is what makes injection happen.
        this.registerContextListener();
    }

    public final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_CalendarActivity.this.inject();
            }

        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Outer check avoids locking once the manager exists; inner check keeps a waiting thread
        // from replacing a manager another thread just made.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Invoked only under the lock in getComponentManager, so at most once per activity.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public void inject() {
        // A repeat context callback or direct call returns here without touching the component.
        if (this.injected) {
            return;
        }
        // Set before injecting, so even a call made during injection would return early.
        this.injected = true;
        ((CalendarInjector) this.generatedComponent()).injectCalendarActivity((CalendarActivity) UnsafeCasts.unsafeCast(this));
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is Hilt's fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
