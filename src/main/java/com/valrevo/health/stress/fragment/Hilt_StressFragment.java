/*
 * Hooks StressFragment into Hilt injection. On attach, initContextWrapper() wraps the host context
 * with FragmentComponentManager, and inject() passes the fragment to StressFragmentCallback
 * through a lazily built component manager. getContext() and the layout inflater hand out that
 * wrapper, and the default ViewModel factory is routed through Hilt.
 */
package com.valrevo.health.stress.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseLazyFragment;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import health.stress.StressFragmentCallback;

public abstract class Hilt_StressFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked read in getComponentManager() never sees a partly built manager;
     * the lock and the second null check let only one manager be created.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext() because the overridden getContext() calls this method and
            // would recurse; the wrapper is built once and then kept.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((StressFragmentCallback) generatedComponent()).attachStressFragment((StressFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // In androidx, onAttach(Context) forwards to onAttach(Activity) when the host is an
        // activity, so both overloads can run for one attach. The null check in
        // initContextWrapper() and the injected flag make the second pass do nothing.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters built from this also wrap their context, so views the fragment inflates can
        // reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // when a retained fragment is reattached after its activity is re-created.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
