/*
 * Injects the SpO year fragment's dependencies through Hilt when it attaches. onAttach wraps the
 * host context with FragmentComponentManager and calls inject(). inject() casts the lazily created
 * component to SpoYearFragmentInjector and injects this object cast to SpoYearFragment, at most
 * once. getContext and onGetLayoutInflater return wrapped contexts so that code running from this
 * fragment reaches its component. Hilt's fragment ViewModel factory replaces the default one.
 */
package com.valrevo.health.spo.fragment;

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

import app.component.fragment.SpoYearFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpoYearFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Built lazily from the host context and reused afterwards. onAttach(Activity) compares its
     * activity with a new host to reject a change of activity.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check costs nothing once the manager exists, and
        // the locked check prevents duplicate creation under a race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // This uses super.getContext() because the override would call initContextWrapper
            // again while the field is still null, looping forever.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // onAttach(Context) leads to onAttach(Activity) for activity hosts, and both call
        // inject(). The flag, set before injecting, prevents a second injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SpoYearFragmentInjector) generatedComponent()).injectSpoYearFragment((SpoYearFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater context is wrapped anew on each call, not taken from contextWrapper, so
        // inflated views get this fragment's component from whatever context the superclass
        // supplies.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This succeeds when no wrapper exists yet or the wrapper's activity is the same object as
        // the new one; otherwise it throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
