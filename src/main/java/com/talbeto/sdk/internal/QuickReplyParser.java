/*
 * Recognises and decodes quick-reply packets into a TGQuickReply. isValidHeader checks a fixed
 * four-byte marker and matches category, command and sequence. parse then reads the message type,
 * the index, an optional reply-to field and the content, and needsAck asks for an acknowledgement.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.bean.TGQuickReply;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class QuickReplyParser extends AbstractPacket {

    public QuickReplyParser() {
        super((short) 22, 0);
    }

    @Override
    public boolean isValidHeader(byte[] data) {
        // Bytes 1 to 4 must match the fixed marker before any header field is read.
        if (data[1] != -38 || data[2] != -83 || data[3] != -38 || data[4] != -83) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(5);
        byte category = buffer.get();
        // Two bytes between the category and the command are skipped.
        buffer.getShort();
        short commandId = buffer.getShort();
        short sequence = buffer.getShort();
        return this.category == category && this.commandId == commandId && this.sequence == sequence;
    }

    @Override
    public Object parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(11);
        TGQuickReply reply = new TGQuickReply();
        reply.setMsgType(buffer.get() & 255);
        int indexFlags = buffer.get() & 255;
        reply.setMsgIndex(indexFlags & 15);
        int contentLength = buffer.get() & 255;
        int replyToLength = 0;
        // upper nibble 0xF marks a reply-to field in front of the content
        if ((indexFlags & 240) == 240) {
            // The reply-to length follows the content length, yet the reply-to bytes come first in
            // the buffer. An empty reply-to is set first, so a zero length still yields "".
            replyToLength = buffer.get() & 255;
            reply.setReplyTo("");
        }
        if (replyToLength > 0) {
            byte[] replyToBytes = new byte[replyToLength];
            buffer.get(replyToBytes, 0, replyToLength);
            int length = 0;
            // Text stops at the first zero byte; for example, 'H','i',0,0 gives "Hi".
            while (length < replyToLength && replyToBytes[length] != 0) {
                length++;
            }
            reply.setReplyTo(new String(replyToBytes, 0, length));
        }
        if (contentLength > 0) {
            byte[] contentBytes = new byte[contentLength];
            buffer.get(contentBytes, 0, contentLength);
            int length = 0;
            while (length < contentLength && contentBytes[length] != 0) {
                length++;
            }
            reply.setContent(new String(contentBytes, 0, length));
        }
        return reply;
    }

    @Override
    public boolean needsAck() {
        return true;
    }
}
