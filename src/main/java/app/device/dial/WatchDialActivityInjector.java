/*
 * Declares one method that receives a WatchDialActivity for injection.
 */
package app.device.dial;

public interface WatchDialActivityInjector {
    void injectWatchDialActivity(com.valrevo.device.dial.WatchDialActivity target);
}
