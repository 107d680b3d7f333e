/*
 * Supplies Hilt field injection for the activity center style activity. A listener added in the
 * constructor triggers inject() once the activity's context is available. inject() takes the
 * activity component from a lazily built ActivityComponentManager and injects the concrete
 * ActivityCenterStyleActivity through its injector. View models are created via a Hilt-aware
 * wrapper around the inherited factory.
 */
package com.valrevo.device.activtycenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.device.activitycenter.ActivityCenterStyleActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ActivityCenterStyleActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock for building componentManager once; the volatile field lets unlocked readers see the
     * completed manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Marked true as soon as inject() starts, so only the first call reaches the injector.
     */
    public boolean injected = false;

    public Hilt_ActivityCenterStyleActivity() {
        // Hooks injection to the moment the context becomes available instead of to any explicit
        // call from subclasses.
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
                // Checked again inside the lock, because another thread may have created the
                // manager between the outer test and acquiring the lock.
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
            ActivityCenterStyleActivityInjector injector = (ActivityCenterStyleActivityInjector) generatedComponent();
            // ClassCastException results unless the runtime class is ActivityCenterStyleActivity
            // or one of its subclasses.
            ActivityCenterStyleActivity loadActivity = (ActivityCenterStyleActivity) UnsafeCasts.unsafeCast(this);
            injector.injectActivityCenterStyleActivity(loadActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view models it knows; requests for others fall through to the factory
        // inherited from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
