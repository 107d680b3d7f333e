/*
 * Connects a UserExpImpPlanActivity to Hilt. The constructor registers a listener that runs
 * inject() once the activity's context is available. inject() pulls the component from
 * getComponentManager(), which creates and caches a single ActivityComponentManager under
 * componentLock. inject() then has UserExpImpPlanActivityInjector fill in this activity, and the
 * injected flag makes any further calls no-ops. ViewModel creation without an explicit factory
 * goes through Hilt's activity factory.
 */
package com.valrevo.user.privacyset.userexper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.userexp.di.UserExpImpPlanActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserExpImpPlanActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in getComponentManager() is paired with the locked write.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component; // 存储对生成的组件管理器的引用
    public final Object componentLock = new Object();  // 用于同步对组件管理器的访问
    public boolean injected = false;  // 标记是否已经注入依赖项

    public Hilt_UserExpImpPlanActivity() {
        super();
        registerContextListener(); // 注册上下文监听器
    }

    /**
     * Delegates to the manager held in component; the first call here is also what triggers the
     * manager's creation.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent(); // 获取生成的组件
    }

    // 创建组件管理器
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Receives this activity, so the manager it returns is tied to this activity's instance.
        // This method is overridable, and getComponentManager() stores whatever it returns.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    // 注册上下文监听器
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject(); // 在上下文可用时注入依赖
            }
        });
    }

    // 获取或创建组件管理器
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Example: if threads A and B both see null, A takes the lock and creates the manager. B
        // then takes the lock, sees the manager is non-null and returns A's instance.
        if (component == null) {
            synchronized (componentLock) { // 确保线程安全
                if (component == null) {
                    component = createComponentManager(); // 创建组件管理器
                }
            }
        }
        return component;
    }

    // 注入依赖项到Activity中
    public void inject() {
        if (!injected) {
            // Flipped before calling the injector, so this method never runs the injection twice,
            // including when the injector fails partway.
            injected = true;
            // 注入到UserExpImpPlanActivity
            ((UserExpImpPlanActivityInjector) generatedComponent()).injectUserExpImpPlanActivity((UserExpImpPlanActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // 获取默认的ViewModel工厂
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's factory with Hilt's activity factory, which acts as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
