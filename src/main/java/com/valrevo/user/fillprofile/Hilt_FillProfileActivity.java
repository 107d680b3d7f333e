/*
 * Lets a FillProfileActivity get its dependencies from Hilt without calling anything itself. The
 * constructor registers a context-available listener, and when it fires, inject() fetches the
 * component through getComponentManager(). That method creates the ActivityComponentManager at
 * most once. inject() then casts the component to FillProfileActivityInjector and passes in this
 * activity as a FillProfileActivity. The injected flag turns every later inject() call into a
 * no-op, and getDefaultViewModelProviderFactory() sends default ViewModel creation through Hilt's
 * activity factory.
 */
package com.valrevo.user.fillprofile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import fillprofile.di.FillProfileActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FillProfileActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it outside the lock in getComponentManager() sees a fully
     * built manager rather than a half-published reference.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component; // 存储依赖注入组件管理器
    public final Object componentLock = new Object(); // 锁对象，防止并发问题
    public boolean injected = false; // 标记注入是否已经进行

    public Hilt_FillProfileActivity() {
        super(); // 调用父类构造
        // Registering here, during construction, puts the listener in place before the androidx
        // activity reports that its context is available, so the injection point is not missed.
        registerContextListener(); // 注册上下文监听
    }

    // 获取依赖注入组件
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // 创建依赖注入组件管理器
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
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
                    // The inner null check means that two threads which both passed the outer
                    // check cannot each create a manager; the second thread finds the first one's
                    // instance and returns it.
                    component = createComponentManager(); // 创建组件管理器实例
                }
            }
        }
        return component;
    }

    // 执行依赖注入，防止重复注入
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so if injection throws or re-enters, this
            // method does not attempt it a second time.
            injected = true; // 标记已注入
            // 通过生成的组件为当前 Activity 注入依赖
            ((FillProfileActivityInjector) generatedComponent())
                    .injectFillProfileActivity((FillProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // 获取默认的 ViewModel 工厂
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
