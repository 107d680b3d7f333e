/*
 * Base for SosActivity that gets its dependencies from Hilt through a ServiceInjector component
 * rather than an activity-specific injector. The constructor adds a listener that calls inject
 * once a Context is available; inject gets the component through componentManager(), which builds
 * the ActivityComponentManager on the first call and returns it after that. ViewModels are created
 * through Hilt's activity factory, which wraps the one from BaseActivity.
 */
package com.valrevo.device.sos;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import services.ServiceInjector;

public abstract class Hilt_SosActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

  /**
   * Written once inside the lock and read without it; volatile ensures other threads see the fully
   * constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SosActivity() {
    super();
    // Called after BaseActivity's constructor returns, so the listener is registered before a
    // Context arrives.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // A second thread that waited on the lock finds the field set and reuses that manager.
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The guard is set first, so injection runs once. The component is cast to ServiceInjector and this
      // to SosActivity; either cast fails if the type does not match.
      injected = true;
      ((ServiceInjector) generatedComponent()).inject((SosActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the one inherited from BaseActivity, passed in as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
