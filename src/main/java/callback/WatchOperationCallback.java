package callback;

/**
 * An operation the watch asks of the app (command 0x8D), such as taking a photo.
 */
public interface WatchOperationCallback {

    void onOperation(int operation);
}
