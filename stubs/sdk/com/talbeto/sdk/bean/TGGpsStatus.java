// Stand-in for the TG watch SDK bean TGGpsStatus (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGGpsStatus {
    private int runStatus;
    public int getRunStatus() { return runStatus; }
    public void setRunStatus(int runStatus) { this.runStatus = runStatus; }
    private int validHours;
    public int getValidHours() { return validHours; }
    public void setValidHours(int validHours) { this.validHours = validHours; }
}
