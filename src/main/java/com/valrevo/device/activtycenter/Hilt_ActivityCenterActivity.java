/*
 * Provides Hilt field injection for the activity center activity. The constructor adds a listener
 * that calls inject() as soon as the context is available. inject() reads the activity component
 * from an ActivityComponentManager created lazily under a lock and gives the concrete
 * ActivityCenterActivity to its injector. The default view-model factory is wrapped so Hilt can
 * supply view models.
 */
package com.valrevo.device.activtycenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.device.activitycenter.ActivityCenterActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ActivityCenterActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for double-checked creation of componentManager; paired with the volatile field so
     * no thread sees a half-built manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Turned on before injection, so a second context-available event or a direct call injects
     * nothing again.
     */
    public boolean injected = false;

    public Hilt_ActivityCenterActivity() {
        // Registering in the constructor means injection happens automatically once the context
        // exists, without subclass code calling inject().
        registerInjectListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        // Overridable factory for the manager; getComponentManager invokes it only once per
        // instance.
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
                if (componentManager == null) {
                    // Only the first thread to find the field still null inside the lock creates
                    // the manager.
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
            ActivityCenterActivityInjector injector = (ActivityCenterActivityInjector) generatedComponent();
            // The cast succeeds only when the runtime object is an ActivityCenterActivity or a
            // subclass; otherwise ClassCastException.
            ActivityCenterActivity loadActivity = (ActivityCenterActivity) UnsafeCasts.unsafeCast(this);
            injector.injectActivityCenterActivity(loadActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
