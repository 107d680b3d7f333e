/*
 * Fetches the detail records of a workout for one sport type and decodes them into a
 * WorkoutDetail. The request is the (32, 3) prefix plus the sport type and 2. appendPacket copies
 * the body of each data frame starting 33, 2 into a fixed-size buffer. decodeRecords then walks
 * that buffer in 8-byte records with a running time offset. decodeRecords reads dataBuffer, so at
 * least one appendPacket call must come first, and getResult is null until it has run.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.bean.TGWorkoutRecord;
import com.talbeto.sdk.bean.WorkoutDetail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class WorkoutRecordAssembler extends TwoBytePacket {
    /**
     * Index of the last data frame seen; it starts at 0, so the first frame is expected to carry
     * index 1.
     */
    public int lastIndex;
    public final int sportType;
    /**
     * Capacity of dataBuffer; bytes beyond it are dropped.
     */
    public final int bufferSize;
    public WorkoutDetail result;
    public ByteBuffer dataBuffer;

    public WorkoutRecordAssembler(int sportType, int bufferSize) {
        super((byte)32, (byte)3, 4);
        this.lastIndex = 0;
        this.sportType = sportType;
        this.bufferSize = bufferSize;
    }

    @Override
    public final byte[] buildRequest(byte firstByte, byte secondByte, int replyLength) {
        // Differs from the summary request only in its final byte, 2 instead of 1.
        return new byte[]{firstByte, secondByte, (byte)this.sportType, 2};
    }

    @Override
    public final boolean isDataPacket(byte[] packet) {
        // Frames with the request's own prefix are not data, so appendPacket skips them.
        return packet[0] == this.firstByte && packet[1] == this.secondByte;
    }

    @Override
    public final void appendPacket(byte[] packet) {
        if (this.dataBuffer == null) {
            this.dataBuffer = ByteBuffer.allocate(this.bufferSize);
            this.dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }

        if (this.dataBuffer != null && !this.isDataPacket(packet)) {
            int index = ByteUtils.readInt(packet, 2, 4);
            // A gap is only logged; the frame is still appended and lastIndex jumps to its index.
            if (this.lastIndex + 1 != index) {
                TGLogger.e("miss data, prevIndex=" + this.lastIndex + ", index=" + index);
            }

            this.lastIndex = index;
            int spaceLeft = this.bufferSize - this.dataBuffer.position();
            // The body starts after the 2-byte prefix and the 4-byte index, and the copy is
            // clamped to the space left; e.g. 4 free bytes and a 20-byte frame copy min(4, 14) =
            // 4.
            this.dataBuffer.put(packet, 6, Math.min(spaceLeft, packet.length - 6));
        }

    }

    @Override
    public final void decodeRecords() {
        WorkoutDetail record = new WorkoutDetail();
        int offsetSec = 0;

        // records are 8 bytes each: type, time delta, then a type-specific value
        for(int i = 0; i < this.dataBuffer.array().length; i += 8) {
            // Moving to each record's start skips whatever bytes the previous record left unread.
            this.dataBuffer.position(i);
            int type = this.dataBuffer.get() & 255;
            int offset = this.dataBuffer.get() & 255;
            // Deltas add up, so records with deltas 10 and 5 fall at 10 and 15 seconds; records of
            // unknown type still add their delta.
            offsetSec += offset;
            if (type == 1) {
                LapRecord lap = new LapRecord();
                lap.time = offsetSec;
                // Three signed little-endian shorts.
                lap.value1 = this.dataBuffer.getShort();
                lap.value2 = this.dataBuffer.getShort();
                lap.value3 = this.dataBuffer.getShort();
                // Each list is created only when its first record appears, so a kind with no
                // records stays null.
                if (record.laps == null) {
                    record.laps = new ArrayList();
                }

                record.laps.add(lap);
            } else if (type == 2) {
                int heartRate = this.dataBuffer.get() & 255;
                TGWorkoutRecord.HeartRate hr = new TGWorkoutRecord.HeartRate(offsetSec, heartRate);
                if (record.heartRates == null) {
                    record.heartRates = new ArrayList();
                }

                record.heartRates.add(hr);
            } else if (type != 3 && type != 4) {
                if (type != 5 && type != 6 && type != 7) {
                    if (type == 8) {
                        int strokeNum = this.dataBuffer.getShort() & '\uffff';
                        TGWorkoutRecord.Rowing newRow = new TGWorkoutRecord.Rowing(offsetSec, strokeNum);
                        if (record.rowings == null) {
                            record.rowings = new ArrayList();
                        }

                        record.rowings.add(newRow);
                    }
                } else {
                    int paceValue = this.dataBuffer.getShort() & '\uffff';
                    TGWorkoutRecord.Pace pace = new TGWorkoutRecord.Pace(type, offsetSec, paceValue);
                    if (record.paces == null) {
                        record.paces = new ArrayList();
                    }

                    record.paces.add(pace);
                }
            } else {
                int eventType = this.dataBuffer.get() & 255;
                TGWorkoutRecord.Event event = new TGWorkoutRecord.Event(offsetSec, eventType);
                if (record.events == null) {
                    record.events = new ArrayList();
                }

                record.events.add(event);
            }
        }

        this.result = record;
    }

    @Override
    public final boolean matches(byte[] packet) {
        // Accepts the base class's frames plus data frames starting 33, 2.
        return super.matches(packet) || packet[0] == 33 && packet[1] == 2;
    }

    @Override
    public final Object getResult() {
        return this.result;
    }
}
