/*
 * Base class for OutdoorSportFragment that connects it to Dagger Hilt. The fragment component
 * manager is created lazily on the first generatedComponent() call. The host context and layout
 * inflater are wrapped so that lookups resolve through that component, and default ViewModel
 * creation uses Hilt's factory. Fields are injected once on attach, and each attach callback
 * builds the context wrapper first and then calls inject().
 */
package com.valrevo.sport.outdoor;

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

import sport.outdoor.di.OutdoorSportFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OutdoorSportFragment<VM extends BaseViewModel<? extends BaseModel>
        ,VB extends ViewBinding> extends BaseLazyFragment<VM, VB> implements GeneratedComponentManager {
    /**
     * Made from the first host context and reused afterwards; getContext() returns it in place of
     * the raw host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that a read outside the lock sees the completed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so a second or nested inject() call is skipped.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * This is an override point for the manager. componentManager() is final, so the locking
     * cannot change, and through it this runs at most once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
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
            // Later calls keep this first wrapper even if the host changes, which is why
            // onAttach(Activity) verifies the activity behind it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }



    public void inject() {
        if (!injected) {
            // The component is cast to the injector type and this instance to
            // OutdoorSportFragment; if either does not match, a ClassCastException is thrown.
            injected = true;
            ((OutdoorSportFragmentInjector) generatedComponent()).inject((OutdoorSportFragment) UnsafeCasts.unsafeCast(this));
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
        // The default factory is kept as the fallback for ViewModels that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach callbacks repeat these two steps; because of the injected flag, injection
        // happens only once when both fire.
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped so that views inflated by this fragment resolve through its
        // component, not only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is captured before initContextWrapper(), so it is null on the first attach and the
        // check passes.
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment would be re-attached to a different activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }
}
