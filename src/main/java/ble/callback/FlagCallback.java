package ble.callback;

public interface FlagCallback {
    void onFlag(boolean flag);
}
