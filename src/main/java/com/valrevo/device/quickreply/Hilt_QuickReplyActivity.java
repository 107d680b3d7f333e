/*
 * Hilt base for QuickReplyActivity: injection is triggered from a context-available listener added
 * in the constructor, not from onCreate. inject asks the lazily created ActivityComponentManager
 * for its component, casts it to QuickReplyComponent and passes this activity as a
 * QuickReplyActivity. The default ViewModel factory is wrapped with Hilt's so ViewModels can be
 * supplied through the same component.
 */
package com.valrevo.device.quickreply;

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

import quickreply.inject.QuickReplyComponent;

public abstract class Hilt_QuickReplyActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so that fields are filled in only once per activity instance.
   */
  public boolean injected = false;

  public Hilt_QuickReplyActivity() {
    super();
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the manager, so the component is built only when injection or a
    // caller first needs it.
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
      ((QuickReplyComponent) generatedComponent()).inject((QuickReplyActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in as the delegate that Hilt's factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
