/*
 * Single-method listener that receives int progress updates.
 */
package callback;

public interface ProgressCallback {

    void onProgress(int progress);
}
