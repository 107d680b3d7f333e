/*
 * Adds Hilt field injection to the device fragment. On attach, it wraps the host context and
 * injects the concrete DeviceFragment once through a lazily created FragmentComponentManager. From
 * then on, getContext() hands out that wrapper, and inflater contexts are wrapped too, so views
 * can reach the fragment's component. The contextWrapper, componentManager and injected fields are
 * per-instance state shared by both onAttach overloads, getContext() and inject().
 */
package com.valrevo.device;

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

import app.device.DeviceFragmentInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeviceFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    // Generated Component
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject(), because both onAttach overloads can run for one attach and each calls
     * inject().
     */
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
                    // Inside the lock, only the first thread that finds the field null creates the
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext(), because this class's getContext() calls initContextWrapper
            // and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Injects the dependencies only once
    public void inject() {
        if (!injected) {
            injected = true;
            DeviceFragmentInjector injector = (DeviceFragmentInjector) generatedComponent();
            DeviceFragment loadActivity = (DeviceFragment) UnsafeCasts.unsafeCast(this);
            injector.injectDeviceFragment(loadActivity);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper on demand when getContext() runs before either onAttach override has
        // reached initContextWrapper.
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
        // super runs first so the host context is set before initContextWrapper reads it through
        // super.getContext().
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Creates a fresh wrapper around the inflater's context on each call, so views inflated
        // for this fragment can reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the activity it wraps must be the one attaching now; a
        // fragment reattached to another activity, for example one retained across recreation,
        // fails here with IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // The AndroidX onAttach(Context) calls this overload when a host activity exists; the null
        // check and the injected flag make the repeated work a no-op.
        inject();
    }
}
