// Stand-in for CameraX's ImageCaptureException (androidx.camera.core): a still capture failed.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
