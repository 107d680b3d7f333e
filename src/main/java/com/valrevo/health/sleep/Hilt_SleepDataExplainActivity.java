/*
 * Performs one-time Hilt member injection for SleepDataExplainActivity on top of WebActivity: the
 * constructor registers a context-available listener, and when it fires, injectActivity asks this
 * object, as a GeneratedComponentManager, for its component and injects through
 * SleepDataExplainActivityInjector.
 */
package com.valrevo.health.sleep;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valrevo.web.WebActivity;

import app.sleep.di.SleepDataExplainActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the activity's dependencies once a context is available. */
public abstract class Hilt_SleepDataExplainActivity extends WebActivity {

  /**
   * Set before injecting, so a repeated context event or a direct call of injectActivity does
   * nothing.
   */
  public boolean injected2 = false;

  public Hilt_SleepDataExplainActivity() {
    super();
    registerContextListener2();
  }

  private void registerContextListener2() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public void injectActivity() {
    if (!injected2) {
      injected2 = true;
      ((SleepDataExplainActivityInjector)
          ((GeneratedComponentManager)
              UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent())
      .inject(UnsafeCasts.<SleepDataExplainActivity>unsafeCast(this));
    }
  }
}
