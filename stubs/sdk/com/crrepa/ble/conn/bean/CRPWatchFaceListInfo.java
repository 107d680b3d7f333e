// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPWatchFaceListInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPWatchFaceListInfo {
    private int total;
    private List<WatchFaceBean> watchFaceList;

    public CRPWatchFaceListInfo(int total, List<WatchFaceBean> watchFaceList) {
        this.total = total;
        this.watchFaceList = watchFaceList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WatchFaceBean> getWatchFaceList() {
        return watchFaceList;
    }

    public void setWatchFaceList(List<WatchFaceBean> watchFaceList) {
        this.watchFaceList = watchFaceList;
    }

    public static class WatchFaceBean {
        private int id;
        private String type;
        private int height;

        public WatchFaceBean(int id, String type, int height) {
            this.id = id;
            this.type = type;
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
