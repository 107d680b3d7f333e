/*
 * Connects TopContactsActivity to Hilt: its fields are injected during creation and its view
 * models come from Hilt's factory. The constructor adds a context-available listener whose only
 * job is to call inject. inject fetches the component via getComponentManager, which creates the
 * component manager lazily with double-checked locking, then casts that component to the top
 * contacts injector and injects this activity. A boolean flag keeps injection to a single pass.
 */
package com.valrevo.device.topcontacts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import device.topcontacts.TopContactsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_TopContactsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();
    /**
     * Volatile because getComponentManager reads it outside the lock; it holds null until the
     * manager is first requested.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    /**
     * Hooking the listener in the constructor means injection happens as soon as creation makes
     * the context available, with no onCreate override.
     */
    public Hilt_TopContactsActivity() {
        this.registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * getComponentManager calls this at most once per instance, under componentManagerLock.
     */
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
                // The inner null check matters: without it, two threads that both saw null would
                // each create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Setting the flag before injecting turns later calls into no-ops; the concrete
            // instance must be a TopContactsActivity for the cast to hold.
            injected = true;
            ((TopContactsActivityInjector) generatedComponent())
                    .injectTopContactsActivity(UnsafeCasts.<TopContactsActivity>unsafeCast(this));
        }
    }

    /**
     * View models registered with Hilt get their dependencies through this wrapper; any others
     * fall through to the superclass factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
