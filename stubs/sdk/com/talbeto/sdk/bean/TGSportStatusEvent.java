// Stand-in for the TG watch SDK bean TGSportStatusEvent (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSportStatusEvent {
    private int event;
    public int getEvent() { return event; }
    public void setEvent(int event) { this.event = event; }
    private int sportType;
    public int getSportType() { return sportType; }
    public void setSportType(int sportType) { this.sportType = sportType; }
    private boolean needAppGpsData;
    public boolean isNeedAppGpsData() { return needAppGpsData; }
    public boolean getNeedAppGpsData() { return needAppGpsData; }
    public void setNeedAppGpsData(boolean needAppGpsData) { this.needAppGpsData = needAppGpsData; }
}
