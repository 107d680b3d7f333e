/*
 * Injects this activity base class from Hilt's activity component. Construction registers a
 * listener that calls inject as soon as the activity's context is available. inject fetches the
 * component from the lazily made manager, casts it to CalorieDetailsInjector and calls
 * injectCalorieDetailsActivity with this instance cast to CalorieDetailsActivity.
 * getDefaultViewModelProviderFactory returns Hilt's activity factory built around the superclass
 * factory.
 */
package com.valrevo.health.calorie;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import calorie.CalorieDetailsInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CalorieDetailsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Null until the first getComponentManager call; volatile so the lock-guarded assignment is
     * published to threads that read the field without the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

    public ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }

    public final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {inject();}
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
        // Guards against a second injection: the flag flips before the injector runs, so repeated
        // calls do nothing.
        if (!injected) {
            injected = true;
            ((CalorieDetailsInjector) generatedComponent()).injectCalorieDetailsActivity((CalorieDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The constructor runs before any lifecycle callback, so the listener is in place before the
     * context becomes available.
     */
    public Hilt_CalorieDetailsActivity() {registerContextListener();}
}
