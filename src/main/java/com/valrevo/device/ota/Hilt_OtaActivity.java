/*
 * Base that OtaActivity extends so its dependencies are filled in by Hilt before use. The
 * constructor registers a context listener that calls inject, and inject gets the activity
 * component from a lazily built ActivityComponentManager and passes this activity to it. Default
 * ViewModel creation goes through Hilt's activity factory.
 */
package com.valrevo.device.ota;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import device.ota.OtaActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OtaActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  /**
   * Locked only by componentManager(), so creating the manager is serialized without locking on
   * the activity itself.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OtaActivity() {
    super();
    // Registering in the constructor puts the listener in place before a Context is attached, so
    // inject runs once one is.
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
        // The second null test, made under the lock, stops a racing thread from building a second
        // manager; volatile makes the finished one visible.
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before the call, so a repeated context callback skips injection.
    if (!injected) {
      injected = true;
      ((OtaActivityInjector) generatedComponent()).injectOtaActivity((OtaActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
