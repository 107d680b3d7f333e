/*
 * Base for SelectPlaceActivity that hooks it into the activity-scoped component. Construction
 * registers a listener, and once a context is available, inject() uses the lazily created
 * component as a SelectPlaceActivityInjector to fill the concrete activity's injected fields. The
 * manager behind the component is built on first demand under componentManagerLock. A flag turns
 * later inject() calls into no-ops. The default ViewModel factory is swapped for Hilt's activity
 * factory, backed by the superclass one.
 */
package com.valrevo.device.weather.city;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.city.di.SelectPlaceActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectPlaceActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends  ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in getComponentManager never observes a partly
     * constructed manager. It stays null until that method is first called.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true before the injector call, so a second context-available dispatch or direct
     * call does not inject twice.
     */
    public boolean injected = false;

    /**
     * Hooking injection to the context-available callback from the constructor means subclasses do
     * not have to call inject() themselves.
     */
    public Hilt_SelectPlaceActivity() {
        // Register OnContextAvailableListener
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called only from getComponentManager inside the lock, and it hands this activity to the
     * manager it creates.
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
                // Re-checked under the lock because another thread may have created the manager
                // between the first check and acquiring the monitor.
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
            ((SelectPlaceActivityInjector) generatedComponent()).inject(
                    UnsafeCasts.<SelectPlaceActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // ViewModels that Hilt knows are built by its factory, and all other classes fall through
        // to the superclass factory passed here.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
