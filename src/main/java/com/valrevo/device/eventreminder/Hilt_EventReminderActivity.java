/*
 * Gives an abstract BaseActivity subclass, expected to be extended by EventReminderActivity, a
 * once-only injection step. A listener registered in the constructor calls inject when the context
 * becomes available. inject reads the component from an ActivityComponentManager that
 * componentManager creates on first use under a lock, casts it to EventReminderComponent and
 * injects this activity. The injected flag prevents a second injection. ViewModels requested
 * without an explicit factory use a wrapper around the superclass default factory.
 */
package com.valrevo.device.eventreminder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import eventreminder.inject.EventReminderComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EventReminderActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_EventReminderActivity() {
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Left overridable, unlike the final accessors around it. componentManager calls it only while
     * the field is still null inside the lock, so it runs at most once per instance.
     */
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

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this activity's dependencies once, when a context becomes available.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((EventReminderComponent) generatedComponent()).inject((EventReminderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to the activity factory from
        // DefaultViewModelFactories. ViewModelProvider lookups without an explicit factory then
        // use the returned wrapper, and the original default is passed along to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
