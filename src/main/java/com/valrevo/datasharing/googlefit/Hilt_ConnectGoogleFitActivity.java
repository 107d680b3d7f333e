/*
 * Adds Hilt field injection to the Google Fit connection activity. A listener registered in the
 * constructor calls inject() when the context becomes available. inject() fetches the activity
 * component from an ActivityComponentManager created on first use and hands the concrete
 * ConnectGoogleFitActivity to its injector. Subclasses get their fields filled without calling
 * anything themselves.
 */
package com.valrevo.datasharing.googlefit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.fitness.ConnectGoogleFitActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ConnectGoogleFitActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock object used to create componentManager at most once; the volatile field lets readers
     * outside the lock see the finished object.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Flips to true on the first inject() call, so a repeated context-available event injects
     * nothing a second time.
     */
    public boolean injected = false;

    public Hilt_ConnectGoogleFitActivity() {
        registerInjectListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        // Not final, so a subclass may return another manager; getComponentManager calls it only
        // once per instance.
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
                    // Second null test inside the lock keeps two racing threads from each building
                    // a manager.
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
            ConnectGoogleFitActivityInjector injector = (ConnectGoogleFitActivityInjector) generatedComponent();
            // The cast fails with ClassCastException unless this object is a
            // ConnectGoogleFitActivity or a subclass of it.
            ConnectGoogleFitActivity loadActivity = (ConnectGoogleFitActivity) UnsafeCasts.unsafeCast(this);
            injector.injectConnectGoogleFitActivity(loadActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models it knows and delegates the rest to the factory passed
        // in from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
