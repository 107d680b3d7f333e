/*
 * Gives the data sharing activity Hilt field injection. The constructor registers a listener that
 * calls inject() once the activity's context is available. inject() gets the activity component
 * from a lazily built ActivityComponentManager and passes the concrete DataSharingActivity to its
 * injector. View models are then requested through a Hilt-aware factory.
 */
package com.valrevo.datasharing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.datasharing.DataSharingActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DataSharingActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for the double-checked creation in getComponentManager; with the volatile field,
     * another thread sees the manager only once it is fully built.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection begins, so every later call to inject() returns without touching the
     * component.
     */
    public boolean injected = false;

    public Hilt_DataSharingActivity() {
        // Registered here, before any context exists, so injection runs when the context arrives
        // rather than depending on subclass code to trigger it.
        registerInjectListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerInjectListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock because two threads may both pass the outer null test;
                // only the first one creates the manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the dependencies only once
    public void inject() {
        if (!injected) {
            injected = true;
            DataSharingActivityInjector injector = (DataSharingActivityInjector) generatedComponent();
            // The explicit cast throws ClassCastException unless the runtime object is a
            // DataSharingActivity or a subclass of it.
            DataSharingActivity loadActivity = (DataSharingActivity) UnsafeCasts.unsafeCast(this);
            injector.injectDataSharingActivity(loadActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models known to Hilt are built by Hilt and any other
        // view model falls back to the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
