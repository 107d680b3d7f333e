/*
 * Fills GuideActivity's routed fields from the Intent that launched it when ARouter.inject is
 * called.
 */
package com.valrevo.onboarding.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.valrevo.product.Product
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looked up by ARouter through this exact class name.
 */
class `GuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as GuideActivity
        // A missing extras bundle or a missing name key leaves deviceName at its current value.
        substitute.deviceName = substitute.intent.extras?.getString("name", substitute.deviceName)
                ?: substitute.deviceName
        // products is read as a Serializable extra under the key "products" and is null when that
        // extra is absent.
        substitute.products = substitute.intent.getSerializableExtra("products") as java.util.ArrayList<Product>?
    }
}
