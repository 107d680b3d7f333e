/*
 * Adds Hilt injection to the BelvaLia dialog fragment. Both onAttach overloads first build a
 * context wrapper from the host context and then call inject(). inject() casts the component from
 * a lazily built FragmentComponentManager to BelvaLiaInjector and injects this fragment once.
 * getContext() and onGetLayoutInflater() both hand out wrapped contexts instead of the raw host
 * context, so code and views see the fragment's wrapper. The Activity overload also checks that a
 * repeated attach lands on the same activity.
 */
package com.valrevo.device.dial.device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import belvalia.injection.BelvaLiaInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BelvaLia extends DialogFragment implements GeneratedComponentManager {
    public Hilt_BelvaLia() {
    }

    public Hilt_BelvaLia(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Built on the first attach and kept afterwards; getContext() returns it instead of the host
     * context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Keeps inject() from running twice when both onAttach overloads fire.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeated attach passes only when the stored wrapper resolves to this same activity.
        // For a first attach the wrapper is null and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // Runs after the wrapper exists, so anything injected that reads getContext() gets the
        // wrapped context.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped on every call, so views inflated for this fragment see
        // the fragment's wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this class's getContext() calls
            // ensureContextWrapper(), which would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            // Set before the injector call so a re-entrant inject() returns without injecting
            // again.
            injected = true;
            BelvaLiaInjector injector = ((BelvaLiaInjector) generatedComponent());
            injector.inject((BelvaLia) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Volatile so componentManager() can read it without the lock once it has been set.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so only one manager is ever stored, even when threads
                // race.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the fallback for ViewModels that Hilt does not create.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
