/*
 * Hooks WomenHealthActivity_v2 into Hilt injection. A context listener registered in the
 * constructor calls inject() once the activity has a context. inject() takes the component from a
 * lazily built ActivityComponentManager and hands the activity to WomenHealthActivityInjector. The
 * default ViewModel factory is also routed through Hilt.
 */
package com.valrevo.health.womanhealth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.calendar.WomenHealthActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_WomenHealthActivity_v2<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked read in getComponentManager() never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so repeated or re-entrant inject() calls do nothing.
     */
    public boolean injected = false;

    public Hilt_WomenHealthActivity_v2() {
        super();
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels marked for Hilt are built from the injection graph; all others fall back to
        // the factory from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check under the lock keeps two racing threads from each creating a
        // manager; once the field is set, later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
            ((WomenHealthActivityInjector) generatedComponent()).injectWomenHealthActivity_v2((WomenHealthActivity_v2) UnsafeCasts.unsafeCast(this));
        }
    }
}
