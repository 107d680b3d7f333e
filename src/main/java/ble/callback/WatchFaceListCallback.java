/*
 * Single-method listener that delivers one CRPWatchFaceListInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPWatchFaceListInfo;

public interface WatchFaceListCallback {
    void onWatchFaceList(CRPWatchFaceListInfo info);
}
