/*
 * Wires Hilt injection into a PrivacySettingActivity. A context-available listener, added in the
 * constructor, triggers inject(). inject() takes the component from getComponentManager(), which
 * builds one ActivityComponentManager under a lock on first use. inject() hands this activity to
 * the component's injectPrivacySettingActivity method once, with the injected flag guarding
 * against repeats. getDefaultViewModelProviderFactory() layers Hilt's activity factory over the
 * base class's factory.
 */
package com.valrevo.user.privacyset;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import privacy.di.PrivacySettingActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The component from generatedComponent() must implement PrivacySettingActivityInjector and the activity must
 * be a PrivacySettingActivity, or inject throws ClassCastException.
 */
public abstract class Hilt_PrivacySettingActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component; //存储组件管理器实例
    public final Object componentLock = new Object();  //用于同步的锁
    /**
     * A plain boolean, read and written only by inject(). Once true, it stays true for the
     * activity's lifetime.
     */
    public boolean injected = false;  //用于跟踪是否已注入依赖

    public Hilt_PrivacySettingActivity() {
        super();
        registerContextListener();
    }

    //获取生成的组件
    @Override
    public final Object generatedComponent() {
        // The first call here creates the manager through getComponentManager(); later calls reuse
        // it, so every caller sees the component from the same manager.
        return getComponentManager().generatedComponent();
    }

    //创建组件管理器
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    //注册上下文监听器
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    //获取组件管理器实例，采用双重检查锁定模式以确保线程安全
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The unlocked outer check lets calls after the first return without taking the lock. The
        // locked inner check keeps creation to one instance.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    //注入依赖
    public void inject() {
        if (!injected) {
            // Marked before injecting so that a repeated or nested inject() call returns at once
            // instead of injecting the same fields again.
            injected = true;
            ((PrivacySettingActivityInjector) generatedComponent()).injectPrivacySettingActivity((PrivacySettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    //获取默认的ViewModel工厂
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its fallback, so the activity's
        // default ViewModelProvider lookups resolve through Hilt first.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
