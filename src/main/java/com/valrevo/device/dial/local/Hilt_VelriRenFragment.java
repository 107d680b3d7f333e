/*
 * Performs Hilt injection for VelriRenFragment, which extends BaseLazyFragment. Each onAttach
 * overload creates the context wrapper if it does not exist yet and then calls inject(). inject()
 * runs once and injects through the component of a lazily created FragmentComponentManager, cast
 * to VelriRenFragmentInjector. getContext() returns the wrapper instead of the host context, and
 * the layout inflater is rebuilt on a wrapped context. The Activity overload first checks that a
 * repeated attach targets the same activity.
 */
package com.valrevo.device.dial.local;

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

import velriren.injection.VelriRenFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VelriRenFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    /**
     * Holds the wrapper around the host context; it is set on first attach and then returned by
     * getContext().
     */
    public ContextWrapper contextWrapper;

    /**
     * Ensures only the first of the onAttach calls injects.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Allows a re-attach only to the activity the existing wrapper resolves to. With no
        // wrapper yet, the check is skipped.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        // Injection follows wrapper creation so injected collaborators that read getContext() see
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
        // Each inflater returned is built on a newly wrapped context, so views inflated for this
        // fragment get the fragment's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because going through this class's getContext() would call
            // back into this method endlessly.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Without a host context (before attach or after detach) null is returned.
        if (super.getContext() == null) {
            // Null means there is no host context to wrap, so nothing is created.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (!injected) {
            // Set first so a re-entrant call during injection returns immediately.
            injected = true;
            VelriRenFragmentInjector injector = ((VelriRenFragmentInjector) generatedComponent());
            injector.inject((VelriRenFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Volatile so componentManager() can return it without locking once it is published.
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
                // Rechecking inside the lock keeps a thread that waited on the lock from creating
                // a second manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Not final, so a subclass can supply a different manager; componentManager() calls this
        // only once.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Any ViewModel that Hilt does not provide is created by the superclass factory passed
        // here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
