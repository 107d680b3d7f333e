/*
 * Adds Hilt member injection to a BaseActivity subclass for KeepAliveGuideActivity. The
 * constructor attaches a context-available listener that calls inject(). inject() gets the
 * component from an ActivityComponentManager created once under a lock, casts it to
 * KeepAliveGuideActivityInjector and injects the activity. The default ViewModel factory is
 * swapped for Hilt's activity factory, which wraps the superclass one.
 */
package com.valrevo.onboarding.permission.keepaliveguide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.onboarding.keepalive.KeepAliveGuideActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeepAliveGuideActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true on the first inject() call, before the injector runs, and the class never
     * resets it.
     */
    public boolean injected = false;

    public Hilt_KeepAliveGuideActivity() {
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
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
                // The inner check matters when two threads race past the outer one: the second to
                // take the lock finds the manager already set.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Runs the generated member injection only once.
    public void inject() {
        // The cast to KeepAliveGuideActivity is checked at run time, so only that concrete type
        // can be injected here.
        if (!injected) {
            injected = true;
            ((KeepAliveGuideActivityInjector) generatedComponent()).injectKeepAliveGuideActivity((KeepAliveGuideActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
