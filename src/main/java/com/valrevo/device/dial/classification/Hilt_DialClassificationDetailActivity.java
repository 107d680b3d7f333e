/*
 * Gives DialClassificationDetailActivity its Hilt member injection. The constructor registers a
 * context-available listener that calls inject(). inject() casts the lazily built component to the
 * activity's injector and injects the subclass a single time. The component manager is created on
 * first use under a lock. The default ViewModel factory is wrapped by DefaultViewModelFactories,
 * with the superclass factory kept as its base.
 */
package com.valrevo.device.dial.classification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.valrevo.databinding.ActivityDeviceWatchDialClassificationDetailBinding;
import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import o000oooO.DialClassificationDetailActivityInjector;

/**
 * Base that supplies injection for DialClassificationDetailActivity, which has no view model of
 * its own; the subclass only extends it.
 */
public abstract class Hilt_DialClassificationDetailActivity extends BaseActivity<BaseViewModel<BaseModel>, ActivityDeviceWatchDialClassificationDetailBinding> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps inject() to one run per instance even if the listener fires again.
     */
    public boolean injected = false;

    public Hilt_DialClassificationDetailActivity() {
        super();
        // Runs from the constructor, so the listener is in place before the context becomes
        // available and the subclass never calls inject() itself.
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The check is repeated inside the lock, so two threads racing past the first check
            // still create only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Raised before injecting, so a repeated or throwing injection never runs twice.
            injected = true;
            ((DialClassificationDetailActivityInjector) generatedComponent()).injectDialClassificationDetailActivity((DialClassificationDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
