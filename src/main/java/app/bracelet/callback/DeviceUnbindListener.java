package app.bracelet.callback;

/**
 * Told when the watch reports that it unbound itself.
 */
public interface DeviceUnbindListener {
    void deviceUnbind();
}
