/*
 * Adds Hilt injection to StressExplainActivity on top of WebActivity. The constructor registers a
 * context listener that calls injectActivity(), which asks the component for
 * StressExplainActivityInjector and injects this activity once.
 */
package com.valrevo.health.stress.explain;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valrevo.web.WebActivity;

import o00OOOOo.StressExplainActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StressExplainActivity extends WebActivity {

    public boolean injected3 = false;

    public Hilt_StressExplainActivity() {
        super();
        registerContextListener3();
    }

    private void registerContextListener3() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StressExplainActivity.this.injectActivity();
            }
        });
    }

    /**
     * Overrides WebActivity.injectActivity(), so any call the parent makes runs this body instead.
     */
    @Override
    public void injectActivity() {
        // injected3 is set first, so the listener and any other caller of the override inject only
        // once; the cast to GeneratedComponentManager needs this object to implement that
        // interface through its parent chain.
        if (!injected3) {
            injected3 = true;
            ((StressExplainActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStressExplainActivity((StressExplainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
