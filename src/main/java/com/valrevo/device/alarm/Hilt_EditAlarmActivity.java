/*
 * Gives EditAlarmActivity Hilt member injection through this abstract base. Construction registers
 * a context-available listener, and that listener calls inject() once a context exists. inject()
 * takes the component from a lazily created ActivityComponentManager, casts it to
 * EditAlarmActivityInjector and injects the activity. generatedComponent() and the default
 * ViewModel factory both rely on that manager and Hilt's activity factory.
 */
package com.valrevo.device.alarm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.device.alarm.EditAlarmActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for EditAlarmActivity. It injects the activity's members once and provides its component and
 * ViewModel factory.
 */
public abstract class Hilt_EditAlarmActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * Used only to serialize the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked read in getComponentManager never sees a partly constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public Hilt_EditAlarmActivity() {
        // Doing this in the constructor means no subclass step is needed; ComponentActivity fires
        // the listener during onCreate.
        this.registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Reached only from getComponentManager under the lock, so at most one manager is built per
     * activity.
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
        // Double-checked: the outer test avoids the lock after the first call, the inner one stops
        // a thread that waited on the lock from building a second manager.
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
     * Assumes the runtime object is a EditAlarmActivity.
     */
    public void inject() {
        if (!injected) {
            // Flipped before the injector call so any later call returns without injecting again.
            injected = true;
            ((EditAlarmActivityInjector) generatedComponent())
                    .injectEditAlarmActivity(UnsafeCasts.<EditAlarmActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass's default factory to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
