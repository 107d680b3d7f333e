// Stands for the TG SDK core's byte helpers (hex keys of requests).
package com.talbeto.sdk.internal;

public final class ByteUtils {
    private ByteUtils() {}

    public static String toHex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02X", bytes[i]));
        }
        return sb.toString();
    }
}
