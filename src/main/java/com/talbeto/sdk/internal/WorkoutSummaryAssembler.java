/*
 * Fetches the summary of a workout for one sport type and decodes it into a WorkoutSummary. The
 * request is the (32, 3) prefix plus the sport type and 1. appendPacket gathers the body of each
 * data frame starting 33, 1 into a fixed-size buffer and logs gaps in the frame indexes.
 * decodeRecords reads fixed little-endian fields from the buffer's start. It needs at least one
 * appendPacket call before it, and getResult returns null until it runs.
 */
package com.talbeto.sdk.internal;

import com.talbeto.sdk.TGLogger;

import java.util.TimeZone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public final class WorkoutSummaryAssembler extends TwoBytePacket {
    /**
     * Index of the last data frame; starting at 0 means the first frame is expected to be 1.
     */
    public int lastIndex;
    public final int sportType;
    public final int bufferSize;
    public WorkoutSummary summary;
    public ByteBuffer dataBuffer;

    public WorkoutSummaryAssembler(int sportType, int bufferSize) {
        super((byte)32, (byte)3, 4);
        this.lastIndex = 0;
        this.sportType = sportType;
        this.bufferSize = bufferSize;
    }

    @Override
    public final byte[] buildRequest(byte firstByte, byte secondByte, int replyLength) {
        // Differs from the detail request only in its final byte, 1 instead of 2.
        return new byte[]{firstByte, secondByte, (byte)this.sportType, 1};
    }

    @Override
    public final boolean isDataPacket(byte[] packet) {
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
            // A gap is only logged; the frame is still kept.
            if (this.lastIndex + 1 != index) {
                TGLogger.e("miss data, prevIndex=" + this.lastIndex + ", index=" + index);
            }

            this.lastIndex = index;
            int spaceLeft = this.bufferSize - this.dataBuffer.position();
            // The body follows 2 prefix bytes and a 4-byte index; anything past bufferSize is
            // dropped.
            this.dataBuffer.put(packet, 6, Math.min(spaceLeft, packet.length - 6));
        }

    }

    @Override
    public final boolean matches(byte[] packet) {
        // Accepts the base class's frames plus data frames starting 33, 1.
        return super.matches(packet) || packet[0] == 33 && packet[1] == 1;
    }

    @Override
    public final void decodeRecords() {
        // The fields sit at fixed offsets and take 85 bytes in all, so bufferSize must be at least
        // 85.
        this.dataBuffer.position(0);
        WorkoutSummary result = new WorkoutSummary();
        // The two leading bytes are skipped.
        this.dataBuffer.getShort();
        int type = this.dataBuffer.get() & 255;
        result.setType(type);
        // start time is sent as seconds since the epoch in UTC
        long startDate = (long)this.dataBuffer.getInt();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(1000L * startDate);
        // Setting the zone after the instant keeps the instant but makes the field reads below use
        // UTC; e.g. 3661 seconds reads as hour 1, minute 1, second 1.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        int year = calendar.get(1);
        // Calendar months start at 0, so 1 is added.
        int month = calendar.get(2) + 1;
        int dayOfMonth = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        result.setDate(DateUtils.toDate(year, month, dayOfMonth, hour, minute, second));
        // One int between the start time and the duration is skipped.
        this.dataBuffer.getInt();
        result.setDuration(this.dataBuffer.getInt());
        result.value1 = this.dataBuffer.getInt();
        result.value2 = this.dataBuffer.getInt();
        result.value3 = this.dataBuffer.getInt();
        result.setCalories(this.dataBuffer.getInt());
        result.setDistance(this.dataBuffer.getInt());
        result.setStep(this.dataBuffer.getInt());
        result.setAvgHr(this.dataBuffer.get() & 255);
        result.setMaxHr(this.dataBuffer.get() & 255);
        result.setMinHr(this.dataBuffer.get() & 255);
        // Speeds are scaled by 10, so a raw 350 becomes 3500; the paces below are kept raw.
        result.setAvgSpeed((this.dataBuffer.getShort() & '\uffff') * 10);
        result.setMaxSpeed((this.dataBuffer.getShort() & '\uffff') * 10);
        result.setMinSpeed((this.dataBuffer.getShort() & '\uffff') * 10);
        result.setAvgPaceSecs(this.dataBuffer.getShort() & '\uffff');
        result.setMaxPace(this.dataBuffer.getShort() & '\uffff');
        result.setMinPace(this.dataBuffer.getShort() & '\uffff');
        result.setAvgStrideFrequency(this.dataBuffer.getInt());
        result.setAvgStrideLength(this.dataBuffer.getInt());
        // From here the fields are mostly unsigned shorts; paddle frequency is the only single
        // byte.
        result.setPaddleNum(this.dataBuffer.getShort() & '\uffff');
        result.setPaddleFrq(this.dataBuffer.get() & 255);
        result.setBoxingNum(this.dataBuffer.getShort() & '\uffff');
        result.setAvgSkipFrq(this.dataBuffer.getShort() & '\uffff');
        result.setSkipNum(this.dataBuffer.getShort() & '\uffff');
        result.setDumbbellNum(this.dataBuffer.getShort() & '\uffff');
        result.setRelax(this.dataBuffer.getShort() & '\uffff');
        result.setWarmUp(this.dataBuffer.getShort() & '\uffff');
        result.setFatBurning(this.dataBuffer.getShort() & '\uffff');
        result.setAerobicExercise(this.dataBuffer.getShort() & '\uffff');
        result.setAnaerobicExercise(this.dataBuffer.getShort() & '\uffff');
        result.setExtremeExercise(this.dataBuffer.getShort() & '\uffff');
        this.summary = result;
    }

    @Override
    public final Object getResult() {
        return this.summary;
    }
}
