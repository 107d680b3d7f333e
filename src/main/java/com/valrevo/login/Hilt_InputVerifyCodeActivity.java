/*
 * Injects dependencies into the concrete InputVerifyCodeActivity once a context is available. The
 * constructor adds a listener whose callback runs injectIfNeeded; that method takes the activity
 * component from a manager created lazily and passes the activity to the injector. The manager is
 * created once under componentLock, and a flag makes later injection calls do nothing.
 */
package com.valrevo.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.login.InputVerifyCodeActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InputVerifyCodeActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Starts null and is set once; volatile so the unlocked null check reads a fully published
     * manager.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_InputVerifyCodeActivity() {
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Only getComponentManager calls this here, under the lock, while the field is still null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                // The inner null check prevents a second manager when two threads race past the
                // outer one.
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Because the flag is set first, a second call never injects again.
            injected = true;
            ((InputVerifyCodeActivityInjector) generatedComponent()).injectInputVerifyCodeActivity(UnsafeCasts.<InputVerifyCodeActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default; Hilt view models come from the wrapper, everything else
        // from the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
