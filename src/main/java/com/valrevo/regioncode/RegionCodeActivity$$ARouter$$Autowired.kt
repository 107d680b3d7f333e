/*
 * Copies intent extras into RegionCodeActivity's annotated fields when ARouter.inject is called
 * with that activity. The cast throws ClassCastException for any other target.
 */
package com.valrevo.regioncode

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `RegionCodeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RegionCodeActivity
        // A missing extra keeps the field's current value, so regionCodeType stays 2 by default
        // and regionCode stays as it was.
        substitute.regionCodeType = substitute.intent.getIntExtra("region_code_type", substitute.regionCodeType)
        substitute.regionCode = if (substitute.intent.extras == null) substitute.regionCode else substitute.intent.extras!!.getString("region_code", substitute.regionCode)
        // This line has no fallback, so an absent region_item sets the field to null.
        substitute.regionItem = substitute.intent.getParcelableExtra("region_item")
    }
}
