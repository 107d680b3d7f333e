// Stand-in for the TG watch SDK bean TGUnitConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGUnitConfig {
    private int language;
    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }
    private int distance;
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    private int weight;
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    private int temp;
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    private int timeMode;
    public int getTimeMode() { return timeMode; }
    public void setTimeMode(int timeMode) { this.timeMode = timeMode; }
}
