/*
 * Injects BindContactNumberActivity's dependencies through Hilt when the activity's context
 * becomes available. The constructor hooks inject() onto that event. inject() looks up the
 * activity component via a lazily created, lock-protected ActivityComponentManager and calls
 * injectBindContactNumberActivity on it with this activity cast to its concrete type. A one-shot
 * boolean prevents a second injection. Default ViewModel creation is routed through Hilt's
 * activity factory, with the superclass factory as its fallback delegate.
 */
package com.valrevo.user.contact;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import contact.di.BindContactNumberActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_BindContactNumberActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BindContactNumberActivity() {
        super();
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        // Every caller receives the component held by the single cached manager, so repeated calls
        // return the same component instance.
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerOnContextAvailableListener() {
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

    public void inject() {
        if (!injected) {
            // The flag is marked before injecting, so a second callback does nothing. The cast
            // presumes the runtime class is BindContactNumberActivity.
            injected = true;
            ((BindContactNumberActivityInjector) generatedComponent()).injectBindContactNumberActivity((BindContactNumberActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt as a delegate rather than replaced, so
        // ViewModels are still created through the base path under Hilt's wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
