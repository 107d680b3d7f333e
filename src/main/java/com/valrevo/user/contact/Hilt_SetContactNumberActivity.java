/*
 * Injects SetContactNumberActivity through its Hilt component as soon as the activity has a
 * context. A listener added in the constructor calls inject(). inject() obtains the component from
 * an ActivityComponentManager that getComponentManager() creates on first use under a lock and
 * caches in a volatile field. The component is cast to SetContactNumberActivityInjector to inject
 * the concrete activity. The injected flag stops repeat injection, and the ViewModel provider
 * factory is wrapped by Hilt's activity factory.
 */
package com.valrevo.user.contact;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import contact.di.SetContactNumberActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SetContactNumberActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SetContactNumberActivity() {
        super();
        // This must happen during construction, because the context-available event fires before
        // the activity would otherwise get a chance to register a listener.
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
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
        // This is double-checked locking: the unlocked fast path returns an existing manager, and
        // the locked second check keeps creation to one instance.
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
            // The flag guards one-time injection and is flipped before the injector call, so
            // re-entry is a no-op.
            injected = true;
            ((SetContactNumberActivityInjector) generatedComponent()).injectSetContactNumberActivity((SetContactNumberActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
