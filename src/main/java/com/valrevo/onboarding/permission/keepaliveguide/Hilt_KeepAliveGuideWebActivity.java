/*
 * Adds once-only Hilt member injection to a WebActivity subclass for KeepAliveGuideWebActivity. A
 * listener added in the constructor calls the overridden injectActivity() when a context becomes
 * available.
 */
package com.valrevo.onboarding.permission.keepaliveguide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valrevo.web.WebActivity;

import app.onboarding.keepalive.KeepAliveGuideWebActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeepAliveGuideWebActivity extends WebActivity {
    public boolean injected4 = false;

    public Hilt_KeepAliveGuideWebActivity() {
        addContextListener();
    }


    /**
     * Private, so subclasses cannot replace this registration.
     */
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    // Runs the generated member injection only once.
    @Override
    public void injectActivity() {
        // Uses its own injected4 flag. The activity itself must implement
        // GeneratedComponentManager, since the component is read through a cast of this.
        if (!injected4) {
            injected4 = true;
            ((KeepAliveGuideWebActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectKeepAliveGuideWebActivity((KeepAliveGuideWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
