/*
 * Connects the StateFragment subclass to Hilt dependency injection and routes its context, layout
 * inflation and ViewModel creation through Hilt's fragment component. A single
 * FragmentComponentManager, created on first use, supplies the component. inject() casts that
 * component to StateFragmentInjector and fills this fragment's fields once. Either onAttach
 * overload builds the context wrapper first and then injects, so fields are set by the time
 * attachment finishes. getContext and onGetLayoutInflater hand out wrappers tied to this fragment
 * instead of the host's own context.
 */
package com.valrevo.state;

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

import state.di.StateFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StateFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    /**
     * Built once by initContext and never cleared here, so a later attach to a different activity
     * is caught by the check in onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject(), and one attach can run both, so this flag keeps
     * injection to a single pass.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager, so the component can be requested before attach has
        // run.
        return this.componentManager().generatedComponent();
    }

    /**
     * Called only from componentManager(), under the lock, at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily created with double-checked locking
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call made while injection is
            // running returns at once.
            this.injected = true;
            ((StateFragmentInjector)this.generatedComponent()).inject((StateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // super.getContext() is used because this class's getContext calls initContext, and
            // calling it here would recurse.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass default factory, which this fragment's
        // ViewModels are created through by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, in the same order as in onAttach(Activity).
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped around the parent inflater and
        // tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An existing wrapper must belong to the same activity; attaching a kept instance to a new
        // activity fails here instead of reusing the old wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
