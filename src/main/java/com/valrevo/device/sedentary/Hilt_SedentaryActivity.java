/*
 * Base for SedentaryActivity that injects its dependencies through Hilt. The constructor registers
 * a context-available listener; when it fires, inject casts the component from the lazily created
 * ActivityComponentManager to SedentaryActivityInjector and calls injectSedentaryActivity on this
 * activity. getDefaultViewModelProviderFactory routes ViewModel creation through Hilt, keeping the
 * factory from BaseActivity as the delegate.
 */
package com.valrevo.device.sedentary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import device.sedentary.SedentaryActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SedentaryActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection if the context callback fires again.
   */
  public boolean injected = false;

  public Hilt_SedentaryActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first caller builds the manager and every later call
    // reuses it.
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked test keeps the common path cheap, and the second test inside the lock stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SedentaryActivityInjector) generatedComponent()).injectSedentaryActivity((SedentaryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
