// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): blood oxygen day type.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.type;

/** The value is the packet index that starts the day's run (0-3 today, 4-7 yesterday). */
public enum CRPBloodOxygenTimeType {
    TODAY(0), YESTERDAY(4);

    private final int value;

    CRPBloodOxygenTimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
