/*
 * Attaches a Hilt fragment component to SleepYearFragment on top of BaseLazyFragment. Attaching
 * wraps the host context once in a component context, and inject then reads the fragment
 * component, which componentManager creates lazily, as a SleepYearFragmentInjector. Contexts from
 * getContext and the layout inflater are wrapped with this fragment, and ViewModels are made by
 * Hilt's fragment factory around the default one.
 */
package com.valrevo.health.sleep.fragment;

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

import app.health.sleep.SleepYearFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the fragment's dependencies when it is attached. */
public abstract class Hilt_SleepYearFragment<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
    extends BaseLazyFragment<VM, VB>
    implements GeneratedComponentManager {

  /**
   * Made once from the host context and left in place by this class; getContext returns it instead
   * of the host context.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily created with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      // Takes the host from super.getContext; this class's getContext calls this method, so using
      // it here would loop.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SleepYearFragmentInjector)
          ((GeneratedComponentManager)
              UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent())
      .injectSleepYearFragment(UnsafeCasts.<SleepYearFragment>unsafeCast(this));
    }
  }

  // Returns the wrapped context, or null while the fragment is not attached.
  @Override
  public Context getContext() {
    // Without a host context (before attach or after detach) null is returned.
    if (super.getContext() == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach goes first so a host context exists for the wrapper; with both onAttach
    // overloads running for one attach, the null check and injected flag leave the later pass with
    // nothing to do.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a new wrapper around the superclass inflater each time instead of reusing
    // componentContext.
    return LayoutInflater
        .from(FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // An existing wrapper must belong to the activity passed now: a wrapper kept from activity A,
    // checked against activity B, fails the check and throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
