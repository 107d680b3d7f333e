/*
 * Copies the routing extras into a BindDeviceActivity when ARouter injects it, so the activity's
 * intent must already be set. Name, address and fromQrcode fall back to the activity's current
 * values, while product and device are read as Parcelables.
 */
package com.valrevo.onboarding.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looked up by ARouter through this exact class name.
 */
class `BindDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BindDeviceActivity
        // With no extras bundle at all, the elvis keeps the current name; address works the same
        // way.
        substitute.deviceName = substitute.intent.extras?.getString("name", substitute.deviceName)
                ?: substitute.deviceName
        substitute.deviceAddress = substitute.intent.extras?.getString("address", substitute.deviceAddress)
                ?: substitute.deviceAddress
        // A missing extra sets product to null instead of keeping an earlier value; device behaves
        // alike.
        substitute.product = substitute.intent.getParcelableExtra("product")
        substitute.device = substitute.intent.getParcelableExtra("device")
        substitute.isFromQrcode = substitute.intent.getBooleanExtra("fromQrcode", substitute.isFromQrcode)
    }
}
