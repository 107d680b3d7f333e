/*
 * Declares one method that receives a CameraXActivity for injection.
 */
package app.camerax;

public interface CameraXActivityInjector {
    void injectCameraXActivity(com.valrevo.camerax.CameraXActivity target);
}
