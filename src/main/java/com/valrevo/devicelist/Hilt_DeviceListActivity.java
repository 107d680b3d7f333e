/*
 * Base for DeviceListActivity that wires it into the activity-level component. The constructor
 * registers a context-available listener. When that listener fires, inject() fetches the component
 * from a lazily built manager, casts it to DeviceListActivityInjector and injects the concrete
 * activity. The manager is created under a lock with a second null check, and the injected flag
 * prevents repeat injection. The ViewModel factory is replaced by Hilt's, with the superclass
 * factory kept as fallback.
 */
package com.valrevo.devicelist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.devicelist.di.DeviceListActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeviceListActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends  ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile, so the lock-free first read in getComponentManager sees either null or a complete
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting; later inject() calls return without touching the component.
     */
    public boolean injected = false;

    /**
     * Setting up the listener at construction time lets injection run automatically when the
     * context becomes available.
     */
    public Hilt_DeviceListActivity() {
        // Register OnContextAvailableListener
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The single place a manager is instantiated; getComponentManager calls it while holding the
     * lock.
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
                // Checked again under the lock, so a thread that waited for the monitor reuses the
                // manager another thread just built.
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
            ((DeviceListActivityInjector) generatedComponent()).inject(
                    UnsafeCasts.<DeviceListActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's factory serves ViewModels it can inject and delegates the others to the factory
        // inherited from the superclass.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
