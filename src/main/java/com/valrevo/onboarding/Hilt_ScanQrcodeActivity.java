/*
 * Gives a BaseActivity subclass Hilt member injection for ScanQrcodeActivity. The constructor adds
 * a listener that calls inject() once a context is available. inject() asks a lazily created
 * ActivityComponentManager for the component, casts it to ScanQrcodeActivityInjector and injects
 * this activity. The default ViewModel factory is wrapped so Hilt can supply view models.
 */
package com.valrevo.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valrevo.mvvm.base.BaseActivity;
import com.valrevo.mvvm.base.BaseModel;
import com.valrevo.mvvm.base.BaseViewModel;

import app.onboarding.bindentry.ScanQrcodeActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScanQrcodeActivity<VM extends BaseViewModel<? extends BaseModel>, VB extends ViewBinding> extends BaseActivity<VM, VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject(). It is set before injection starts and the class never clears it, so
     * injection is attempted at most once per instance.
     */
    public boolean injected = false;


    public Hilt_ScanQrcodeActivity() {
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Not final, so a subclass can supply its own manager; getComponentManager() calls it at most
     * once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void addContextListener() {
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

    // Runs the generated member injection only once.
    public void inject() {
        // The object must really be a ScanQrcodeActivity, since the cast on the injector call is
        // checked at run time.
        if (!injected) {
            injected = true;
            ((ScanQrcodeActivityInjector) generatedComponent()).injectScanQrcodeActivity((ScanQrcodeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
