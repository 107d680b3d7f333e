package app.ble.parser;

import java.nio.charset.StandardCharsets;

/** Text payloads from the watch (name, address): UTF-8, ending at the first zero byte. */
public class StringParser {

    private StringParser() {
    }

    public static String parseString(byte[] value) {
        if (value == null) {
            return null;
        }
        int end = 0;
        while (end < value.length && value[end] != 0) {
            end++;
        }
        return new String(value, 0, end, StandardCharsets.UTF_8);
    }

    public static String parseText(byte[] value) {
        return parseString(value);
    }
}
