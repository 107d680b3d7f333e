/*
 * Declares one method that receives an AboutActivity for injection.
 */
package app.device.about;

public interface AboutActivityInjector {
    void injectAboutActivity(com.valrevo.device.about.AboutActivity target);
}
