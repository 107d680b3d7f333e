/*
 * Progress callback with onStart, then percentage updates; onProgress may throw IOException to its
 * caller.
 */
package app.bracelet.callback;

import java.io.IOException;

public interface ProgressCallback {
    void onStart();

    void onProgress(int percentage) throws IOException;
}
