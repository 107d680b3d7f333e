/*
 * Lets callers register and unregister listeners that are told when an owner is cleared; both
 * calls are marked for the main thread.
 */
package app.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface Clearable {
    @MainThread
    void addOnClearedListener(@NonNull OnClearedListener listener);

    @MainThread
    void removeOnClearedListener(@NonNull OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}
