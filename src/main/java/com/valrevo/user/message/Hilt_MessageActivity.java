/*
 * Injects a MessageActivity's dependencies as soon as its context becomes available. The
 * constructor adds a listener that calls inject(). inject() obtains the component from a lazily
 * created ActivityComponentManager, casts it to MessageActivityInjector and passes this activity
 * cast to MessageActivity. The injected flag limits this to one run. Default ViewModel lookups are
 * routed through Hilt's activity factory, which wraps the factory the base class would supply.
 */
package com.valrevo.user.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import message.di.MessageActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessageActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component; // 存储依赖注入组件管理器
    /**
     * Final, so every thread synchronizes on the same monitor for the life of the activity.
     */
    public final Object componentLock = new Object(); // 锁对象，防止并发问题
    public boolean injected = false; // 标记注入是否已经进行

    public Hilt_MessageActivity() {
        super(); // 调用父类构造
        registerContextListener(); // 注册上下文监听
    }

    // 获取依赖注入组件
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // 创建依赖注入组件管理器
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Left non-final so a subclass can supply a different manager. Here its one caller is
        // getComponentManager(), which stores the result in component.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // 注册上下文监听器，确保在上下文可用时自动注入
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject(); // 在上下文可用时执行注入
            }
        });
    }

    // 获取组件管理器，使用双检查锁定避免并发问题
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager(); // 创建组件管理器实例
                }
            }
        }
        return component;
    }

    // 执行依赖注入，防止重复注入
    public void inject() {
        // For example, the first onContextAvailable call finds the flag false and injects; any
        // second call finds it true and returns without touching the component.
        if (!injected) {
            injected = true; // 标记已注入
            // 通过生成的组件为当前 Activity 注入依赖
            ((MessageActivityInjector) generatedComponent())
                    .injectMessageActivity((MessageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // 获取默认的 ViewModel 工厂
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base class's factory as the delegate, so ViewModelProvider calls that give no
        // explicit factory go through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
