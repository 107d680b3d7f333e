/*
 * Supplies the keep-alive guide screen with a web guide page address and a fixed list of image and
 * text steps. androidBackgroundProtect checks connectivity and then fetches the URL from the model
 * through launchData. It appends the lower-cased device brand as a query parameter, routes to the
 * web activity and finishes the caller. Failures and empty results become toasts.
 */
package com.valrevo.bind.permission.keepaliveguide

import android.app.Activity
import android.app.Application
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.bind.permission.bean.KeepAliveGuide
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import app.ext.showToast
import utils.showToastText
import java.util.Locale
import javax.inject.Inject

class KeepAliveGuideViewModel @Inject constructor(
    val app: Application,
    val model: KeepAliveModel
) : DataViewModel(app, model) {

    fun androidBackgroundProtect(activity: Activity) {
        // The offline check comes first, so no request is started without a connection.
        if (!NetworkUtils.isConnected()) {
            app.showToast(R.string.please_check_network_connection)
            return
        }
        launchData(true, {
            val response = model.fetchWebUrl()
            if (!response.data.isNullOrEmpty()) {
                // Lower-cased with the default locale, so a BRAND of "HUAWEI" produces
                // "<url>?brand=huawei".
                val brand = Build.BRAND.lowercase(Locale.getDefault())
                // 打开WEB
                ARouter.getInstance().build("/keep_alive_guide_web/activity")
                    .withString("web_title", app.getString(R.string.device_keep_alive_guide))
                    .withString("web_url", "${response.data}?brand=${brand}")
                    .navigation(activity)
                // Finishing the calling activity removes it from the back stack, so backing out of
                // the web page does not return to it.
                activity.finish()
            } else {
                // Reached when the returned data is null or empty; nothing is opened and the
                // caller stays open.
                app.showToastText("invalid data")
            }
        }, {
            // An ApiException shows its own message, falling back to the generic network error
            // text when that message is null; any other failure gets the generic text.
            when (it) {
                is ApiException -> {
                    app.showToastText(
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                }

                else -> {
                    app.showToast(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * Builds a new list on each call, always in this display order: notifications, call, SMS,
     * data, movement.
     */
    fun getKeepAliveGuides(): List<KeepAliveGuide> {
        val guides = mutableListOf<KeepAliveGuide>()
        guides.add(
            KeepAliveGuide(
                R.mipmap.keep_alive_guide_notificatons,
                R.string.keep_alive_guide_notificatons
            )
        )
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_call, R.string.keep_alive_guide_call))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_sms, R.string.keep_alive_guide_sms))
        guides.add(KeepAliveGuide(R.mipmap.keep_alive_guide_data, R.string.keep_alive_guide_data))
        guides.add(
            KeepAliveGuide(R.mipmap.keep_alive_guide_movement, R.string.keep_alive_guide_movement)
        )
        return guides
    }
}
