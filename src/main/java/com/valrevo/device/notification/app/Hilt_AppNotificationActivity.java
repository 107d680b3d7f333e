/*
 * Equips an app-notification screen with Hilt injection on top of BaseActivity. Its constructor
 * installs a context-available listener, and that listener runs inject a single time. inject
 * fetches the activity component via generatedComponent, whose ActivityComponentManager is created
 * lazily and at most once under componentManagerLock. It casts the component to
 * AppNotificationActivityInjector and calls injectAppNotificationActivity. The view-model factory
 * is wrapped so view models come from that component too.
 */
package com.valrevo.device.notification.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import apps.AppNotificationActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt_AppNotificationActivity 是一个抽象的 Activity 类，用于通过 Hilt 框架实现依赖注入。
 * 该类继承自 BaseActivity 并实现了 GeneratedComponentManager 接口，提供了组件管理和注入功能。
 *
 * @param <VM> ViewModel 的类型，必须继承自 BaseViewModel
 * @param <VB> ViewBinding 的类型，用于绑定布局文件
 */
public abstract class Hilt_AppNotificationActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * 组件管理器，用于管理 Hilt 依赖注入的组件
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * 组件管理器的锁对象，用于线程安全的初始化
     */
    public final Object componentManagerLock = new Object();

    /**
     * 标志位，表示是否已完成依赖注入
     */
    public boolean injected = false;

    /**
     * 构造函数，注册上下文监听器以确保在上下文准备好后执行注入操作
     */
    public Hilt_AppNotificationActivity() {
        // Registration must precede onCreate, because ComponentActivity fires context-available
        // listeners at its start, which is where injection is meant to happen.
        registerContextListener();
    }

    /**
     * 实现 GeneratedComponentManager 接口的方法，获取组件实例
     *
     * @return 组件实例对象
     */
    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so whichever caller comes first, typically inject,
        // causes the manager to be created.
        return getComponentManager().generatedComponent();
    }

    /**
     * 创建组件管理器的方法，子类可以重载此方法以自定义组件管理器的行为
     *
     * @return 返回一个组件管理器
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // getComponentManager is the only shown caller, and it calls this only under the lock
        // while no manager exists.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * 注册上下文监听器，当上下文可用时执行注入操作
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The context argument goes unused; the callback is the trigger point at which the
                // component can be built.
                Hilt_AppNotificationActivity.this.inject();
            }
        });
    }

    /**
     * 获取组件管理器实例，采用双重检查锁定机制以确保线程安全
     *
     * @return 返回组件管理器实例
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // A thread that waited on the lock must re-check, since the previous holder may
                // already have stored a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 执行依赖注入的方法
     * 该方法通过 AppNotificationActivityInjector 的 injectActivity() 方法来完成注入功能
     * 使用 injected 标志位确保注入操作只执行一次
     */
    public void inject() {
        if (!injected) {
            // Raised before injection, so a later callback or re-entrant call skips the injector.
            injected = true;
            ((AppNotificationActivityInjector) generatedComponent())
                    .injectAppNotificationActivity(((AppNotificationActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * 获取默认的 ViewModelProvider.Factory 实例
     * 该方法使用 ViewModelFactories 工具类创建 Factory 实例
     *
     * @return 返回 ViewModelProvider.Factory 实例
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory stays as the delegate for view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
