package callback;

public interface ByteValueCallback {
    void onValue(byte value);
}
