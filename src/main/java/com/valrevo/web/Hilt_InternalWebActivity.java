/*
 * Adds a second injection step on top of WebActivity. Its own context listener calls the
 * overridden injectActivity, which injects InternalWebActivity once. The component is reached by
 * casting this to GeneratedComponentManager.
 */
package com.valrevo.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.web.di.InternalWebActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_InternalWebActivity extends WebActivity {
    public boolean internalInjected = false;

    public Hilt_InternalWebActivity() {
        super();
        registerInternalContextListener();
    }

    private void registerInternalContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Overrides WebActivity's injectActivity, so any listener that calls injectActivity reaches
     * this version.
     */
    @Override
    public void injectActivity() {
        if (!internalInjected) {
            // Both casts assume the runtime instance is an InternalWebActivity that implements
            // GeneratedComponentManager through its superclasses.
            internalInjected = true;
            ((InternalWebActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInternalWebActivity(UnsafeCasts.<InternalWebActivity>unsafeCast(this));
        }
    }
}
