/*
 * Wires Hilt injection into StressConfigActivity and hands out Hilt's view model factory.
 * Construction registers a listener, and when the activity's context becomes available during
 * creation, that listener calls inject. inject obtains the activity component through the lazily
 * created component manager, casts it to the stress config injector and passes this activity to
 * it. The manager is shared state, built at most once under a lock.
 */
package com.valrevo.device.stress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import device.stressconfig.StressConfigActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_StressConfigActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    /**
     * Null until getComponentManager first runs; volatile so that the unlocked read there sees a
     * completely constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    /**
     * The listener is added at construction so that it is already in place when creation
     * dispatches context availability.
     */
    public Hilt_StressConfigActivity() {
        this.registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Only getComponentManager calls this, and only while the field is still null and the lock is
     * held.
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

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock because another thread may have built the manager
                // between the outer check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Marking injected first makes every later call a no-op; the unchecked cast only holds
            // if this object really is a StressConfigActivity.
            injected = true;
            ((StressConfigActivityInjector) generatedComponent())
                    .injectStressConfigActivity(UnsafeCasts.<StressConfigActivity>unsafeCast(this));
        }
    }

    /**
     * Hilt's factory handles view models it can build with injected dependencies and falls back to
     * the superclass factory for the rest.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
