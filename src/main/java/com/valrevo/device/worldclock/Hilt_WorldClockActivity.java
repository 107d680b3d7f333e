/*
 * Base for WorldClockActivity that attaches it to the per-activity component. The listener
 * registered in the constructor calls inject() once a context is available. inject() reads the
 * component through getComponentManager, casts it to WorldClockActivityInjector and injects the
 * concrete activity. The manager is created lazily with a locked second check. The injected flag
 * ensures extra callbacks skip injection. ViewModel lookups default to Hilt's activity factory,
 * which delegates unknown classes to the inherited factory.
 */
package com.valrevo.device.worldclock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.worldclock.di.WorldClockActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorldClockActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends  ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Declared volatile because getComponentManager reads it without holding componentManagerLock
     * on its fast path.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject(): once true, further calls on this instance skip the injector.
     */
    public boolean injected = false;

    /**
     * Injection is tied to the context-available event from the start, so no subclass code has to
     * trigger it.
     */
    public Hilt_WorldClockActivity() {
        // Register OnContextAvailableListener
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Invoked once per activity, under the lock, to create the manager that owns this activity's
     * component.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            }
        );
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // A second check under the lock prevents two managers from being created when
                // threads race past the first check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((WorldClockActivityInjector) generatedComponent()).inject(
                    UnsafeCasts.<WorldClockActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // The inherited factory becomes the delegate, so only ViewModels Hilt can inject go
        // through its factory.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
