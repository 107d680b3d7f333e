/*
 * Supplies Hilt injection for AlsaNexFragment, a BaseLazyFragment subclass. On attach, through
 * either onAttach overload, it creates a context wrapper from the host context and then injects
 * the fragment once. The injection goes through the component of a lazily built
 * FragmentComponentManager, cast to AlsaNexFragmentInjector. getContext() returns the wrapper, and
 * onGetLayoutInflater() wraps the inflater's context, so code and inflated views both see the
 * wrapped context. The Activity overload also checks that a re-attach is to the same activity.
 */
package com.valrevo.device.dial.list;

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

import alsanex.injection.AlsaNexFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlsaNexFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    /**
     * Created on first attach and reused for the fragment's lifetime; getContext() returns this
     * wrapper.
     */
    public ContextWrapper contextWrapper;

    /**
     * Makes inject() run only once, whichever onAttach overload calls it first.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check fails only when a wrapper already exists and resolves to a different activity.
        // A first attach, with a null wrapper, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // The wrapper is created before injection so injected code that reads getContext() gets
        // the wrapped context.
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
        // A fresh wrapper is built around the inflater's context on each call, so inflated views
        // get the fragment's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.getContext() because the overridden getContext() itself calls this
            // method and would loop.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            // Before attach or after detach there is nothing to wrap, so null is passed through.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            // Marked before calling the injector so a nested inject() does nothing.
            injected = true;
            AlsaNexFragmentInjector injector = ((AlsaNexFragmentInjector) generatedComponent());
            injector.inject((AlsaNexFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager.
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
                // The second null check under the lock stops a waiting thread from replacing a
                // manager that was just stored.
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
        // Hilt's fragment factory falls back to the superclass factory for ViewModels it does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
