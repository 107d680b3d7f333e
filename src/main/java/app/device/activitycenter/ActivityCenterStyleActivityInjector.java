/*
 * Declares one method that receives an ActivityCenterStyleActivity for injection.
 */
package app.device.activitycenter;

public interface ActivityCenterStyleActivityInjector {
    void injectActivityCenterStyleActivity(com.valrevo.device.activtycenter.ActivityCenterStyleActivity target);
}
