/*
 * Performs Hilt field injection for a CloudStorageActivity when its context becomes available. The
 * constructor registers the listener, and the listener calls inject(). inject() resolves the
 * component via a lazily created, lock-guarded ActivityComponentManager, casts it to
 * CloudStorageActivityInjector and injects this activity once. The injected flag enforces the
 * once. The default ViewModel factory is replaced by Hilt's activity factory, which wraps the base
 * one.
 */
package com.valrevo.user.privacyset.cloudstorage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import cloudstorage.di.CloudStorageActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CloudStorageActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component; //存储对组件管理器的引用
    public final Object componentLock = new Object();  // 用于同步访问组件管理器实例的锁
    /**
     * Not volatile or locked; it is checked and set inside inject().
     */
    public boolean injected = false; // 标记是否已注入依赖

    public Hilt_CloudStorageActivity() {
        super();
        // Must run during construction: the listener has to be registered before the activity
        // dispatches context availability, or inject() is never triggered.
        registerContextListener();
    }

    // 获取生成的组件
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // 创建组件管理器
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // 注册上下文监听器
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) { inject(); }
        });
    }

    // 获取组件管理器实例
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked: after creation, readers skip the lock entirely. Under the lock, a second
        // null test stops a racing thread from replacing an existing manager.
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
            // Set first, so a later call to inject(), whether from the listener again or
            // elsewhere, does nothing even if this injection throws.
            injected = true;
            ((CloudStorageActivityInjector) generatedComponent()).injectCloudStorageActivity((CloudStorageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // 获取默认的ViewModel工厂
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Supplies the super factory as Hilt's delegate, keeping ViewModel lookups that give no
        // explicit factory on Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
