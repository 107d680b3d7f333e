/*
 * Frames a request with a numbered header and a CRC16, splits the frame into marker-prefixed
 * fragments that fit the MTU, and rebuilds the matching reply before passing it to the subclass's
 * parse. nextPacket builds the whole frame on its first call. It then returns one fragment per
 * call until sendDone is set, and onWrite reports that flag. onResponse starts a fresh receive
 * buffer when a start frame echoes this request's category, command id and sequence. It checks the
 * CRC once the declared length has arrived. Subclasses supply the command id, optional extra bytes
 * and parse.
 */
package com.talbeto.sdk.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

import util.ToastUtils;

public abstract class AbstractPacket implements Callback {
    /**
     * Shared by every packet instance, so separate requests draw distinct counter values;
     * nextPacket derives each sequence number from it.
     */
    public static final AtomicInteger sequenceCounter;
    static {
        sequenceCounter = new AtomicInteger(1);
    }
    public final byte category;
    public final short commandId;
    /**
     * Zero means the frame has not been built yet; nextPacket uses this to tell the first fragment
     * from later ones.
     */
    public short sequence;
    /**
     * Number of frame bytes already copied into fragments.
     */
    public int offset;
    public ByteBuffer sendBuffer;
    public ByteBuffer receiveBuffer;
    public Object result;
    /**
     * Value of the reply's length field, which is the reply frame size without its two CRC bytes.
     */
    public int payloadLength;
    public boolean sendDone;
    public boolean receiveDone;

    public AbstractPacket(short commandId) {
        this(commandId, 0);
    }

    public AbstractPacket(short commandId, int reserved) {
        this.sequence = 0;
        this.offset = 0;
        this.sendBuffer = null;
        this.receiveBuffer = null;
        this.sendDone = false;
        this.receiveDone = false;
        this.commandId = commandId;
        this.category = 1;
    }

    public abstract Object parse(byte[] data);

    public boolean needsAck() {
        return false;
    }

    public byte[] getExtraData() {
        return new byte[0];
    }

    @Override
    public final byte[] nextPacket(int mtu) {
        boolean firstFragment = this.sequence == 0;
        if (firstFragment) {
            // frame: magic, category, length, command id, sequence, extra data, CRC16
            this.sequence = (short)(sequenceCounter.incrementAndGet() % '\ufffe' + 1);
            byte[] extra = this.getExtraData();
            int extraLen = extra != null ? extra.length : 0;
            // The fixed part is 4 magic + 1 category + 2 length + 2 command + 2 sequence + 2 CRC =
            // 13 bytes, so GpsSyncParser's 5 extra bytes give an 18-byte frame.
            this.sendBuffer = ByteBuffer.allocate(13 + extraLen);
            this.sendBuffer.order(ByteOrder.LITTLE_ENDIAN);
            this.sendBuffer.putInt(-1378177574);
            this.sendBuffer.put(this.category);
            // The length field counts every byte before the CRC, the magic included, which is 11 +
            // extra.
            this.sendBuffer.putShort((short)(11 + extraLen));
            this.sendBuffer.putShort(this.commandId);
            this.sendBuffer.putShort(this.sequence);
            if (extraLen > 0) {
                this.sendBuffer.put(extra);
            }

            // The CRC covers all bytes written so far, which is everything except the CRC itself.
            this.sendBuffer.putShort(Crc16.compute(this.sendBuffer.position(), this.sendBuffer.array()));
        }

        // each fragment starts with the 0x33 marker byte
        ByteBuffer buffer = ByteBuffer.allocate(mtu);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte)'3');
        if (firstFragment) {
            // The marker takes one slot, so a fragment carries at most mtu - 1 frame bytes; e.g.
            // an 18-byte frame with mtu 10 goes out as 9 bytes, then the remaining 9 with sendDone
            // set.
            if (this.sendBuffer.array().length + 1 <= mtu) {
                buffer.put(this.sendBuffer.array());
                this.sendDone = true;
            } else {
                buffer.put(this.sendBuffer.array(), this.offset, mtu - 1);
                this.offset += mtu - 1;
            }
        } else if (this.sendBuffer.array().length - this.offset + 1 <= mtu) {
            buffer.put(this.sendBuffer.array(), this.offset, this.sendBuffer.array().length - this.offset);
            this.offset += this.sendBuffer.array().length - this.offset;
            this.sendDone = true;
        } else {
            buffer.put(this.sendBuffer.array(), this.offset, mtu - 1);
            this.offset += mtu - 1;
        }

        // Trimmed to the bytes written, so the last fragment may be shorter than mtu.
        byte[] output = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, output, 0, buffer.position());
        return output;
    }

    @Override
    public final int onWrite(byte[] trigger) {
        // Returns 2 once the final fragment has been produced and 4 while more remain.
        return this.sendDone ? 2 : 4;
    }

    @Override
    public boolean matches(byte[] packet) {
        // Accepts any frame with the marker byte nextPacket writes, whatever its command;
        // isValidHeader does the per-request check.
        return packet[0] == 51;
    }

    @Override
    public final String key() {
        byte first = 51;
        // The key is the marker followed by the command id, high byte first, in hex, so packets
        // with the same command share a key whatever their sequence.
        int hi = this.commandId & '\uff00';
        byte[] bytes = new byte[]{first, (byte)(hi >> 8), (byte)(this.commandId & 255)};
        return ByteUtils.toHex(bytes, 0, bytes.length);
    }

    @Override
    public final Object getResult() {
        return this.result;
    }

    @Override
    public final int getChannel() {
        return 1;
    }

    @Override
    public void release() {
        ToastUtils.release(this);
    }

    /** Whether data is a start frame echoing this packet's category, command and sequence. */
    public boolean isValidHeader(byte[] data) {
        // a start frame carries the magic right after the marker byte
        boolean startFrame = data.length > 4 && data[1] == -38 && data[2] == -83 && data[3] == -38 && data[4] == -83;
        if (startFrame) {
            ByteBuffer headerBuffer = ByteBuffer.wrap(data);
            headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // Skips the marker and magic; the fields read next follow the layout nextPacket
            // writes.
            headerBuffer.position(5);
            byte replyCategory = headerBuffer.get();
            headerBuffer.getShort();
            short replyCommandId = headerBuffer.getShort();
            short replySequence = headerBuffer.getShort();
            if (this.category == replyCategory && this.commandId == replyCommandId && this.sequence == replySequence) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int onResponse(byte[] data) {
        if (this.matches(data)) {
            // Once a reply is complete, later frames are ignored unless a subclass makes needsAck
            // return true.
            if (this.receiveDone && !this.needsAck()) {
                return 0;
            } else {
                boolean sameContext = this.isValidHeader(data);

                // A start frame for this request recreates the buffer and discards any partial
                // reply; the buffer holds the declared length plus the two CRC bytes.
                if (sameContext) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(data);
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    headerBuffer.position(5);
                    headerBuffer.get();
                    // Masked so the length reads as unsigned, 0 to 65535.
                    int payloadSize = headerBuffer.getShort() & '\uffff';
                    headerBuffer.getShort();
                    headerBuffer.getShort();
                    this.payloadLength = payloadSize;
                    this.receiveBuffer = ByteBuffer.allocate(payloadSize + 2);
                    this.receiveBuffer.order(ByteOrder.LITTLE_ENDIAN);
                }

                // Completes only when this frame's bytes after the marker bring the total to
                // exactly payloadLength + 2; e.g. with payloadLength 20 and 10-byte frames the
                // buffer holds 9, then 18, and a 5-byte frame adds the last 4.
                if (this.receiveBuffer != null && this.receiveBuffer.position() + data.length - 1 == this.payloadLength + 2) {
                    this.receiveBuffer.put(data, 1, data.length - 1);
                    // Steps back over the CRC just written so it can be read; that leaves the
                    // position at payloadLength + 2, so position() - 2 below is payloadLength.
                    this.receiveBuffer.position(this.receiveBuffer.position() - 2);
                    int actualCrc = this.receiveBuffer.getShort() & '\uffff';
                    if (actualCrc != (Crc16.compute(this.receiveBuffer.position() - 2, this.receiveBuffer.array()) & '\uffff')) {
                        this.receiveDone = true;
                        // A CRC mismatch still marks the reply done, and result stays unset.
                        return 656015616;
                    } else {
                        // Parse receives the whole reply frame except the CRC, header included,
                        // which is why the parsers skip 11 bytes.
                        byte[] payload = new byte[this.payloadLength];
                        System.arraycopy(this.receiveBuffer.array(), 0, payload, 0, this.payloadLength);
                        this.result = this.parse(payload);
                        this.receiveDone = true;
                        return 2056;
                    }
                } else {
                    // Frames that arrive before any matching start frame are dropped, yet they are
                    // still answered with 1024.
                    if (this.receiveBuffer != null) {
                        this.receiveBuffer.put(data, 1, data.length - 1);
                    }

                    return 1024;
                }
            }
        } else {
            return 0;
        }
    }
}
