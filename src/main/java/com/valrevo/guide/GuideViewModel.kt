/*
 * Backs the agreement and privacy links. Each click first checks connectivity, then fetches a URL
 * from GuideModel under a loading dialog and opens it in the web activity through ARouter. A null
 * or empty URL ends the call with no navigation and no toast, and a failed fetch becomes a toast.
 */
package com.valrevo.guide

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Application
import app.ext.showToast
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class GuideViewModel @Inject constructor(
    val app: Application,
    val model: GuideModel,
) : DataViewModel<GuideModel>(app, model) {

    /**
     * Loads the agreement URL with fetchGuides. The privacy handler follows the same flow with
     * fetchGuideText and a different title.
     */
    fun agreementClick() {
        // Without a connection no request starts, and only the check-network toast is shown.
        if (!NetworkUtils.isConnected()) {
            showToast(app,R.string.please_check_network_connection)
            return
        }
        launch(
            showDialog = true,
            block = {
                val result = model.fetchGuides()
                if (result.data?.isNotEmpty()==true){
                    ARouter.getInstance().build("/web/activity")
                        .withString("web_title",  app.getString(R.string.agreement_back))
                        .withString("web_url",  result.data)
                        .navigation(app)
                }

            },
            error = { e ->
                if (e is ApiException){
                    // An ApiException shows its own message, or the generic network-error text
                    // when that message is null. Any other throwable gets the generic text.
                    showToast(app,e.message ?:  app.getString(R.string.toast_network_error))
                }else {
                    showToast(app,R.string.toast_network_error)
                }
            }
        )


    }
    fun privacyClick() {
        if (!NetworkUtils.isConnected()) {
            showToast(app,R.string.please_check_network_connection)
            return
        }
        launch(
            showDialog = true,
            block = {
                val result = model.fetchGuideText()
                if (result.data?.isNotEmpty()==true){
                    ARouter.getInstance().build("/web/activity")
                        .withString("web_title",  app.getString(R.string.privary_back))
                        .withString("web_url",  result.data)
                        .navigation(app)
                }

            },
            error = { e ->
                if (e is ApiException){
                    showToast(app,e.message ?:  app.getString(R.string.toast_network_error))
                }else {
                    showToast(app, R.string.toast_network_error)
                }
            }
        )
    }
}
