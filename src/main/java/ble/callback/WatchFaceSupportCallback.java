/*
 * Single-method listener that delivers one CRPSupportWatchFaceInfo bean to its caller.
 */
package ble.callback;

import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;

public interface WatchFaceSupportCallback {
    void onWatchFaceSupport(CRPSupportWatchFaceInfo info);
}
