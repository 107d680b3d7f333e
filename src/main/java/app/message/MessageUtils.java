/*
 * Builds the message packets sent to the device under command 0x41. encodeMessage encodes the text
 * with TextEncoder and cuts it to a byte limit that truncateForScreen picks from the message type
 * and screen layout. It then puts a type byte from MessageTypeMapper in front. buildBlankPacket
 * sends type byte 0xFF with no text.
 */
package app.message;

import android.text.TextUtils;

import com.crrepa.ble.conn.bean.CRPMessageInfo;

import java.nio.charset.StandardCharsets;

import app.util.TextEncoder;

import ble.command.PacketBuilder;

public class MessageUtils {

    private static final int QUICK_REPLY_MAX_LENGTH = 38;
    private static final int STYLE_LEFT_RIGHT_MAX_LENGTH = 92;
    private static final int STYLE_ROUND_MAX_LENGTH = 180;
    private static final int STYLE_RECTANGULAR_MAX_LENGTH = 230;

    private MessageUtils() {
    }

    /**
     * 达到 maxLength 就截断
     */
    public static String truncate(String message, int maxLength) {
        int length = 0;
        // Steps by code point so a surrogate pair is never split, and sums UTF-8 bytes as it goes.
        // When the total reaches maxLength, the current code point and everything after it are
        // replaced by '…', which is itself 3 UTF-8 bytes. With maxLength 38 and 3-byte characters,
        // 12 characters total 36 and the 13th makes 39, so 12 characters plus the ellipsis remain.
        // A 38-byte ASCII text is cut too, to 37 characters.
        for (int i = 0; i < message.length(); i += Character.charCount(message.codePointAt(i))) {
            String character = message.substring(i, i + Character.charCount(message.codePointAt(i)));
            byte[] bytes = character.getBytes(StandardCharsets.UTF_8);
            length += bytes.length;
            if (length >= maxLength) {
                message = TextUtils.concat(message.substring(0, i), String.valueOf('…')).toString();
                break;
            }
        }
        return message;
    }

    /**
     * 根据消息类型和表盘布局，得到最大发送长度
     */
    public static String truncateForScreen(
            String message, int type, boolean hs, boolean isLeftRightStyle) {
        int maxLength;
        // Type 0 uses the 38-byte limit whatever the layout; for other types hs takes precedence
        // over the left-right style.
        if (type == 0) {
            maxLength = QUICK_REPLY_MAX_LENGTH;
        } else {
            if (hs) {
                maxLength = STYLE_ROUND_MAX_LENGTH;
            } else if (isLeftRightStyle) {
                maxLength = STYLE_LEFT_RIGHT_MAX_LENGTH;
            } else {
                maxLength = STYLE_RECTANGULAR_MAX_LENGTH;
            }
        }
        return truncate(message, maxLength);
    }

    /**
     * 组装空白消息数据包
     */
    public static byte[] buildBlankPacket() {
        byte[] blank = "".getBytes(StandardCharsets.UTF_8);
        byte[] content = new byte[blank.length + 1];
        content[0] = (byte) 0xFF;
        return PacketBuilder.buildPacket(0x41, content);
    }

    /**
     * 组装消息数据包
     */
    public static byte[] encodeMessage(CRPMessageInfo messageInfo) {
        if (messageInfo == null) {
            return null;
        }

        String message = messageInfo.getMessage();
        int type = messageInfo.getType();
        // Null info, empty text or a negative type gives null, so no packet is built.
        if (TextUtils.isEmpty(message) || type < 0) {
            return null;
        }

        int version = messageInfo.getVersionCode();
        boolean hs = messageInfo.isHs();
        boolean isLeftRightStyle = messageInfo.isSmallScreen();

        message = TextEncoder.encode(message);
        message = truncateForScreen(message, type, hs, isLeftRightStyle);

        byte[] msgByte = message.getBytes(StandardCharsets.UTF_8);
        byte[] content = new byte[msgByte.length + 1];
        // Truncation uses the raw type, while the type byte here is mapped using the device
        // version.
        content[0] = (byte) (MessageTypeMapper.mapType(type, version) & 0xFF);
        System.arraycopy(msgByte, 0, content, 1, msgByte.length);

        return PacketBuilder.buildPacket(0x41, content);
    }
}
