/*
 * Performs Hilt injection for the account-set-contact screen before it relies on its injected
 * members. The chain runs from the constructor, which registers a context-available listener, to
 * inject(), then generatedComponent(), then getComponentManager(). getComponentManager() creates
 * the ActivityComponentManager once under componentManagerLock and keeps it in a volatile field.
 * The component is cast to AccountSetContactActivityInjector, and the activity is passed in as its
 * concrete subclass. A boolean flag guards against injecting more than once.
 */
package com.valrevo.user.contact;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import contact.di.AccountSetContactActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_AccountSetContactActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * Null until generatedComponent or getComponentManager is first called. After that it holds
     * the same manager for the activity's lifetime.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSetContactActivity() {
        super();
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
        if (componentManager == null) {
            // Locking happens only when the manager is still missing, and the second null test
            // inside the lock keeps creation to a single instance even under concurrent callers.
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
            // The flag flips before the injector runs, so a re-entrant or repeated call skips
            // injection.
            injected = true;
            ((AccountSetContactActivityInjector) generatedComponent()).injectAccountSetContactActivity((AccountSetContactActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * ViewModels obtained without an explicit factory use whatever DefaultViewModelFactories.getActivityFactory returns for
     * this activity and super's factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
