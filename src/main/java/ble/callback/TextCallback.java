package ble.callback;

public interface TextCallback {
    void onText(String text);
}
