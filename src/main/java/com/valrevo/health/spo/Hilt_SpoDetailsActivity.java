/*
 * Injects this activity's dependencies through Hilt as soon as its context becomes available. The
 * constructor registers a listener that calls inject(), which takes the component from a lazily
 * created ActivityComponentManager, casts it to SpoDetailsActivityInjector and passes in this
 * object cast to SpoDetailsActivity. The injected flag keeps this to one run per instance.
 * ViewModel creation also goes through Hilt's activity factory.
 */
package com.valrevo.health.spo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.component.activity.SpoDetailsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpoDetailsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked first null check in getComponentManager sees a manager that
     * another thread has fully published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SpoDetailsActivity() {
        // Registering in the constructor means subclasses never call inject() themselves, and the
        // listener is in place before any context is attached.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // Injection runs as soon as the activity's context becomes available.
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SpoDetailsActivity.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set before injecting, so a repeated context-available dispatch returns here
        // and a failed injection is not retried.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SpoDetailsActivityInjector) generatedComponent()).injectSpoDetailsActivity((SpoDetailsActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-annotated view models get Hilt's factory, and other view models fall back to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
