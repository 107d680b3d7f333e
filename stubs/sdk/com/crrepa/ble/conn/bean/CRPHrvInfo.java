// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPHrvInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.Date;
import java.util.List;

public class CRPHrvInfo {
    private Date date;
    private int ativeLevel;
    private List<Integer> rriList;

    public CRPHrvInfo() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getAtiveLevel() {
        return ativeLevel;
    }

    public void setAtiveLevel(int ativeLevel) {
        this.ativeLevel = ativeLevel;
    }

    public List<Integer> getRriList() {
        return rriList;
    }

    public void setRriList(List<Integer> rriList) {
        this.rriList = rriList;
    }
}
