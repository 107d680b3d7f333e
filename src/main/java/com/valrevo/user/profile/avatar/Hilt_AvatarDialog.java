/*
 * Connects a dialog fragment to Dagger Hilt injection. On attach it wraps the host context, builds
 * a FragmentComponentManager lazily, and asks that component to inject the AvatarDialog subclass.
 * The injected flag makes repeated attach calls inject only once. getContext and the layout
 * inflater hand out wrapped contexts, and ViewModel factories are routed through Hilt's fragment
 * factory.
 */
package com.valrevo.user.profile.avatar;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.avatar.AvatarDialogInjector;

public abstract class Hilt_AvatarDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Paired with componentLock for double-checked lazy creation in componentManager(), so each
     * fragment instance gets one manager; volatile lets other threads see the finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set to true before the injector call, so later attach callbacks skip injection for this
     * instance.
     */
    public boolean injected = false;

    public Hilt_AvatarDialog() {
        super();
    }

    public Hilt_AvatarDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The unchecked cast assumes the runtime instance is an AvatarDialog.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((AvatarDialogInjector) generatedComponent()).injectAvatarDialog(UnsafeCasts.<AvatarDialog>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second null check inside the lock stops two threads that both saw null from
                // each building a manager.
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

    public final void initContextWrapper() {
        // The wrapper is made once and reused; super.getContext() must be non-null here, which
        // getContext's guard and the onAttach ordering ensure.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // Hilt's fragment factory wraps the fragment's default factory, which stays the delegate
        // for ViewModels Hilt does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so the host context exists before initContextWrapper reads it.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater's context is wrapped so that views inflated here resolve through this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null contextWrapper means an earlier attach, and the check then passes only if the
        // wrapper's activity is this same activity instance.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
