/*
 * Callback interface for receiving a system status string, declared non-null.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface ErrorListener {

    /**
     * 系统状态
     */
    void onStatus(@NonNull String status);
}
