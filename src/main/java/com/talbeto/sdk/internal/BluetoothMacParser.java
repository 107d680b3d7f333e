/*
 * Formats bytes 2 through 7 of a response as an uppercase, colon-separated hex address, and
 * returns an empty string when the response is shorter than eight bytes.
 */
package com.talbeto.sdk.internal;

import java.util.Locale;

public final class BluetoothMacParser extends ConfigParser {

    public BluetoothMacParser() {
        super((byte) 2, (byte) 4);
    }

    @Override
    public Object parse(byte[] data) {
        if (data.length < 8) {
            return "";
        }
        Locale locale = Locale.getDefault();
        // A Byte argument to %02x prints as two unsigned hex digits, so a raw byte of -85 becomes
        // "ab" and then "AB".
        return String.format(locale, "%02x:%02x:%02x:%02x:%02x:%02x", Byte.valueOf(data[2]), Byte.valueOf(data[3]), Byte.valueOf(data[4]), Byte.valueOf(data[5]), Byte.valueOf(data[6]), Byte.valueOf(data[7])).toUpperCase();
    }
}
