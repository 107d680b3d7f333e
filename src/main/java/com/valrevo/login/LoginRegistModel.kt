/*
 * A singleton model that builds parameter maps for the login, registration, verification-code,
 * password and third-party binding requests and sends them through an ApiService on the IO
 * dispatcher. Each suspend method returns the server's BaseResponse unchanged, without checking
 * it. The region host lives in a volatile field backed by SharedPreferences under
 * "region_host_item". setRegionHost writes both places, while getRegionHost reads the field first
 * and falls back to the stored JSON, caching what it parses.
 */
package com.valrevo.login

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import app.data.provider.DataFactory
import javax.inject.Inject
import javax.inject.Singleton
import app.chart.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService

@Singleton
class LoginRegistModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * Volatile, so a host set on one thread is seen by readers on other threads; null means not
     * yet loaded, or cleared.
     */
    @Volatile
    private var regionHost: RegionHost? = null

    /**
     * Created on the first request rather than at construction, so building the singleton does not
     * build the service.
     */
    private val apiService by lazy { createService(ApiService::class.java) }

    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    suspend fun bindMobile(
        abbr: String,
        code: String,
        username: String,
        phone: String,
        ephemeralKey: String
    ): BaseResponse<*> = withContext(Dispatchers.IO) {
        // A fresh map per call, whose keys become the request parameters; each suspend method that
        // builds one does the same.
        val map = mutableMapOf<String, Any>()
        map["abbr"] = abbr
        map["code"] = code
        map["username"] = username
        map["phone"] = phone
        map["ephemeralKey"] = ephemeralKey
        apiService.bindMobile(map)
    }

    suspend fun compareVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int,
        verifyCode: String
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Any>()
        map["abbr"] = abbr
        map["code"] = code
        map["username"] = username
        map["verifyType"] = verifyType
        map["verifyCode"] = verifyCode
        apiService.compareVerifyCode(map)
    }

    suspend fun getCloudStorageConfig(): BaseResponse<CloudStorageConfig> = withContext(Dispatchers.IO) {
        apiService.getAppDataUploadConfig()
    }


    suspend fun getGuestToken(): BaseResponse<String> = withContext(Dispatchers.IO) {
        apiService.getVisitorToken()
    }

    fun getRegionHost(): RegionHost? {
        // The lambda is called at once. If the field is null and the stored string is empty, it
        // returns null without caching, so the next call reads preferences again. Otherwise the
        // parsed host is kept in the field and later calls skip parsing.
        return regionHost ?: {
            val json = SPUtils.getInstance().getString("region_host_item")
            if (TextUtils.isEmpty(json)) {
                null
            } else PermissionUtils.gson.fromJson(json, RegionHost::class.java).also { regionHost = it }
        }()
    }

    suspend fun loginOrRegist(
        abbr: String,
        code: String,
        username: String,
        verifyCode: String?,
        password: String?
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Any>()
        map["abbr"] = abbr
        map["code"] = code
        map["username"] = username
        // The optional fields are added only when they are non-null, because the map holds
        // non-null Any. A call with verifyCode "1234" and a null password therefore sends only
        // abbr, code, username and verifyCode.
        verifyCode?.let { map["verifyCode"] = it }
        password?.let { map["password"] = it }
        apiService.login(map)
    }

    suspend fun resetPassword(
        abbr: String,
        code: String,
        username: String,
        password: String,
        ephemeralKey: String
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Any>()
        map["abbr"] = abbr
        map["code"] = code
        map["username"] = username
        map["password"] = password
        map["ephemeralKey"] = ephemeralKey
        apiService.resetPassword(map)
    }

    suspend fun savePassword(userId: Long, password: String): BaseResponse<*> = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Any>()
        map["userId"] = userId
        // This key is spelled "passWord", while loginOrRegist and resetPassword use "password", so
        // the key must be kept per endpoint when editing.
        map["passWord"] = password
        apiService.savePassWord(map)
    }

    suspend fun sendVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int
    ): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, Any>()
            map["abbr"] = abbr
            map["code"] = code
            map["username"] = username
            map["verifyType"] = verifyType
            apiService.verifyCode(map)
        }

    fun setRegionHost(regionHost: RegionHost?) {
        this.regionHost = regionHost
        // A null host removes the stored entry as well as the field, so getRegionHost returns null
        // after a restart instead of a stale host.
        if (regionHost != null)
            SPUtils.getInstance().put("region_host_item", PermissionUtils.gson.toJson(regionHost))
        else SPUtils.getInstance().remove("region_host_item")
    }

    suspend fun thirdPartyLogin(
        authToken: Map<String, Any>,
        code: String,
        source: String
    ): BaseResponse<LoginResultDataEnty> {
        return withContext(Dispatchers.IO) {
            // The caller's authToken map is passed through directly, not copied into a new map as
            // the other requests do.
            apiService.authTokenLoginWithRegion(authToken, code, source)
        }
    }

    suspend fun userBindThirdParty(
        abbr: String,
        code: String,
        source: String,
        username: String,
        uuid: String,
        verifyCode: String
    ): BaseResponse<LoginResultDataEnty> {
        return withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, Any>()
            map["abbr"] = abbr
            map["code"] = code
            map["source"] = source
            map["username"] = username
            map["uuid"] = uuid
            map["verifyCode"] = verifyCode
            apiService.userBindThirdParty(map)
        }
    }
}
