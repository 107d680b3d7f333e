/*
 * Base application class that owns the app-wide component. The manager field gets a supplier that
 * builds AppComponent with an ApplicationContextModule wrapping this application, and
 * generatedComponent() returns that component. onCreate injects the concrete App from it before
 * the base startup code runs.
 */
package com.valrevo.frame;

import androidx.annotation.CallSuper;

import com.valrevo.mvvm.base.BaseApp;

import app.frame.di.AppInjector;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends BaseApp implements GeneratedComponentManager {
    // The application component is built on first use
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            // ApplicationContextModule hands this Application to the graph, so
                            // bindings needing the application Context can be satisfied.
                            return AppComponent.builder()
                                    .appModule(new ApplicationContextModule(Hilt_App.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject(
                UnsafeCasts.<App>unsafeCast(this));
        // Injection comes first, so BaseApp's onCreate already sees injected fields.
        super.onCreate();
    }
}
