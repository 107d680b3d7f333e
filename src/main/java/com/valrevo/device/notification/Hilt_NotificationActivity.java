/*
 * Connects a notification screen to Hilt injection. Building the activity registers a
 * context-available listener, and the listener's call to inject is what actually fills its
 * dependencies. inject reaches the component through generatedComponent, backed by one
 * ActivityComponentManager created lazily under a lock. It then casts the component to
 * NotificationActivityInjector and passes in this activity. The overridden view-model factory
 * routes ViewModelProvider requests through the same Hilt component.
 */
package com.valrevo.device.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.notification.NotificationActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 抽象类Hilt_NotificationActivity，用于处理依赖注入的组件管理
 * 继承自BaseActivity，并实现ComponentHolder接口以支持Hilt框架的依赖注入机制
 *
 * @param <VM> ViewModel类型，必须继承自BaseViewModel
 * @param <VB> ViewBinding类型，用于绑定布局文件
 */
public abstract class Hilt_NotificationActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * 组件管理对象，用于管理依赖注入的组件实例
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * 组件管理对象的锁对象，确保线程安全
     */
    public final Object componentManagerLock = new Object();

    /**
     * 标识符，表示是否已完成依赖注入
     */
    public boolean injected = false;

    /**
     * 构造函数，用于初始化Hilt_NotificationActivity实例。
     * 注册上下文监听器，以确保在上下文可用时执行注入操作。
     */
    public Hilt_NotificationActivity() {
        // 调用registerContextListener方法注册上下文监听器
        registerContextListener();
    }

    /**
     * 实现ComponentHolder接口的方法，返回组件实例。
     *
     * @return 组件实例对象
     */
    @Override
    public final Object generatedComponent() {
        // 获取组件管理器并调用其方法返回组件实例
        return getComponentManager().generatedComponent();
    }

    /**
     * 构造组件管理对象。
     *
     * @return 组件管理对象
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Non-final hook that subclasses can override; getComponentManager calls it only while the
        // field is null and only inside componentManagerLock.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Final, so a subclass cannot change the registration the constructor makes; ComponentActivity
     * invokes the listener as onCreate starts, before subclass onCreate code.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The supplied context is ignored; reaching this callback only signals that the
                // activity is far enough along for its component to be built.
                Hilt_NotificationActivity.this.inject();
            }
        });
    }

    /**
     * 获取组件管理器实例，采用双重检查锁定机制实现线程安全的单例模式。
     *
     * @return 组件管理器
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // 检查componentManager是否为空
        if (componentManager == null) {
            // 加锁以确保线程安全
            synchronized (componentManagerLock) {
                // 再次检查componentManager是否为空
                if (componentManager == null) {
                    // 创建组件管理器并赋值给componentManager
                    componentManager = createComponentManager();
                }
            }
        }
        // 返回组件管理器
        return componentManager;
    }

    /**
     * 执行依赖注入操作。
     * 该方法通过 NotificationActivityInjector 的 inject() 方法来完成注入功能。
     * 使用 injected 标志位确保注入操作只执行一次。
     */
    public void inject() {
        // The component is cast to NotificationActivityInjector, and UnsafeCasts hands over this
        // instance typed as NotificationActivity; a ClassCastException results if either cast does
        // not hold.
        if (!injected) {
            // Set before the injector call so that a repeated callback or nested call finds the
            // flag already true and does nothing.
            injected = true;
            ((NotificationActivityInjector) generatedComponent())
                    .inject(((NotificationActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * 获取默认的ViewModelProvider.Factory。
     * 该方法使用ViewModelFactories工具类来创建Factory实例。
     *
     * @return ViewModelProvider.Factory 实例
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // 使用ViewModelFactories工具类创建Factory实例
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
