/*
 * Wires Dagger Hilt into the custom style activity. The constructor registers a context-available
 * listener, and that listener calls inject(). inject() obtains the activity component through a
 * lazily built ActivityComponentManager and passes this instance, cast to DialCustomStyleActivity,
 * to the component's apply method. generatedComponent() and inject() share the manager, which is
 * created once under componentLock. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.valrevo.device.dial.custom.zh.style;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dial.custom.DialCustomStyleCallback;

public abstract class Hilt_DialCustomStyleActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so a thread reading it outside the lock in componentManager() sees either null or a
     * fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject() so that repeated context-available callbacks inject only once.
     */
    public boolean injected = false;

    public Hilt_DialCustomStyleActivity() {
        super();
        // The constructor only registers the listener, so injection waits until the activity has a
        // context.
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so a thread that was waiting on the lock does not
                // build a second manager after another thread has set one.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set before calling the component, so a call that re-enters inject() returns at once.
            injected = true;
            ((DialCustomStyleCallback) generatedComponent()).apply((DialCustomStyleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
