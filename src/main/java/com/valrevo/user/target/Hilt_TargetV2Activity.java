/*
 * Connects an MVVM BaseActivity subclass to Dagger Hilt. The constructor registers a
 * context-available listener, and when it fires the TargetV2Activity subclass is injected through
 * a lazily built ActivityComponentManager. The injected flag limits injection to one run per
 * instance. ViewModel factories go through Hilt's activity factory.
 */
package com.valrevo.user.target;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.target.di.TargetV2ActivityInjector;

public abstract class Hilt_TargetV2Activity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TargetV2Activity() {
        super();
        // Registering the listener in the constructor puts it in place before the activity
        // receives its context.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Called at most once per instance, from inside componentManager's lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so two racing callers cannot create two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectActivity() {
        // Checked and set before injecting, so repeated listener calls do not inject twice.
        if (!injected) {
            injected = true;
            ((TargetV2ActivityInjector) generatedComponent()).injectTargetV2Activity(UnsafeCasts.<TargetV2Activity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
