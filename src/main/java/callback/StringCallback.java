/*
 * Single-method listener that receives one String result.
 */
package callback;

public interface StringCallback {

    void onResult(String value);
}
