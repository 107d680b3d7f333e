/*
 * Backs the login and registration screens: each suspend method switches to Dispatchers.IO and
 * then calls the ApiService directly, reads guest-device data from the local device DAO, or passes
 * its arguments plus this model to a request helper. The service and DAO are created lazily and,
 * since the class is a singleton, shared by every caller. The region host lives in a volatile
 * field that mirrors a JSON string in SharedPreferences. loadRegionHost fills the field on first
 * read, and setRegionHost updates the field and the stored copy together.
 */
package com.valrevo.loginregist

import android.text.TextUtils
import app.network.ApiService
import chart.AppStateUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.regioncode.v2.RegionHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.DataRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRegistModel @Inject constructor(dataRepository: DataRepository) : BaseModel(dataRepository) {

    /**
     * getService runs only on the first access. Every later request reuses that same instance.
     */
    private val apiService by lazy {
        getService(ApiService::class.java)
    }

    // Cached region host, persisted as JSON under "region_host_item"
    @Volatile
    private var regionHost: RegionHost? = null

    /**
     * The database is opened only when the DAO is first needed, then kept for the model's
     * lifetime.
     */
    private val deviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    suspend fun getGuestToken(): BaseResponse<String> =
        withContext(Dispatchers.IO) { apiService.getVisitorToken() }

    /**
     * Runs on IO so the DAO query never blocks the calling thread, which is usually the main one.
     */
    suspend fun getGuestDeviceSize(): Int = withContext(Dispatchers.IO) { deviceDao.guestDeviceSize }

    suspend fun getAllGuestDevices(): List<DBDeviceBean> = withContext(Dispatchers.IO) { deviceDao.allGuestDevices }

    suspend fun sendVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int
    ): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            // The model hands itself to the helper along with the raw fields and returns the
            // helper's response unchanged.
            sendVerifyCodeRequest(
                abbr,
                code,
                username,
                verifyType,
                this@LoginRegistModel
            )
        }

    suspend fun compareVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int,
        verifyCode: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // A fresh map is built per call. verifyType goes in as an Int rather than text, and
            // the keys are the parameter names sent to the server.
            apiService.compareVerifyCode(params = mutableMapOf<String, Any>().apply {
                this["abbr"] = abbr
                this["code"] = code
                this["username"] = username
                this["verifyType"] = verifyType
                this["verifyCode"] = verifyCode
            })
        }

    suspend fun loginOrRegist(
        abbr: String,
        code: String,
        username: String,
        password: String,
        verifyCode: String
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        return@withContext loginOrRegistRequest(
            abbr,
            code,
            username,
            password,
            verifyCode,
            this@LoginRegistModel
        )
    }

    suspend fun thirdPartyLogin(
        authToken: Map<String, Any>,
        code: String,
        source: String
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        // The third-party token map is forwarded untouched together with the region code and
        // source.
        return@withContext apiService.authTokenLoginWithRegion(
            authToken,
            code,
            source
        )
    }

    suspend fun userBindThirdParty(
        abbr: String,
        code: String,
        username: String,
        password: String,
        verifycode: String,
        inCodes: String
    ): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
        // Named arguments keep the adjacent String parameters, such as verifycode and inCodes,
        // from being swapped silently.
        return@withContext userBindThirdPartyRequest(
            abbr = abbr,
            code = code,
            username = username,
            password = password,
            verifycode = verifycode,
            inCodes = inCodes,
            model = this@LoginRegistModel
        )
    }

    suspend fun resetPassword(
        abbr: String,
        code: String,
        username: String,
        password: String,
        verifyCode: String
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        return@withContext resetPasswordRequest(
            abbr,
            code,
            username,
            password,
            verifyCode,
            this@LoginRegistModel
        )
    }

    suspend fun bindMobile(
        abbr: String,
        code: String,
        username: String,
        verifycode: String,
        inCodes: String
    ): BaseResponse<*> = withContext(Dispatchers.IO) {
        bindMobileRequest(
            abbr = abbr,
            code = code,
            username = username,
            verifycode = verifycode,
            inCodes = inCodes,
            model = this@LoginRegistModel
        )
    }


    suspend fun savePassword(userId: Long, password: String): BaseResponse<*> = withContext(Dispatchers.IO) {
        savePasswordRequest(userId, password, this@LoginRegistModel)
    }

    /**
     * The field is returned if set. Otherwise the stored JSON is parsed once and cached. If
     * nothing is stored, null is returned and the field stays null, so the next call checks the
     * preferences again.
     */
    fun loadRegionHost(): RegionHost? {
        if (regionHost == null) {
            val regionHostString = SPUtils.getInstance().getString("region_host_item")
            if (!TextUtils.isEmpty(regionHostString)) {
                regionHost = AppStateUtils.gson.fromJson(
                    regionHostString,
                    RegionHost::class.java
                )
                return regionHost
            }
            return null
        }
        return regionHost
    }

    /**
     * Passing null clears both the field and the stored key, so a later loadRegionHost cannot
     * bring back the old host.
     */
    fun setRegionHost(regionHostItem: RegionHost?) {
        regionHost = regionHostItem
        if (regionHostItem != null) {
            AppStateUtils.gson.toJson(regionHostItem).also {
                SPUtils.getInstance().put("region_host_item", it)
            }
        } else {
            SPUtils.getInstance().remove("region_host_item")
        }
    }
}
