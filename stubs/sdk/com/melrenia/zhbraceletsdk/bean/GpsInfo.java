// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class GpsInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class GpsInfo {
    private long timestamp;
    private double latitude;
    private double longitude;
    private float speed;
    private double altitude;
    private float bearing;
    private int gpsAccuracy;
    private float horizontal_accuracy;
    private float vertical_accuracy;

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long v) { timestamp = v; }

    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }

    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }

    public float getSpeed() { return speed; }
    public void setSpeed(float v) { speed = v; }

    public double getAltitude() { return altitude; }
    public void setAltitude(double v) { altitude = v; }

    public float getBearing() { return bearing; }
    public void setBearing(float v) { bearing = v; }

    public int getGpsAccuracy() { return gpsAccuracy; }
    public void setGpsAccuracy(int v) { gpsAccuracy = v; }

    public float getHorizontal_accuracy() { return horizontal_accuracy; }
    public void setHorizontal_accuracy(float v) { horizontal_accuracy = v; }

    public float getVertical_accuracy() { return vertical_accuracy; }
    public void setVertical_accuracy(float v) { vertical_accuracy = v; }

    @Override
    public String toString() {
        return "GpsInfo{" + timestamp + ", " + latitude + ", " + longitude + ", " + speed + ", " + altitude + ", " + bearing + ", " + gpsAccuracy + ", " + horizontal_accuracy + ", " + vertical_accuracy + "}";
    }
}
