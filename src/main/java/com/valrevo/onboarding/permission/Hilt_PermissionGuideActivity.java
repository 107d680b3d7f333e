/*
 * Sets up Hilt injection for a BaseActivity subclass used by PermissionGuideActivity. A listener
 * added in the constructor drives the injection: once a context is available it calls inject().
 * inject() pulls the component out of a lazily made ActivityComponentManager and passes the
 * activity to PermissionGuideActivityInjector. The ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.valrevo.onboarding.permission;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.onboarding.permission.PermissionGuideActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionGuideActivity<VM extends BaseViewModel<? extends BaseModel>,VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * Created lazily with double-checked locking on componentManagerLock. Volatile lets the
     * unlocked read see the fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PermissionGuideActivity() {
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
                // Goes through inject() rather than injecting directly, so the injected flag still
                // limits injection to one run.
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
        // Only the first call gets past this check. The object must be a PermissionGuideActivity
        // at run time for the cast to succeed.
        if (!injected) {
            injected = true;
            ((PermissionGuideActivityInjector) generatedComponent()).injectPermissionGuideActivity((PermissionGuideActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
