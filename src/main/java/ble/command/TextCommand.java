/*
 * Sends text as function 0x45 (69), cutting it by whole characters to at most 23 UTF-8 bytes
 * before framing.
 */
package ble.command;

import java.nio.charset.StandardCharsets;

public class TextCommand {

    private TextCommand() {
    }

    public static byte[] buildText(String text) {
        byte[] textBytes = truncateUtf8(text);

        int function = 0x45;
        return PacketBuilder.buildPacket(function, textBytes);
    }

    /**
     * 截取UTF-8编码后少于24个字节的字符串
     *
     * @param text 字符串
     * @return 返回UTF-8编码的字节数组
     */
    public static byte[] truncateUtf8(String text) {
        int count = 0;
        int limit = 24;
        for (int i = 0; i < text.length(); i++) {
            String s = text.substring(i, i + 1);
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            limit -= bytes.length;
            // The check is strict, so a character that brings the total to exactly 24 is dropped.
            // Eight 3-byte CJK characters keep only seven (21 bytes).
            if (limit > 0) {
                count++;
            } else {
                break;
            }
        }

        return text.substring(0, count).getBytes(StandardCharsets.UTF_8);
    }
}
