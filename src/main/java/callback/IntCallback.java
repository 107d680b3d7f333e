/*
 * Single-method listener that receives one int result.
 */
package callback;

public interface IntCallback {

    void onResult(int value);
}
