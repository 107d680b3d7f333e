/*
 * Gives the nickname-editing activity its Hilt dependencies before it depends on them.
 * Construction registers a context-available listener, and when the context arrives inject()
 * fetches the activity component. That component comes through generatedComponent() from an
 * ActivityComponentManager, which is created once under componentManagerLock and held in a
 * volatile field. The component, seen as EditNicknameActivityInjector, then injects the concrete
 * EditNicknameActivity. A boolean flag keeps injection to a single pass.
 */
package com.valrevo.user.editnickname;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import nickname.di.EditNicknameActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_EditNicknameActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false. inject() flips it to true on its first run, and after that it stays true.
     */
    public boolean injected = false;

    public Hilt_EditNicknameActivity() {
        super();
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        // This delegates to the cached manager, creating the manager first if this is the initial
        // request.
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Because the flag is checked and set before the injector call, a second context callback
        // or an explicit call leaves already-injected fields untouched. The unchecked cast assumes
        // the instance is an EditNicknameActivity.
        if (!injected) {
            injected = true;
            ((EditNicknameActivityInjector) generatedComponent()).injectEditNicknameActivity((EditNicknameActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Super's default factory is passed to DefaultViewModelFactories.getActivityFactory with this activity; the result serves
     * ViewModels requested without a factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
