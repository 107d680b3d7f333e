/*
 * Builds command-0x44 text packets: buildText trims the text to a UTF-8 byte budget with
 * truncateToBytes, then prefixes a type byte, while clearText sends the same command with 0xFF as
 * its only byte.
 */
package ble.command;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class TextCommands {

    private TextCommands() {
    }

    // Cuts the text once its UTF-8 size reaches 120 bytes and appends an ellipsis.
    public static String truncateToBytes(String text) {
        int totalSize = 120;
        int keptLength = 0;
        int nextIndex;
        for (int index = 0; index < text.length(); index = nextIndex) {
            nextIndex = index + 1;
            totalSize -= text.substring(index, nextIndex).getBytes(StandardCharsets.UTF_8).length;
            // Reaching zero cuts at the last character that fitted, so 120 ASCII characters become
            // the first 119 plus the ellipsis, while 119 pass unchanged.
            if (totalSize <= 0) {
                // The ellipsis takes three UTF-8 bytes and is not counted against the budget.
                text = (String) TextUtils.concat(text.substring(0, keptLength), String.valueOf('…'));
                break;
            }
            keptLength++;
        }
        return text;
    }

    public static byte[] clearText() {
        return PacketBuilder.buildPacket(0x44, new byte[]{(byte) 0xFF});
    }

    public static byte[] buildText(byte type, String text) {
        byte[] bytes = truncateToBytes(text).getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[bytes.length + 1];
        // Type byte first, then the text bytes, so data is one byte longer than the encoded text.
        data[0] = type;
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        return PacketBuilder.buildPacket(0x44, data);
    }
}
