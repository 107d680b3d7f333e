/*
 * Base class for SportExecuteActivity that connects it to Dagger Hilt. The constructor registers a
 * listener that injects fields when a context becomes available. The component manager is built
 * lazily on the first generatedComponent() call, and default ViewModel creation goes through
 * Hilt's factory. The injected flag keeps inject() to one run per instance.
 */
package com.valrevo.sport.execute;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import sport.execute.di.SportExecuteActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SportExecuteActivity<VM extends BaseViewModel<? extends BaseModel>
        , VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public Hilt_SportExecuteActivity() {
        super();
        // It is registered in the constructor so that the listener is in place before the activity
        // receives its context.
        registerOnContextAvailableListener();
    }
    /**
     * Volatile so that a reader outside the lock sees the fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so repeated context callbacks inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * An overridable hook; componentManager() is final and calls it under the lock at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects as soon as the activity has a context.
    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking.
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


    public void inject() {
        if (!injected) {
            // The component is cast to the injector type and this instance to
            // SportExecuteActivity; a mismatch throws ClassCastException.
            injected = true;
            ((SportExecuteActivityInjector) generatedComponent()).inject(
                    (SportExecuteActivity) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory stays as the fallback for ViewModels that Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
