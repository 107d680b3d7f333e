/*
 * Fills SearchDeviceActivity.products from the "products" Serializable extra when ARouter injects
 * the activity.
 */
package com.valrevo.onboarding.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.product.Product
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looked up by ARouter through this exact class name.
 */
class `SearchDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SearchDeviceActivity
        // The element type is not checked by the cast, and a missing extra sets products to null
        // rather than keeping an earlier list.
        substitute.products = substitute.intent.getSerializableExtra("products") as java.util.ArrayList<Product>?
    }
}
