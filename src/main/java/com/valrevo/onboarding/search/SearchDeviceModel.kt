/*
 * Supplies data for the device search screen: a bound-device check against the local database, and
 * paged product series fetched from the API. Each call runs on the IO dispatcher inside a suspend
 * function.
 */
package com.valrevo.onboarding.search

import app.data.provider.DataFactory
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.product.series.Series
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchDeviceModel @Inject constructor(
        dataRepository: DataFactory
) : BaseModel(dataRepository) {

    private val service by lazy {
        createService(ApiService::class.java)
    }

    /**
     * The service and the DAO are created on first use, not when the model is injected.
     */
    private val deviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    /**
     * 查询当前设备是否被绑定过
     */
    suspend fun isBoundDevice(mac: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A device counts as bound only when the DAO finds a row for both the current user and
            // this MAC.
            deviceDao.getBoundDevice(UserSession.getUserId(), mac) != null
        }
    }

    /**
     * 获取产品系列
     */
    suspend fun getProductSeries(page: Int, pageSize: Int): BaseResponse<Page<Series>> {
        return withContext(Dispatchers.IO) {
            val hashMap = HashMap<String, Any>()
            hashMap["page"] = page
            hashMap["size"] = pageSize
            service.getAppDevice(hashMap)
        }
    }

}
