/*
 * Makes a ProfileActivity inject itself through Hilt. The constructor adds a context-available
 * listener that calls inject(). inject() gets the component from a once-created
 * ActivityComponentManager, casts it to ProfileActivityInjector and injects this activity as a
 * ProfileActivity. The injected flag stops any repeat. getDefaultViewModelProviderFactory() puts
 * Hilt's activity factory in front of the base class's factory.
 */
package com.valrevo.user.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.profile.di.ProfileActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
  /**
   * Volatile for the double-checked read in getComponentManager(). It stays null until the first
   * getComponentManager() call.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public Hilt_ProfileActivity() {
    super();
    // Registered during construction, so the listener is in place before the activity dispatches
    // context availability.
    registerContextListener();
  }

  // 生成的组件
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // 创建组件管理器
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // 注册上下文可用的监听器
  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // 获取组件管理器实例
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The outer check skips locking once the manager exists. The inner check, under componentLock,
    // prevents a second manager from being created.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  // 注入依赖
  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated listener call or nested inject() returns immediately.
      injected = true;
      ((ProfileActivityInjector) generatedComponent()).injectProfileActivity((ProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Hands the base factory to Hilt's activity factory as its delegate.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
