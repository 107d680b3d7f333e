/*
 * Gives the about screen's activity Hilt field injection. Constructing the activity registers a
 * context-available listener that calls inject(). inject() obtains the activity component through
 * a component manager built on first use and passes the concrete AboutActivity to its injector.
 * Default view-model creation goes through a Hilt-aware factory.
 */
package com.valrevo.device.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.device.about.AboutActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AboutActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation in getComponentManager; the volatile field publishes the
     * manager to threads that skip the lock.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first inject() call before injecting, so later calls do nothing.
     */
    public boolean injected = false;

    public Hilt_AboutActivity() {
        // The listener fires when the activity's context becomes available, which is when
        // dependencies are injected.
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
                // Repeated null test under the lock so only one of two racing callers builds the
                // manager.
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
            AboutActivityInjector injector = (AboutActivityInjector) generatedComponent();
            // Throws ClassCastException unless this object's class is AboutActivity or extends it.
            AboutActivity loadActivity = (AboutActivity) UnsafeCasts.unsafeCast(this);
            injector.injectAboutActivity(loadActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt knows are built by its factory; any other request goes to the inherited
        // factory passed here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
