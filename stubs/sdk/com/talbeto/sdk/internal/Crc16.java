// Stands for the TG SDK core's frame checksum: CRC-16/CCITT (poly 0x1021, start 0xFFFF).
package com.talbeto.sdk.internal;

public final class Crc16 {
    private Crc16() {}

    public static short compute(int length, byte[] data) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }
}
