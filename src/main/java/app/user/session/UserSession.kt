/*
 * Keeps the current user's session in memory, backed by SPUtils preferences. Each getter returns
 * the in-memory value if it is set and otherwise reads the stored one. Each setter updates memory
 * and storage together. The login result is parsed from stored JSON on first access and published
 * through LiveData. Device id changes are published through a StateFlow. logout clears the user
 * fields and switches the login type to visitor.
 */
package app.user.session

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.valrevo.login.bean.LoginResultDataEnty
import app.chart.PermissionUtils
import app.date.DateUtils
import app.date.PrefKeys
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

object UserSession {

    /**
     * Zero means "not cached"; the getters then fall back to preferences.
     */
    private var cachedUserId: Long = 0
    private var currentDeviceId: Long = 0
    private var cachedLoginResult: LoginResultDataEnty? = null
    private var loginType: String? = null

    /**
     * Starts at -1, so the first updateDeviceId call with any real id, including 0, emits.
     */
    private val deviceIdFlow = MutableStateFlow<Long>(-1)
    val deviceIdFlowStateFlow = deviceIdFlow

    private var accessToken: String = ""
    private val loginResultLiveData = MutableLiveData<LoginResultDataEnty>()

    fun getUserId(): Long {
        return if (cachedUserId != 0L) cachedUserId else SPUtils.getInstance().getLong(PrefKeys.getUserId())
    }

    fun getCurrentDeviceId(): Long {
        return if (currentDeviceId != 0L) currentDeviceId else SPUtils.getInstance().getLong("current_device_id")
    }

    /**
     * A unit of 0 maps to 1 and any other value maps to 2. Without a login result, the region
     * feature flag decides instead.
     */
    fun getUnit(): Int {
        val unit = getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
        return if (unit == 0) {
            1
        } else {
            2
        }
    }

    fun getUnitOrDefault(): Int {
        // Uses the same 0 to 1, otherwise 2 mapping, but falls back to the overseas feature flag.
        val unit = getLoginResult()?.unit ?: PermissionUtils.getOverseasFeatureFlag()
        return if (unit == 0) {
            1
        } else {
            2
        }
    }

    fun getBirthDate(): Date {
        // A missing or empty birthday yields the current date.
        return if (getLoginResult()?.birthday.isNullOrEmpty()) {
            Date()
        } else {
            DateUtils.parseDate(getLoginResult()?.birthday!!)
        }
    }

    fun getHeight(): Int {
        // Defaults to 170 when there is no login result or height; getWeight uses 65 the same way.
        return getLoginResult()?.height?.toInt() ?: 170
    }

    fun getGenderCode(): Int {
        val gender = getLoginResult()?.gender
        // Only "M" gives 1. Null, "F" and anything else give 0, so isFemale is also true when
        // gender is unknown.
        return if (gender == "M") 1 else 0
    }

    fun getLoginType(): String? {
        // Lookup order is memory, then stored "loginType", then a derived value: a positive user
        // id gives "APP", otherwise "visitor".
        return if (TextUtils.isEmpty(loginType)) {
            val type = SPUtils.getInstance().getString("loginType", null)
            if (TextUtils.isEmpty(type)) {
                if (getUserId() > 0) "APP" else "visitor"
            } else type
        } else loginType
    }

    fun getAccessToken(): String {
        return if (TextUtils.isEmpty(accessToken)) {
            SPUtils.getInstance().getString("access_token")
        } else accessToken
    }

    fun getLoginResultLiveData(): MutableLiveData<LoginResultDataEnty> = loginResultLiveData

    fun getLoginResult(): LoginResultDataEnty? {
        // Parsed once and cached. When nothing is stored, it returns null without caching, so
        // later calls read storage again.
        if (cachedLoginResult == null) {
            val userInfo = SPUtils.getInstance().getString(PrefKeys.getUserInfo())
            if (TextUtils.isEmpty(userInfo)) return null
            val result = PermissionUtils.gson.fromJson(
                userInfo,
                LoginResultDataEnty::class.java
            )
            cachedLoginResult = result
            // postValue delivers to observers asynchronously, unlike the direct value assignment
            // in setLoginResult.
            loginResultLiveData.postValue(result)
        }
        return cachedLoginResult
    }

    fun getWeight(): Int {
        return getLoginResult()?.weight?.toInt() ?: 65
    }

    fun isVisitor(): Boolean {
        return getLoginType() == "visitor"
    }

    fun isFemale(): Boolean {
        return getGenderCode() == 0
    }

    fun getTempUnit(): Int {
        val tempUnit = getLoginResult()?.tempUnit ?: PermissionUtils.getRegionFeatureFlag()
        return if (tempUnit == 0) {
            1
        } else {
            2
        }
    }

    fun updateDeviceId(deviceId: Long) {
        // Compares against the flow's value rather than currentDeviceId. The id is persisted
        // before emitting, so collectors that call getCurrentDeviceId see the new id.
        if (deviceIdFlow.value != deviceId) {
            setCurrentDeviceId(deviceId)
            deviceIdFlow.value = deviceId
        }
    }

    fun setAccessToken(value: String) {
        accessToken = value
        SPUtils.getInstance().put("access_token", value)
    }

    fun setUserId(value: Long) {
        cachedUserId = value
        SPUtils.getInstance().put(PrefKeys.getUserId(), value)
    }

    fun setLoginResult(value: LoginResultDataEnty?) {
        cachedLoginResult = value
        if (value != null) {
            val json = PermissionUtils.gson.toJson(value)
            SPUtils.getInstance().put(PrefKeys.getUserInfo(), json)
        } else {
            // A null result clears storage and memory, but the LiveData keeps its last value
            // because it is only updated for non-null results.
            SPUtils.getInstance().remove(PrefKeys.getUserInfo())
        }
        if (value != null) loginResultLiveData.value = value
    }

    fun setLoginType(value: String?) {
        loginType = value
        SPUtils.getInstance().put("loginType", value)
    }

    fun setCurrentDeviceId(deviceId: Long) {
        currentDeviceId = deviceId
        // Zero or negative ids remove the stored key instead of storing them.
        if (deviceId <= 0) {
            SPUtils.getInstance().remove("current_device_id")
        } else {
            SPUtils.getInstance().put("current_device_id", deviceId)
        }
    }

    fun logout() {
        // After logout, isVisitor is true. getLoginResult also returns null, because storage is
        // cleared and the cache is null.
        SPUtils.getInstance().put(PrefKeys.getUsername(), "")
        SPUtils.getInstance().put(PrefKeys.getUserInfo(), "")
        setUserId(0L)
        setCurrentDeviceId(0L)
        setLoginResult(null)
        setLoginType("visitor")
        setAccessToken("")
    }

    // 与 logout 相同
    fun resetSession() = logout()

    // 按用户键存储是否跳过绑定联系方式
    fun setSkipBindContact(userId: Long, skip: Boolean) {
        // The key includes the user id, so each user's choice is kept separately and logout does
        // not clear it.
        SPUtils.getInstance().put("IS_SKIP_BIND_CONTACT_NUMBER_" + userId, skip)
        // isPhone changes only on the in-memory object; it is not written to storage unless
        // setLoginResult saves this object again.
        val loginResult = getLoginResult()
        // 同时将内存中用户信息的 phone 置为 2
        loginResult?.isPhone = 2
    }

    // Whether this user chose to skip binding a contact number (set by setSkipBindContact).
    fun isBindingSkipped(userId: Long): Boolean =
        SPUtils.getInstance().getBoolean("IS_SKIP_BIND_CONTACT_NUMBER_" + userId, false)
}
