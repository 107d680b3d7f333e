// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): dynamic heart-rate stream type.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.type;

/** The value is the stream number sent when asking for a stream's next packet. */
public enum CRPHistoryDynamicRateType {
    FIRST_HEART_RATE(0), SECOND_HEART_RATE(1), THIRD_HEART_RATE(2);

    private final byte value;

    CRPHistoryDynamicRateType(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }
}
