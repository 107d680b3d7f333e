/*
 * Declares one method that receives an ActivityCenterActivity for injection.
 */
package app.device.activitycenter;

public interface ActivityCenterActivityInjector {
    void injectActivityCenterActivity(com.valrevo.device.activtycenter.ActivityCenterActivity target);
}
