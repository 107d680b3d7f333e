/*
 * Requests one page of product groups, sending the page number and size to the API on the IO
 * dispatcher, and returns the paged response unchanged.
 */
package com.valrevo.product.series

import com.valrevo.http.Page
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.data.provider.DataFactory

class SeriesModel @Inject constructor(
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    private val service by lazy { createService(ApiService::class.java) }

    suspend fun getProductSeries(page: Int, pageSize: Int): BaseResponse<Page<Series>> {
        return withContext(Dispatchers.IO) {
            // The request parameters go out under the keys page and size.
            service.getAppDevice(HashMap<String, Any>().apply {
                put("page", page)
                put("size", pageSize)
            })
        }
    }
}
