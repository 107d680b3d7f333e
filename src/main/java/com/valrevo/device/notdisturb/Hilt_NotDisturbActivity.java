/*
 * Wires Hilt injection into a do-not-disturb screen that extends BaseActivity. The constructor
 * adds a context-available listener whose callback runs inject. inject asks generatedComponent for
 * the activity component, built once through a lazily created ActivityComponentManager guarded by
 * componentManagerLock. The component is cast to NotDisturbComponent, whose inject method fills
 * this activity's dependencies. getDefaultViewModelProviderFactory lets view models be created
 * from that component as well.
 */
package com.valrevo.device.notdisturb;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import notdisturb.inject.NotDisturbComponent;

/**
 * Hilt 生成的抽象 Activity，用于处理依赖注入和上下文监听。
 * 该类继承自 BaseActivity，并实现 GeneratedComponentManager 接口，提供组件管理和注入功能。
 *
 * @param <VM> ViewModel 的类型，必须继承自 BaseViewModel
 * @param <VB> ViewBinding 的类型
 */
public abstract class Hilt_NotDisturbActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * 组件管理对象，用于管理 Hilt 注入的组件实例。
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * 组件管理对象的锁，用于确保线程安全的单例初始化。
     */
    public final Object componentManagerLock = new Object();

    /**
     * 标记是否已完成依赖注入的标志位。
     */
    public boolean injected = false;

    /**
     * 构造函数，注册上下文监听器以在上下文可用时执行注入操作。
     */
    public Hilt_NotDisturbActivity() {
        // ComponentActivity runs context-available listeners as onCreate starts, so registering in
        // the constructor gets injection done before subclass setup code uses injected members.
        registerContextListener(); // 注册上下文监听器
    }

    /**
     * 实现 GeneratedComponentManager 接口的方法，返回组件实例。
     *
     * @return 组件实例对象
     */
    @Override
    public final Object generatedComponent() {
        // The manager is looked up through getComponentManager rather than the field, so a call
        // made before any other access still creates it first.
        return getComponentManager().generatedComponent();
    }

    /**
     * 创建组件管理对象。
     *
     * @return 组件管理对象
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Overridable factory method; it is invoked from getComponentManager under the lock, and
        // only while no manager has been stored.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * 注册上下文监听器，用于在上下文可用时执行依赖注入。
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The callback's context argument is not used; only the timing matters, since this
                // is the point where injection can run.
                Hilt_NotDisturbActivity.this.inject();
            }
        });
    }

    /**
     * 获取组件管理对象的单例实例。
     * 使用双重检查锁定机制确保线程安全的单例初始化。
     *
     * @return 组件管理对象
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Needed inside the lock because a thread blocked on componentManagerLock may find
                // the manager already created by the thread that held it.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 执行依赖注入操作。
     * 通过 NotDisturbComponent 的 inject 方法将当前 Activity 注入到组件中。
     * 使用 injected 标志位确保注入只执行一次。
     */
    public void inject() {
        if (!injected) {
            // Flipping the flag before calling the component keeps a second callback or a
            // re-entrant call from injecting again.
            injected = true; // 标记已完成注入
            ((NotDisturbComponent) generatedComponent())
                    .inject(((NotDisturbActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * 获取默认的 ViewModelProvider.Factory。
     * 使用 ViewModelFactories 工具类创建支持依赖注入的 Factory。
     *
     * @return ViewModelProvider.Factory 实例
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper delegates to the superclass factory for view models it does not provide
        // itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
