/*
 * Gives SleepDetailsActivity its dependency component and member injection on top of BaseActivity.
 * The component manager is created lazily on the first call of generatedComponent. The constructor
 * registers a context-available listener whose callback runs inject once, and inject reads that
 * component as a SleepDetailsActivityInjector. ViewModels obtained through the default factory
 * come from Hilt's activity factory, which is handed the factory BaseActivity supplies.
 */
package com.valrevo.health.sleep;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.sleep.di.SleepDetailsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the activity's dependencies once a context is available. */
public abstract class Hilt_SleepDetailsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
    extends BaseActivity<VM, VB>
    implements GeneratedComponentManager {

  /**
   * Volatile so that a thread that reads it as non-null also sees a fully built manager without
   * taking the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SleepDetailsActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * componentManager calls this at most once, while holding componentLock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Lazily created with double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  public final void registerContextListener() {
    // Injection waits for the context-available callback instead of running in the constructor, so
    // the component is first requested at that point.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }
  public void inject() {
    // The flag is set before injecting, so a repeated context event or a direct call leaves the
    // members injected only once.
    if (!injected) {
      injected = true;
      ((SleepDetailsActivityInjector)
          ((GeneratedComponentManager)
              UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent())
      .inject(UnsafeCasts.<SleepDetailsActivity>unsafeCast(this));
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
