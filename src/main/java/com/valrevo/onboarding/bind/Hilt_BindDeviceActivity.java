/*
 * Hooks Hilt member injection into a BaseActivity subclass for BindDeviceActivity. A context
 * listener registered in the constructor triggers inject(). inject() obtains the component from an
 * ActivityComponentManager built on demand, casts it to BindDeviceActivityInjector and injects the
 * activity. Default view model creation is sent through Hilt's activity factory.
 */
package com.valrevo.onboarding.bind;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.geometry.BindDeviceActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindDeviceActivity<VM extends BaseViewModel<? extends BaseModel>,VB extends ViewBinding> extends BaseActivity<VM,VB> implements GeneratedComponentManager {

    /**
     * Stays null until the first getComponentManager() call. It is volatile so threads that skip
     * the lock still see the finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;


    public Hilt_BindDeviceActivity() {
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through getComponentManager(), so the first caller here also triggers
        // creation of the manager.
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void addContextListener() {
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
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the generated member injection only once.
    public void inject() {
        // The flag is set first, so a call made from within the injection returns without
        // injecting twice. The cast needs the object to be a BindDeviceActivity.
        if (!injected) {
            injected = true;
            ((BindDeviceActivityInjector) generatedComponent()).injectBindDeviceActivity((BindDeviceActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, and that factory stays the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
