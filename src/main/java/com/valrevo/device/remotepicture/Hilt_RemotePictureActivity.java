/*
 * Gives RemotePictureActivity Hilt injection through its superclass. A listener added in the
 * constructor calls inject when a Context becomes available; inject takes the component from the
 * ActivityComponentManager, created once on first request, casts it to
 * RemotePictureActivityInjector and injects this activity. The default ViewModel factory is
 * replaced by Hilt's activity factory, which wraps the factory inherited from BaseActivity.
 */
package com.valrevo.device.remotepicture;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import device.remotepicture.RemotePictureActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RemotePictureActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  /**
   * Separate final lock object used only for the lazy creation in componentManager().
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RemotePictureActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    // Not final, unlike the other methods, so a subclass can supply a different manager;
    // componentManager() calls it at most once per instance.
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
        if(componentManager == null) {
          // Only the thread that still finds null under the lock creates the manager, so later
          // callers get the same instance.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RemotePictureActivityInjector) generatedComponent()).injectRemotePictureActivity((RemotePictureActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
