package app.firmware.dfu;

import ble.callback.StringCallback;

/** Hands the firmware sub-version the watch reports (device info type 1) to its listener. */
public class SubVersionNotifier {
    private static final SubVersionNotifier INSTANCE = new SubVersionNotifier();
    public StringCallback listener;

    private SubVersionNotifier() {
    }

    public static SubVersionNotifier getInstance() {
        return INSTANCE;
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    public void onVersion(String version) {
        if (listener != null) {
            listener.onString(version);
        }
    }
}
