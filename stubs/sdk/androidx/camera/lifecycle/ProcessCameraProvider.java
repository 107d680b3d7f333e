// Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle): the process's camera
// provider that binds use cases to a lens for as long as a lifecycle owner lives.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Binds without checking that a camera matches the selector and returns nothing, unlike
     * CameraX, which throws when no camera matches and returns the bound Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case for a destroyed lifecycle");
        }
        for (UseCase u : useCases) {
            u.boundCamera = selector;
            bound.add(u);
        }
        owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner o) {
                for (UseCase u : useCases) {
                    u.boundCamera = null;
                    bound.remove(u);
                }
            }
        });
    }

    public void unbindAll() {
        for (UseCase u : bound) u.boundCamera = null;
        bound.clear();
    }
}
