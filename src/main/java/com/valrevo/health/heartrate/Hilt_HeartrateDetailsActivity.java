/*
 * Supplies Hilt dependency injection for a heartrate details activity built on BaseActivity. The
 * constructor registers a listener that calls inject once the activity has a context. inject gets
 * the activity component from a lazily created ActivityComponentManager and passes the activity to
 * injectHeartrateDetailsActivity. The injected flag limits this to one injection per instance. The
 * default view-model factory is wrapped so Hilt can supply view models.
 */
package com.valrevo.health.heartrate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.health.heartrate.HeartrateDetailsActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HeartrateDetailsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Written only under componentManagerLock and volatile, so the unlocked null check in
     * getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HeartrateDetailsActivity() {
        // The listener fires once the activity's context becomes available, so fields are injected
        // before code that runs after that point uses them.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_HeartrateDetailsActivity.this.inject();
            }
        });
    }

    // Double-checked locking so the component manager is created only once.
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

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a repeated context callback leaves the
            // existing injection alone.
            injected = true;
            ((HeartrateDetailsActivityInjector) generatedComponent()).injectHeartrateDetailsActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the base factory, so view models it knows come from its component and others
        // fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
