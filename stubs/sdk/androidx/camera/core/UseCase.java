// Stand-in for CameraX's UseCase (androidx.camera.core): what a camera provider binds to a
// camera (a preview, a still capture). No registry build of CameraX runs without a camera device.
package androidx.camera.core;

public abstract class UseCase {
    /** The lens this use case is bound to by the camera provider, null while unbound. */
    public CameraSelector boundCamera;
}
