/*
 * Injects IntelligentService's members once, in onCreate before the framework's onCreate runs. It
 * takes the component from a lazily built ServiceComponentManager and casts it to
 * IntelligentServiceComponent, so the runtime object must be an IntelligentService for the
 * unchecked cast to succeed.
 */
package com.valrevo.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.telephony.IntelligentServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntelligentService extends Service implements GeneratedComponentManager {
    /**
     * Volatile so a non-null read outside the lock always sees a completely constructed manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock keeps concurrent callers from building
                    // separate managers.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Injects the service's members once, through the generated component.
    public void injectIfNeeded() {
        if (!this.injected) {
            // Marked first so nested calls do nothing; a failed injection leaves the flag set and
            // is not attempted again.
            this.injected = true;
            ((IntelligentServiceComponent) generatedComponent()).inject((IntelligentService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection precedes super.onCreate so injected fields exist by the time subclass code
        // after its super call runs; overrides must call super or nothing is injected.
        injectIfNeeded();
        super.onCreate();
    }
}
