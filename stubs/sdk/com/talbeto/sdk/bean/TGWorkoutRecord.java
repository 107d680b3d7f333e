// Stand-in for the TG watch SDK bean TGWorkoutRecord: one workout (summary plus its samples).
package com.talbeto.sdk.bean;

import java.util.List;

public class TGWorkoutRecord {
    private TGSportRecord summary;
    private List<HeartRate> hearts;
    private List<Gps> gpsData;
    private TGSyncSwim swimData;
    private List<Pace> paceData;

    public TGSportRecord getSummary() { return summary; }
    public void setSummary(TGSportRecord summary) { this.summary = summary; }
    public List<HeartRate> getHearts() { return hearts; }
    public void setHearts(List<HeartRate> hearts) { this.hearts = hearts; }
    public List<Gps> getGpsData() { return gpsData; }
    public void setGpsData(List<Gps> gpsData) { this.gpsData = gpsData; }
    public TGSyncSwim getSwimData() { return swimData; }
    public void setSwimData(TGSyncSwim swimData) { this.swimData = swimData; }
    public List<Pace> getPaceData() { return paceData; }
    public void setPaceData(List<Pace> paceData) { this.paceData = paceData; }

    public static class HeartRate {
        private int offset;
        private int heartRate;

        public HeartRate(int offset, int heartRate) { this.offset = offset; this.heartRate = heartRate; }
        public int getOffset() { return offset; }
        public int getHeartRate() { return heartRate; }
    }

    public static class Rowing {
        private int offset;
        private int strokeNum;

        public Rowing(int offset, int strokeNum) { this.offset = offset; this.strokeNum = strokeNum; }
        public int getOffset() { return offset; }
        public int getStrokeNum() { return strokeNum; }
    }

    public static class Pace {
        private int type;
        private int offset;
        private int value;

        public Pace(int type, int offset, int value) { this.type = type; this.offset = offset; this.value = value; }
        public int getType() { return type; }
        public int getOffset() { return offset; }
        public int getValue() { return value; }
    }

    public static class Event {
        private int offset;
        private int type;

        public Event(int offset, int type) { this.offset = offset; this.type = type; }
        public int getOffset() { return offset; }
        public int getType() { return type; }
    }

    public static class Gps {
        private double latitude;
        private double longitude;
        private int offset;

        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public int getOffset() { return offset; }
        public void setOffset(int offset) { this.offset = offset; }
    }
}
