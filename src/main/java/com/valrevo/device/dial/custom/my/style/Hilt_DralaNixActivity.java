/*
 * Hooks Hilt member injection into a BaseActivity subclass. The constructor registers a
 * context-available listener that calls inject(). inject() gets the activity component through a
 * lazily created ActivityComponentManager, casts it to DralaNixInjector and injects into this
 * instance as a DralaNixActivity. The default view model factory is wrapped so view models can
 * come from Hilt.
 */
package com.valrevo.device.dial.custom.my.style;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dralanix.injection.DralaNixInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DralaNixActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager set by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DralaNixActivity() {
        super();
        // Registered during construction so injection is hooked up before any lifecycle callback
        // of the activity runs.
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the generated injector only once for this activity.
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested call to inject() during injection
            // returns at once instead of injecting twice.
            injected = true;
            ((DralaNixInjector) generatedComponent()).inject((DralaNixActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt, which returns a factory that can build view models with
        // the activity component's bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
