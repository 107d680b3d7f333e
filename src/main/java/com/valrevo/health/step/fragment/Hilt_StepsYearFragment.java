/*
 * Hooks Dagger Hilt injection into a year-steps fragment base built on BaseLazyFragment. Each
 * onAttach overload builds a context wrapper tied to this fragment from the host context and then
 * calls inject. inject gets the component through a lazily created FragmentComponentManager and
 * injects the concrete StepsYearFragment, with the injected flag limiting this to one pass.
 * getContext and onGetLayoutInflater return wrapped contexts instead of the raw host context. The
 * default ViewModel factory is swapped for Hilt's, with the superclass factory as its fallback.
 */
package com.valrevo.health.step.fragment;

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

import app.health.steps.StepsYearFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StepsYearFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    /**
     * Built once by initContextWrapper and reused by getContext. onAttach(Activity) compares the
     * activity it wraps against a new host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads call inject, so if both run during one attach, this flag turns the
     * second call into a no-op.
     */
    public boolean injected = false;
    /**
     * Volatile for the double-checked locking in componentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager is set. The inner check keeps two racing
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Wraps super.getContext() rather than the overridden getContext, so the wrapper never
            // wraps itself. It must run after a host context exists, because before that the base
            // context is null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Requires the component to implement StepsYearFragmentInjector, otherwise a
            // ClassCastException is thrown.
            StepsYearFragmentInjector injector = (StepsYearFragmentInjector) generatedComponent();
            // Unchecked cast: the runtime class must really be StepsYearFragment or a subclass of
            // it.
            StepsYearFragment unsafeStepsYearFragment = (StepsYearFragment) UnsafeCasts.unsafeCast(this);
            injector.injectStepsYearFragment(unsafeStepsYearFragment);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        }
        // The wrapper from the first attach is cached and returned on every later call.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context exists only after super.onAttach, so the wrapper is built here before
        // injection.
        initContextWrapper();
        inject();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater from super on each call, unlike getContext,
        // so inflated views get a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @MainThread
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        // When super.onAttach(Context) reaches this overload, this check, initContextWrapper and
        // inject all run before that method's own initContextWrapper and inject.
        super.onAttach(activity);
        // An existing context wrapper must belong to the same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Runs after the check, so a wrapper left from an earlier attach is compared before being
        // reused. For example, a fragment first attached to activity A and then to B fails because
        // findActivity returns A.
        initContextWrapper();
        inject();
    }

}
