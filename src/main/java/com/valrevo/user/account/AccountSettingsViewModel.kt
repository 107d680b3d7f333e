/*
 * Links, lists and unlinks third-party sign-in accounts for the signed-in user and shows each
 * provider's state as an open or closed icon on the binding passed in. loginAutoToken sends a
 * provider token and, when the server replies with is_binding 1, passes the returned source and
 * uuid to userBindingThirdParty. That method submits the link and then reloads the state through
 * getThirdPartyBindingInfo. getThirdPartyBindingInfo fills thirdPartyList, which
 * thirdPartyUnbundling searches for the id to send. Unbinding therefore finds nothing until a load
 * has returned at least one account. All network work runs inside BaseViewModel's launch blocks.
 */
package com.valrevo.user.account

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.PrefKeys
import app.ext.showToast
import app.ext.showToastRes
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.device.DeviceModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

class AccountSettingsViewModel @Inject constructor(
    val app: Application,
    val accountSettingModel: AccountSettingModel,
    deviceModel: DeviceModel,
) : BaseViewModel<AccountSettingModel>(app, accountSettingModel) {
    val isSuccessFacebookBing: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val isSuccessLineBing: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val isSuccessGoogleBing: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Holds the last non-empty binding list from the server, replacing the old one on each such
     * load; only thirdPartyUnbundling reads it.
     */
    private var thirdPartyList = mutableListOf<ThirdEnty>()

    fun loginAutoToken(
        mActivity: Activity,
        source: String,
        authToken: Map<String, Any>,
        viewBinding: ActivityAccountSetBinding
    ) {
        launch(true) {
            // The area code comes from preferences, with "1" used when none is stored, and is sent
            // along with the token and source.
            val areaNumber = SPUtils.getInstance().getString(PrefKeys.currentAreaCode, "1")
            val bindingInfo = accountSettingModel.postWithParams(authToken, source,areaNumber)
            // Any code other than 200, or a null response, skips parsing and shows the response
            // message as a toast.
            if (bindingInfo?.code == 200) {
                // The unchecked cast expects Gson to have parsed data into a LinkedTreeMap;
                // wrapping it in a JSONObject gives typed getInt and getString reads, and any
                // other data type throws inside the launch block.
                val linkedTreeMap = bindingInfo.data as LinkedTreeMap<String, *>
                val jsonObject: JSONObject = JSONObject(linkedTreeMap)
                if (jsonObject.has("is_binding")) {
                    // A value of 0 only shows a toast and 1 leads to a bind request, while any
                    // other value counts as bad data.
                    when (jsonObject.getInt("is_binding")) {
                        0 -> showToastRes(mActivity, R.string.account_set_is_binding)
                        1 -> {
                            val isBinding = jsonObject.getInt("is_binding")
                            val sourceStr = jsonObject.getString("source")
                            val uuid = jsonObject.getString("uuid")
                            //如果未绑定去 进行绑定
                            val authMap = HashMap<String, String>()
                            authMap.put("source", sourceStr)
                            // The user id is read from UserSession at the time of the call and
                            // sent as text.
                            authMap.put("userId", UserSession.getUserId().toString())
                            authMap.put("uuid", uuid)
                            // The source sent here is the one the server returned, not this
                            // method's source parameter; the callee starts its own launch job.
                            userBindingThirdParty(mActivity, authMap, sourceStr, viewBinding)
                        }

                        else -> showToast(mActivity, "data exception")
                    }
                } else {
                    showToast(mActivity, "data exception")
                }

            } else {
                showToast(mActivity, bindingInfo?.message.toString())
            }
        }
    }

    fun getThirdPartyBindingInfo(
        mActivity: Activity,
        userId: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        launch(true, block = {
            val thirdPartyAccounts = accountSettingModel.getThirdPartyAccounts(userId)
            if (thirdPartyAccounts.isSuccess()) {
                // This may be null or empty, and the check below handles both cases.
                val thirdPartyData = thirdPartyAccounts.data
                // Every icon is set to closed first, then the bound ones are opened. With no bound
                // accounts the cached list is left as it was.
                viewBinding.facebookActivityAccountSet.setImageResource(R.drawable.account_set_close)
                viewBinding.lineActivityAccountSet.setImageResource(R.drawable.account_set_close)
                viewBinding.wechatActivityAccountSet.setImageResource(R.drawable.account_set_close)
                viewBinding.qqActivityAccountSet.setImageResource(R.drawable.account_set_close)
                viewBinding.weiboActivityAccountSet.setImageResource(R.drawable.account_set_close)
                viewBinding.googleActivityAccountSet.setImageResource(R.drawable.account_set_close)
                if (!thirdPartyData.isNullOrEmpty()) {
                    thirdPartyList.clear()
                    thirdPartyList.addAll(thirdPartyData)
                    // Matching uses a case-insensitive substring of appName in this order, and
                    // when takes only the first match. For example, "google line" opens only the
                    // line icon because line is checked before google.
                    thirdPartyData.forEachIndexed { _, thirdEnty ->
                            when {
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("wechat") -> {
                                    viewBinding.wechatActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("qq") -> {
                                    viewBinding.qqActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("weibo") -> {
                                    viewBinding.weiboActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("facebook") -> {
                                    viewBinding.facebookActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("line") -> {
                                    viewBinding.lineActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                                thirdEnty.appName.lowercase(Locale.getDefault()).contains("google") -> {
                                    viewBinding.googleActivityAccountSet.setImageResource(R.drawable.account_set_open)
                                }
                            }
                    }

                }
            } else {
                // On a failed response, the server message is shown, or the network error text
                // when there is none; toasts here use the application context.
                showToast(app,thirdPartyAccounts.message?:app.getString(R.string.toast_network_error))
            }

        }, error = {
            when (it) {
                is ApiException -> {
                    // Exceptions from the block come here: an ApiException shows its own message,
                    // and any other error shows the generic network error string.
                    showToast(app,it.message?:app.getString(R.string.toast_network_error))
                }
                else -> {
                    showToastRes(app,R.string.toast_network_error)
                }
            }
        })
    }

    fun userBindingThirdParty(
        mActivity: Activity,
        authToken: Map<String, Any>,
        source: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        // The list is reloaded once submitMapRequest returns, and its result is not read; this
        // error handler takes no action.
        launch(showDialog = true, block = {
            accountSettingModel.submitMapRequest(authToken)
            getThirdPartyBindingInfo(
                mActivity,
                UserSession.getUserId().toString(),
                viewBinding
            )
        }, error = {
        })
    }

    fun thirdPartyUnbundling(
        mActivity: Activity,
        source: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        launch(showDialog = true, block = {
            var thirdPartyId = -1
            // first bound account whose name contains the source
            for (it in thirdPartyList) {
                // Source and cached names are compared case-insensitively as substrings, so "Line"
                // matches an entry named "LINE"; the first match wins.
                if (it.appName.lowercase(Locale.getDefault()).contains(source.lowercase(Locale.getDefault()))) {
                    thirdPartyId = it.id
                    break
                }
            }
            if (thirdPartyId != -1) {
                val map = HashMap<String, Any>()
                map["thirdPartyId"] = thirdPartyId
                // Only the cached id is sent, and the following reload refreshes both the icons
                // and the cache.
                accountSettingModel.submitMapData(map)
                getThirdPartyBindingInfo(
                    mActivity,
                    UserSession.getUserId().toString(),
                    viewBinding
                )
            }
        }, error = {
            when (it) {
                is ApiException -> {
                    // The error mapping matches getThirdPartyBindingInfo: the ApiException message
                    // first, then the generic network error text.
                    showToast(app,it.message?:app.getString(R.string.toast_network_error))
                }
                else -> {
                    showToastRes(app,R.string.toast_network_error)
                }
            }
        })
    }
}
