/*
 * Device helpers: one reads the connectivity service to report whether an active network is
 * usable, and the other makes an activity draw under the status bar with either light or dark
 * status bar icons.
 */
package app.date

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi

object DeviceUtils {

    /**
     * 判断网络是否连接
     */
    fun isNetworkConnected(mContext: Context): Boolean {
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // No active network yields null, and so false; otherwise the network must be both
        // connected and available.
        return info != null && info.isConnected && info.isAvailable
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setImmersiveStatusBar(activity: Activity, isLightStatusBar: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val decorView = activity.window.decorView
        if (isLightStatusBar) {//浅色系状态栏
            // Assigning here replaces any earlier visibility flags; the light-bar branch also
            // drops LAYOUT_STABLE.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
}
