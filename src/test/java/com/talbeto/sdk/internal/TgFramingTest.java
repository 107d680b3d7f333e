/*
 * Checks the framing of QuickReplyParser and BluetoothMacParser against frames built here. reply()
 * turns a request into a watch answer, and fragment() cuts a frame into chunks that start with a
 * marker, so the parser has to join them. The tests check the parser's return codes and its
 * result.
 */
package com.talbeto.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talbeto.sdk.bean.TGQuickReply;

import java.util.Arrays;

import org.junit.Test;

public class TgFramingTest {

    /** The watch's reply to a request: its header echoed, a new length, payload, CRC. */
    private static byte[] reply(byte[] request, byte[] payload) {
        // The frame is 11 header bytes, the payload and a 2-byte CRC; for the 6-byte payload below
        // that makes 19 bytes.
        byte[] frame = new byte[11 + payload.length + 2];
        // Skips the request's marker at index 0, so the request's length byte at index 6 lands at
        // frame index 5 and is overwritten with 11 + 6 = 17.
        System.arraycopy(request, 1, frame, 0, 11);
        frame[5] = (byte) (11 + payload.length);
        System.arraycopy(payload, 0, frame, 11, payload.length);
        // The CRC covers everything before its own two bytes and is stored low byte first.
        short crc = Crc16.compute(frame.length - 2, frame);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    private static byte[] fragment(byte[] frame, int from, int to) {
        // Each chunk is the '3' marker followed by frame bytes from up to, but not including, to.
        byte[] out = new byte[to - from + 1];
        out[0] = '3';
        System.arraycopy(frame, from, out, 1, to - from);
        return out;
    }

    @Test
    public void quickReplyFrameGoesOutAndComesBackInFragments() {
        QuickReplyParser packet = new QuickReplyParser();
        byte[] request = packet.nextPacket(64);
        // marker, magic DA AD DA AD, category 1, length 11, command 22
        assertEquals(14, request.length);
        assertEquals(
                Arrays.toString(new byte[]{'3', -38, -83, -38, -83, 1, 11, 0, 22, 0}),
                Arrays.toString(Arrays.copyOf(request, 10)));
        assertEquals(2, packet.onWrite(request));

        // type 1, index 2, content "hi" (3 bytes, NUL-terminated)
        byte[] frame = reply(request, new byte[]{1, 2, 3, 'h', 'i', 0});
        // The first chunk holds the header and one payload byte; the second holds the other five
        // payload bytes and the CRC, so there is a result only after the parser joins them.
        assertEquals(1024, packet.onResponse(fragment(frame, 0, 12)));
        assertEquals(2056, packet.onResponse(fragment(frame, 12, frame.length)));
        TGQuickReply result = (TGQuickReply) packet.getResult();
        assertEquals(1, result.getMsgType());
        assertEquals(2, result.getMsgIndex());
        assertEquals("hi", result.getContent());
    }

    @Test
    public void replyWithBadChecksumEndsWithoutResult() {
        QuickReplyParser packet = new QuickReplyParser();
        byte[] frame = reply(packet.nextPacket(64), new byte[]{1, 2, 3, 'h', 'i', 0});
        // Flipping the low bit of index 12, the second payload byte, leaves the stored CRC wrong
        // for the frame.
        frame[12] ^= 1;
        assertEquals(656015616, packet.onResponse(fragment(frame, 0, frame.length)));
        assertNull(packet.getResult());
    }

    @Test
    public void macAddressReplyReadsAsColonSeparatedHex() {
        BluetoothMacParser parser = new BluetoothMacParser();
        // The last six bytes come out as uppercase two-digit hex joined by colons, with 0 shown as
        // 00.
        assertEquals(2056, parser.onResponse(new byte[]{2, 4, 0x0a, (byte) 0xbc, 0, 0x12, (byte) 0xff, 0x7e}));
        assertEquals("0A:BC:00:12:FF:7E", parser.getResult());
    }
}
