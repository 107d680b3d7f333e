/*
 * Gives WeatherActivity its Hilt-injected fields during creation and replaces the default view
 * model factory with Hilt's. The constructor registers a context listener that calls inject.
 * inject gets the component from the lazily built component manager, casts it to the weather
 * activity injector and calls its inject method with this activity. The manager is created once
 * under a lock and then reused for every component request.
 */
package com.valrevo.device.weather;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.weather.di.WeatherActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_WeatherActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that the lock-free read in getComponentManager sees a manager only after it is
     * fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    /**
     * Adding the listener here guarantees it is in place before creation dispatches context
     * availability.
     */
    public Hilt_WeatherActivity() {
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
                // The second null check inside the lock stops two threads from each creating a
                // manager; createComponentManager thus runs at most once.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is flipped before injecting so that later calls return at once; the
            // concrete object must be a WeatherActivity.
            injected = true;
            ((WeatherActivityInjector) generatedComponent())
                    .inject(UnsafeCasts.<WeatherActivity>unsafeCast(this));
        }
    }

    /**
     * Wraps the superclass factory in Hilt's, so view models known to Hilt receive injected
     * dependencies and the rest use the default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
