/*
 * Returns the first byte of an array, or -1 when it is null or empty.
 */
package ble.command;

public class FirstByteReader {

    private FirstByteReader() {
    }

    public static byte firstByteOrDefault(byte[] value) {
        return value != null && value.length > 0 ? value[0] : -1;
    }
}
