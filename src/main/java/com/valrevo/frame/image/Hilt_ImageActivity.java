/*
 * Gives ImageActivity Hilt member injection through this abstract base. Its constructor adds a
 * context-available listener, so inject() runs when the activity first gets a context. inject()
 * runs at most once, casting the component from getComponentManager() to ImageActivityInjector and
 * passing the activity to its inject method. The same lazily built manager backs
 * generatedComponent(), and default ViewModel creation goes through Hilt's activity factory.
 */
package com.valrevo.frame.image;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.image.di.ImageActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ImageActivity. It injects fields once a context exists and routes default ViewModel
 * creation through Hilt.
 */
public abstract class Hilt_ImageActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends  ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile because getComponentManager reads it without the lock and must not see a partly
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Held only around the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * False until the first inject(), then true for good.
     */
    public boolean injected = false;

    public Hilt_ImageActivity() {
        // Register OnContextAvailableListener
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Only getComponentManager calls this, inside the lock, so one manager per activity.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * ComponentActivity dispatches these listeners from onCreate; the constructor call ensures
     * registration comes before that.
     */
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
        // The inner repeat of this check stops a thread that waited on the lock from building a
        // second manager.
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
            // Flipped before the injector call so later calls never inject twice.
            injected = true;
            ((ImageActivityInjector) generatedComponent()).inject(
                    UnsafeCasts.<ImageActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's factory keeps the superclass default factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
