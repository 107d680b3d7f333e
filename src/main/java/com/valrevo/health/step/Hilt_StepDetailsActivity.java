/*
 * Hooks Dagger Hilt injection into a step-details activity base. The constructor registers a
 * context-available listener, and that listener calls inject once the activity has a context.
 * inject gets the component through a lazily created ActivityComponentManager and injects the
 * concrete StepDetailsActivity, with the injected flag limiting this to one pass. The default
 * ViewModel factory is wrapped by Hilt's factory, which falls back to the superclass factory.
 */
package com.valrevo.health.step;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.step.di.StepDetailsInjector;

public abstract class Hilt_StepDetailsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Stays null until the first componentManager call. It is volatile so the unlocked null check
     * sees a manager that another thread has already published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so any later inject call returns at once.
     */
    public boolean injected = false;

    public Hilt_StepDetailsActivity() {
        // Registering in the constructor puts the listener in place before the activity can
        // receive a context, so injection is not missed.
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates the component manager.
     */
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

    /**
     * Returns the ActivityComponentManager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects the base activity.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Succeeds only if the object returned by the manager implements StepDetailsInjector,
            // otherwise a ClassCastException is thrown.
            StepDetailsInjector injector = (StepDetailsInjector) generatedComponent();
            // unsafeCast performs no check, so the runtime class must actually be
            // StepDetailsActivity or a subclass of it.
            injector.inject((StepDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
