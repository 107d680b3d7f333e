/*
 * Copies the "woman_health_data" parcelable extra from the launching intent into
 * WomenHealthSetActivity.womenHealData. The activity runs this through
 * ARouter.getInstance().inject(this) in initData. A target of any other type fails the cast.
 */
package com.valrevo.health.womanhealth

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WomenHealthSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        target as WomenHealthSetActivity
        target.womenHealData = target.intent.getParcelableExtra("woman_health_data")
    }
}
