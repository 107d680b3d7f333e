/*
 * Single-method listener that delivers one CRPWatchFaceLayoutInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

public interface WatchFaceLayoutCallback {
    void onWatchFaceLayout(CRPWatchFaceLayoutInfo info);
}
