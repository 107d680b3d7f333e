/*
 * Formats bytes 8 through 13 of a response as an uppercase, colon-separated hex address, or
 * returns an empty string when the response is shorter than fourteen bytes.
 */
package com.talbeto.sdk.internal;

import java.util.Locale;

public final class DeviceAddressParser extends ConfigParser {

    public DeviceAddressParser() {
        super((byte) 2, (byte) 4);
    }

    @Override
    public Object parse(byte[] data) {
        if (data.length < 14) {
            return "";
        }
        Locale locale = Locale.getDefault();
        return String.format(locale, "%02x:%02x:%02x:%02x:%02x:%02x", Byte.valueOf(data[8]), Byte.valueOf(data[9]), Byte.valueOf(data[10]), Byte.valueOf(data[11]), Byte.valueOf(data[12]), Byte.valueOf(data[13])).toUpperCase();
    }
}
