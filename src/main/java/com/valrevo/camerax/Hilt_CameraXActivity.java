/*
 * Lets CameraXActivity receive its injected fields once its context becomes available. A listener
 * registered in the constructor triggers inject(). inject() casts the activity component to
 * CameraXActivityInjector and passes this instance to it. A lock-guarded, lazily created
 * ActivityComponentManager supplies the component. The default ViewModel factory is also routed
 * through Hilt's activity factory.
 */
package com.valrevo.camerax;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.camerax.CameraXActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CameraXActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Null until the first getComponentManager call; volatile so a manager assigned under the lock
     * is visible to readers that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards against a second injection when the context-available event or inject is delivered
     * more than once.
     */
    public boolean injected = false;

    public Hilt_CameraXActivity() {
        // Registration must happen this early so injection precedes onCreate, where subclass code
        // may read injected fields.
        this.registerContextListener();
    }

    public final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_CameraXActivity.this.inject();
            }

        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first check avoids taking the lock on every call, and the second check inside the
        // lock keeps creation to one manager even under a race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag flips before the injector call, so an exception during injection leaves the
        // activity marked as injected.
        this.injected = true;
        ((CameraXActivityInjector) this.generatedComponent()).injectCameraXActivity((CameraXActivity) UnsafeCasts.unsafeCast(this));
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory for ViewModels that the Hilt factory does not
        // handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
