/*
 * The constructor registers a context listener. When a context becomes available, the listener
 * calls inject, which asks the generated component, cast to CustomizeFeedbackActivityInjector, to
 * fill in the activity's members. The ActivityComponentManager behind generatedComponent is
 * created lazily, once per activity. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.valrevo.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import com.valrevo.faq.CustomizeFeedbackActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link CustomizeFeedbackActivity} once a context is available.
 */
public abstract class Hilt_CustomizeFeedbackActivity<VM extends BaseViewModel<? extends BaseModel>,VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager
{

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object() ;
    public boolean injected = false;

    public Hilt_CustomizeFeedbackActivity() {
        super();
        // The listener is added in the constructor so that it is in place before the context event
        // is dispatched. If it were added later, that event could be missed and the members left
        // empty.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // This is double-checked locking. Because the field is volatile, the unlocked read sees a
        // fully built manager, and the lock lets only one thread create it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected){
            // The flag is set before the injector runs. A second context event does nothing, and
            // an injection that throws is not tried again.
            injected = true;
            ((CustomizeFeedbackActivityInjector) generatedComponent()).injectCustomizeFeedbackActivity((CustomizeFeedbackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-injected view models come from the component. Every other ViewModel class falls
        // back to the factory of the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
