/*
 * Supplies the Hilt injection plumbing for a more-settings screen built on BaseActivity. The
 * constructor registers a listener, and that listener calls inject once the activity's context
 * exists. inject obtains the component through generatedComponent, which builds the shared
 * ActivityComponentManager lazily, then passes this activity to MoreSettingsActivityInjector.
 * getDefaultViewModelProviderFactory wraps the base factory so view models can come from the same
 * Hilt graph.
 */
package com.valrevo.device.moresettings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.moresettings.MoreSettingsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 生成的抽象 Activity，用于处理依赖注入的上下文监听和注入。
 * 该类继承自 BaseActivity，并实现 GeneratedComponentManager 接口，提供组件管理和注入功能。
 *
 * @param <VM> ViewModel 的类型，必须继承自 BaseViewModel
 * @param <VB> ViewBinding 的类型
 */
public abstract class Hilt_MoreSettingsActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * 组件管理对象，用于管理 Hilt 注入的组件。
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * 组件管理对象的锁对象，确保线程安全性。
     */
    public final Object componentManagerLock = new Object();

    /**
     * 标志位，表示是否已经完成依赖注入。
     */
    public boolean injected = false;

    /**
     * 构造函数，初始化上下文监听。
     */
    public Hilt_MoreSettingsActivity() {
        // Registering here matters because ComponentActivity dispatches context-available
        // listeners at the start of onCreate, so injected fields are already set when subclass
        // onCreate code runs.
        registerContextListener(); // 注册上下文监听器
    }

    /**
     * 实现 GeneratedComponentManager 接口的方法，返回组件实例。
     *
     * @return 组件实例对象
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * 创建组件管理对象。
     *
     * @return 组件管理对象
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Overridable hook; getComponentManager calls it inside the lock and only while the field
        // is null, so one manager normally serves the whole activity.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * 注册上下文监听器，用于在上下文可用时执行注入操作。
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MoreSettingsActivity.this.inject(); // 执行注入操作
            }
        });
    }

    /**
     * 获取组件管理对象。
     * 如果组件管理对象尚未初始化，则通过双重检查锁定实现线程安全的初始化。
     *
     * @return 组件管理对象
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check covers a thread that waited on the lock while another
                // thread created the manager, so a second manager is not built.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * 执行依赖注入操作。
     * 通过 MoreSettingsActivityInjector 将当前 Activity 注入到组件中。
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a repeated context callback or a nested
            // inject call returns without injecting twice.
            injected = true;
            ((MoreSettingsActivityInjector) generatedComponent()).inject(((MoreSettingsActivity) UnsafeCasts.unsafeCast(this)));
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
        // The superclass factory is passed as the delegate that the wrapper uses for view models
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
