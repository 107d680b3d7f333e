/*
 * Base for TimezoneActivity that plugs it into the activity component. The constructor adds a
 * listener whose callback runs inject(), which obtains the component through a manager created
 * lazily under a lock. inject() then casts that component to TimezoneActivityInjector and injects
 * the concrete TimezoneActivity. A boolean guard stops a second injection.
 * getDefaultViewModelProviderFactory wraps the inherited factory in Hilt's activity factory so
 * injectable ViewModels can be requested normally.
 */
package com.valrevo.device.worldclock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.worldclock.di.TimezoneActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TimezoneActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends  ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile, so publication through the double-checked path is visible to threads that skip the
     * lock. It is null until getComponentManager first runs.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true just before injection, so repeated calls to inject() leave already-set fields
     * untouched.
     */
    public boolean injected = false;

    /**
     * The listener must be added before the activity gains a context; adding it later would miss
     * the callback that starts injection.
     */
    public Hilt_TimezoneActivity() {
        // Register OnContextAvailableListener
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The factory hook used by getComponentManager; it ties the new manager to this activity
     * instance.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            }
        );
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This inner null test, made while holding the lock, ensures only one of several
                // racing threads assigns the field.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TimezoneActivityInjector) generatedComponent()).inject(
                    UnsafeCasts.<TimezoneActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Requests for ViewModel classes Hilt can construct go to its factory; the rest reach
        // super's factory as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
