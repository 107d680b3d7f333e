// Stand-in for the TG watch SDK bean TGSyncSwim (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSyncSwim {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private int calories;
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    private int distance;
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    private int confirmDistance;
    public int getConfirmDistance() { return confirmDistance; }
    public void setConfirmDistance(int confirmDistance) { this.confirmDistance = confirmDistance; }
    private int trips;
    public int getTrips() { return trips; }
    public void setTrips(int trips) { this.trips = trips; }
    private int duration;
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    private int avgSwolf;
    public int getAvgSwolf() { return avgSwolf; }
    public void setAvgSwolf(int avgSwolf) { this.avgSwolf = avgSwolf; }
    private int totalStrokes;
    public int getTotalStrokes() { return totalStrokes; }
    public void setTotalStrokes(int totalStrokes) { this.totalStrokes = totalStrokes; }
    private int posture;
    public int getPosture() { return posture; }
    public void setPosture(int posture) { this.posture = posture; }
    private int poolDistance;
    public int getPoolDistance() { return poolDistance; }
    public void setPoolDistance(int poolDistance) { this.poolDistance = poolDistance; }
    private int offset;
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    private boolean haveMoreData;
    public boolean isHaveMoreData() { return haveMoreData; }
    public boolean getHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int swolf;
        public int getSwolf() { return swolf; }
        public void setSwolf(int swolf) { this.swolf = swolf; }
        private int strokesNum;
        public int getStrokesNum() { return strokesNum; }
        public void setStrokesNum(int strokesNum) { this.strokesNum = strokesNum; }
        private int posture;
        public int getPosture() { return posture; }
        public void setPosture(int posture) { this.posture = posture; }
        private int duration;
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
        private int distance;
        public int getDistance() { return distance; }
        public void setDistance(int distance) { this.distance = distance; }
    }
}
