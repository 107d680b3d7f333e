/*
 * Injects dependencies into WeatherService through Hilt when the service is created. onCreate
 * calls inject, which obtains the service component from a manager built lazily under a lock,
 * casts it to the weather service injector and injects this service. The injected flag keeps this
 * to one pass.
 */
package com.valrevo.device.weather;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.weather.di.WeatherServiceInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WeatherService extends Service implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked first check in getComponentManager sees only a fully built
     * manager.
     */
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so that racing threads share one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        // Setting the flag first makes repeat calls no-ops; the cast requires this instance to be
        // a WeatherService.
        if (!injected) {
            injected = true;
            ((WeatherServiceInjector) generatedComponent())
                    .inject(UnsafeCasts.<WeatherService>unsafeCast(this));
        }
    }

    /**
     * Injection runs before super.onCreate, so a subclass that calls super first sees its fields
     * set; CallSuper flags overrides that skip this call, since injection would then never happen.
     */
    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
