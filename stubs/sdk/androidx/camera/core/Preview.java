// Stand-in for CameraX's Preview (androidx.camera.core): the live view use case, shown by a
// PreviewView through its surface provider. Without a camera there are no frames to show.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
