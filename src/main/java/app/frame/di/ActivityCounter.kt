/*
 * Keeps a running count of the app's activities that are started but not yet stopped, fed by
 * lifecycle callbacks once register hooks it into the Application.
 */
package app.frame.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityCounter : Application.ActivityLifecycleCallbacks {
    @JvmField
    var startedCount = 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * True while any activity is started; the count only moves after register has been called.
     */
    fun isForeground(): Boolean = startedCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
