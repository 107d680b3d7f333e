/*
 * A watch-face listener whose three hooks, for the layout result, a layout change and a background
 * change, all default to empty bodies, so overriding any of them is optional.
 */
package app.data

import ble.callback.WatchFaceLayoutCallback
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo

interface WatchFaceListener {
    fun onResult(callback: WatchFaceLayoutCallback) {}
    fun onLayoutChanged(info: CRPWatchFaceLayoutInfo) {}
    fun onBackgroundChanged(watchFaceInfo: CRPWatchFaceBackgroundInfo) {}
}
