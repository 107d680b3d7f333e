/*
 * Gives a motion-mode screen its Hilt injection. Construction registers a context-available
 * listener, and that listener triggers a single call to inject. inject reads the activity
 * component through generatedComponent, and getComponentManager creates the
 * ActivityComponentManager behind it on first use under componentManagerLock. The component is
 * then cast to MotionModeActivityInjector and handed this activity. The view-model factory is
 * wrapped so Hilt-provided view models resolve from the same component.
 */
package com.valrevo.device.motionmode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.motionmode.MotionModeActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 生成的抽象 Activity，用于处理依赖注入的上下文监听和注入逻辑。
 * 该类继承自 BaseActivity，并实现 GeneratedComponentManager 接口，提供组件管理和依赖注入功能。
 *
 * @param <VM> ViewModel 的类型，必须继承自 BaseViewModel
 * @param <VB> ViewBinding 的类型
 */
public abstract class Hilt_MotionModeActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding>
        extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    /**
     * 组件管理器，用于管理依赖注入的组件。
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * 组件管理器的同步锁，确保线程安全性。
     */
    public final Object componentManagerLock = new Object();

    /**
     * 标志位，表示是否已完成依赖注入。
     */
    public boolean injected = false;

    /**
     * 构造函数，注册上下文监听器。
     */
    public Hilt_MotionModeActivity() {
        // Listeners registered during construction fire when ComponentActivity's onCreate begins,
        // which is before any subclass onCreate body, so dependencies are ready by then.
        registerContextListener(); // 注册上下文监听器
    }

    /**
     * 实现 GeneratedComponentManager 接口的方法，返回组件实例。
     *
     * @return 组件实例对象
     */
    @Override
    public final Object generatedComponent() {
        // Every call goes through getComponentManager, so the first caller, usually inject,
        // triggers creation of the manager and later callers reuse it.
        return getComponentManager().generatedComponent();
    }

    /**
     * 创建组件管理器。
     *
     * @return 组件管理器
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Not final, so a subclass can supply its own manager; it is only reached through
        // getComponentManager's locked, null-guarded path.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * 注册上下文监听器，用于在上下文可用时执行依赖注入。
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MotionModeActivity.this.inject(); // 上下文可用时执行注入
            }
        });
    }

    /**
     * 获取组件管理器。
     * 如果组件管理器尚未初始化，则通过双重检查锁定机制创建实例。
     *
     * @return 组件管理器
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock because another thread may have assigned the field
                // while this one waited; the volatile field makes that assignment visible.
                if (componentManager == null) {
                    componentManager = createComponentManager(); // 创建组件管理器
                }
            }
        }
        return componentManager;
    }

    /**
     * 执行依赖注入操作。
     * 通过 MotionModeActivityInjector 完成注入。
     */
    public void inject() {
        if (!injected) {
            // Marking first means any later context callback finds the flag set and skips the
            // injector entirely.
            injected = true; // 设置注入标志
            ((MotionModeActivityInjector) generatedComponent()).inject(((MotionModeActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * 获取默认的 ViewModelProvider.Factory。
     * 使用 ViewModelFactories.getActivityFactory 方法创建支持注入的 Factory。
     *
     * @return ViewModelProvider.Factory 实例
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the delegate that the wrapper uses for view models Hilt does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
