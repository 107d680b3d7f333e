// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPSleepActionInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSleepActionInfo {
    private int hour;
    private List<Integer> actionList;

    public CRPSleepActionInfo() {
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public List<Integer> getActionList() {
        return actionList;
    }

    public void setActionList(List<Integer> actionList) {
        this.actionList = actionList;
    }
}
