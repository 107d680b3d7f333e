/*
 * Injects dependencies into Spo2ConfigActivity through Hilt while the activity is being created,
 * and supplies Hilt's view model factory. The constructor registers a context listener that calls
 * inject, and inject passes this instance to the injector taken from the activity component. That
 * component comes from a manager that getComponentManager builds lazily, at most once, and both
 * generatedComponent and inject share it.
 */
package com.valrevo.device.spo2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import device.spo2config.Spo2ConfigActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_Spo2ConfigActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that a thread which skips the lock in getComponentManager still sees a fully
     * built manager; it stays null until first use.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    /**
     * Registering here ties injection to androidx's context-available dispatch during creation, so
     * fields are set before subclass code that runs after its super.onCreate call.
     */
    public Hilt_Spo2ConfigActivity() {
        this.registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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
                // The second check inside the lock stops two racing threads from each building a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the call so that repeat calls do nothing; the cast below
            // requires the concrete instance to be a Spo2ConfigActivity.
            injected = true;
            ((Spo2ConfigActivityInjector) generatedComponent())
                    .injectSpo2ConfigActivity(UnsafeCasts.<Spo2ConfigActivity>unsafeCast(this));
        }
    }

    /**
     * Wraps the superclass factory in Hilt's activity factory, so view models that Hilt knows get
     * their dependencies from the graph and all others still come from the default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
