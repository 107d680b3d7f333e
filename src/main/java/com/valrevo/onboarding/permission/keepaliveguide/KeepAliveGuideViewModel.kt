/*
 * Supplies the keep-alive guide page with a fixed list of icon and text items, and fetches the
 * address of the background-protection web guide. startBackgroundProtect checks the connection,
 * then runs model.fetchProtectInfo inside launch with an error handler. A non-empty result opens
 * the web activity and finishes the calling page; an empty result shows a toast.
 */
package com.valrevo.onboarding.permission.keepaliveguide

import android.app.Activity
import android.app.Application
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.onboarding.permission.bean.KeepAliveGuide
import app.ext.showToast
import com.skg.watchV9.R
import java.util.Locale
import javax.inject.Inject

/**
 * 保活指导
 */
class KeepAliveGuideViewModel @Inject constructor(
    val app: Application,
    val model: KeepAliveModel
) : DataViewModel<KeepAliveModel>(app, model) {

    /**
     * 启动后台保活
     */
    fun startBackgroundProtect(activity: Activity) {
        // Without a connection no request starts; only a toast is shown.
        if (!NetworkUtils.isConnected()) {
            showToast(app, R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val response = model.fetchProtectInfo()
            if (!response.data.isNullOrEmpty()) {
                // The device brand is lowercased and appended as a query, so data "g" on brand
                // "ABC" becomes "g?brand=abc".
                ARouter.getInstance().build("/keep_alive_guide_web/activity")
                    .withString("web_title", app.getString(R.string.device_keep_alive_guide))
                    .withString("web_url", "${response.data}?brand=${Build.BRAND.lowercase(Locale.getDefault())}")
                    .navigation(activity)
                // The web page is started before this finish, so the guide page's onDestroy finds
                // it in the stack and does not open main itself.
                activity.finish()
            } else {
                showToast(app, "invalid data")
            }
        }, {
            // ApiException text is shown as given, falling back to the generic network message
            // when null; any other failure shows the generic message.
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * Builds a new list on each call, in the order the rows are displayed.
     */
    fun getGuides(): MutableList<KeepAliveGuide> {
        val list = mutableListOf<KeepAliveGuide>()
        list.add(KeepAliveGuide(R.drawable.keep_alive_guide_notificatons, R.string.keep_alive_guide_notificatons))
        list.add(KeepAliveGuide(R.drawable.keep_alive_guide_call, R.string.keep_alive_guide_call))
        list.add(KeepAliveGuide(R.drawable.keep_alive_guide_sms, R.string.keep_alive_guide_sms))
        list.add(KeepAliveGuide(R.drawable.keep_alive_guide_data, R.string.keep_alive_guide_data))
        list.add(KeepAliveGuide(R.drawable.keep_alive_guide_movement, R.string.keep_alive_guide_movement))
        return list
    }
}
