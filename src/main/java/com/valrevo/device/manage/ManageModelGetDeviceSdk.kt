/*
 * Posts the device type, wrapped in a one-entry parameter map, through service and returns the
 * Product response.
 */
package com.valrevo.device.manage

import com.valrevo.bind.selectproduct.Product
import com.valrevo.mvvm.base.bean.BaseResponse

suspend fun ManageModel.getDeviceSdk(deviceType: String): BaseResponse<Product> {
    val paramMap = HashMap<String, Any>().apply {
        put("deviceType", deviceType)
    }
    return service.postDeviceSdk(paramMap)
}
