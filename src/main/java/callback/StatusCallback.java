package callback;

/**
 * Single-method listener that receives one int status value.
 */
public interface StatusCallback {

    void onResult(int status);
}
