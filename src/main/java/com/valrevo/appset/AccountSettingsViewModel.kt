/*
 * Manages an account settings screen's third-party login bindings. It loads the user's bound
 * accounts from AccountSettingModel, switches each provider icon on the screen binding between
 * open and closed, and binds or unbinds accounts. Binding starts in loginAutoToken, which sends a
 * provider token to the server and, when the reply's is_binding is 1, passes the returned source
 * and uuid to userBindingThirdParty. After a bind, or after an unbind whose record was found,
 * getThirdPartyBindingInfo runs again to redraw the icons and refill the cache.
 * thirdPartyUnbundling takes record ids from the cached thirdPartyList, so unbinding depends on an
 * earlier query.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.skg.watchV9.R
import com.valrevo.appset.enty.ThirdEnty
import com.valrevo.appset.http.AccountSettingModel
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import date.SpKeys
import session.LoginSession
import org.json.JSONObject
import javax.inject.Inject
import app.ext.showToast

class AccountSettingsViewModel @Inject constructor(
    val app: Application,
    val model: AccountSettingModel
) :
    BaseViewModel<AccountSettingModel>(app, model) {

    val isSuccessFacebookBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val isSuccessLineBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val isSuccessGoogleBing: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Holds the last non-empty query result; the unbind request needs the id values stored here.
     */
    private var thirdPartyList = mutableListOf<ThirdEnty>()

    fun getThirdPartyBindingInfo(
        mActivity: Activity,
        userId: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        // A failed result shows result.message. A thrown ApiException shows its own message, and
        // both fall back to toast_network_error when the message is null; any other throwable
        // shows toast_network_error directly.
        launch(true, {
            val result = model.queryThirdPartyList(userId)
            if (result.isSuccess()) {
                val list = result.data
                // Every icon is reset to closed first, then the bound ones are opened.
                viewBinding.OooO0oO.setImageResource(R.mipmap.account_set_close)
                viewBinding.OooOO0O.setImageResource(R.mipmap.account_set_close)
                viewBinding.OooOOo0.setImageResource(R.mipmap.account_set_close)
                viewBinding.OooOOO0.setImageResource(R.mipmap.account_set_close)
                viewBinding.OooOOoo.setImageResource(R.mipmap.account_set_close)
                viewBinding.OooO.setImageResource(R.mipmap.account_set_close)
                // If the list is null or empty, every icon stays closed and the cache keeps its
                // previous entries.
                if (list?.isNotEmpty() == true) {
                    thirdPartyList.clear()
                    thirdPartyList.addAll(list)
                    // Each entry opens at most one icon: the one for the first keyword in this
                    // chain that its lowercased appName contains. For example, "WeChat" becomes
                    // "wechat" and opens OooOOo0. An entry that matches no keyword changes
                    // nothing.
                    for (enty in list) {
                        if (enty.appName.toLowerCase().contains("wechat")) {
                            viewBinding.OooOOo0.setImageResource(R.mipmap.account_set_open)
                        } else if (enty.appName.toLowerCase().contains("qq")) {
                            viewBinding.OooOOO0.setImageResource(R.mipmap.account_set_open)
                        } else if (enty.appName.toLowerCase().contains("weibo")) {
                            viewBinding.OooOOoo.setImageResource(R.mipmap.account_set_open)
                        } else if (enty.appName.toLowerCase().contains("facebook")) {
                            viewBinding.OooO0oO.setImageResource(R.mipmap.account_set_open)
                        } else if (enty.appName.toLowerCase().contains("line")) {
                            viewBinding.OooOO0O.setImageResource(R.mipmap.account_set_open)
                        } else if (enty.appName.toLowerCase().contains("google")) {
                            viewBinding.OooO.setImageResource(R.mipmap.account_set_open)
                        }
                    }
                }
            } else {
                showToast(app, result.message ?: app.getString(R.string.toast_network_error))
            }
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }

    fun loginAutoToken(
        mActivity: Activity,
        source: String,
        authToken: Map<String, Any>,
        viewBinding: ActivityAccountSetBinding
    ) {
        launchRequest {
            // The region comes from saved preferences and defaults to "1" when none is stored.
            val region = SPUtils.getInstance()
                .getString(SpKeys.DEFAULT_REGION, "1")
            val result =
                model.loginWithAutoToken(authToken, source, region)
            if (result.code == 200) {
                // The reply data is cast to a Gson map here. Wrapping it in a JSONObject allows
                // typed reads of is_binding, source and uuid.
                val stringToMap = result.data as LinkedTreeMap<String, *>
                val jsonObject = JSONObject(stringToMap)
                if (jsonObject.has("is_binding")) {
                    // Only a value of 1 goes on to binding. A value of 0 shows
                    // account_set_is_binding, and any other value or a missing key shows "data
                    // exception".
                    when (jsonObject.getInt("is_binding")) {
                        0 -> {
                            showToast(mActivity, R.string.account_set_is_binding)
                        }
                        1 -> {
                            val isBinding = jsonObject.getInt("is_binding")
                            val identity = jsonObject.getString("source")
                            val fid = jsonObject.getString("uuid")
                            //执行第三方绑定
                            val map = HashMap<String, Any>()
                            map["source"] = identity
                            map["userId"] = LoginSession.userId.toString()
                            map["uuid"] = fid
                            userBindingThirdParty(mActivity, map, identity, viewBinding)
                        }
                        else -> {
                            showToast(mActivity, "data exception")
                        }
                    }
                } else {
                    showToast(mActivity, "data exception")
                }
            } else {
                showToast(mActivity, result.message.toString())
            }
        }
    }


    fun thirdPartyUnbundling(
        mActivity: Activity,
        source: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        launch(true, {
            // -1 means no match. If no cached entry matches, the method sends no request and shows
            // no message.
            var thirdPartyId = -1
            // Scans the cache in order and takes the first entry whose lowercased appName contains
            // the lowercased source. For example, source "Google" matches an appName of "google".
            for (i in 0..thirdPartyList.size - 1) {
                if (thirdPartyList[i].appName.toLowerCase()
                        .contains(source.toLowerCase())
                ) {
                    thirdPartyId = thirdPartyList[i].id
                    break
                }
            }
            if (thirdPartyId != -1) {
                val map = HashMap<String, Any>()
                map["thirdPartyId"] = thirdPartyId
                model.unbindThirdParty(map)
                // The refresh runs after the unbind call, so the icons and cache are rebuilt from
                // the server's updated list.
                getThirdPartyBindingInfo(
                    mActivity,
                    LoginSession.userId.toString(),
                    viewBinding
                )
            }
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }

        })
    }

    fun userBindingThirdParty(
        mActivity: Activity,
        authToken: Map<String, Any>,
        source: String,
        viewBinding: ActivityAccountSetBinding
    ) {
        launch(true, {
            // The map is sent unchanged. The icons are not set from this call's result; they
            // update through the query that follows.
            model.bindThirdParty(authToken)
            getThirdPartyBindingInfo(
                mActivity,
                LoginSession.userId.toString(),
                viewBinding
            )
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })

    }

}
