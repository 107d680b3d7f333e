/*
 * Copies the "sport_type" int extra from a SportMapActivity's launch intent into its sportType
 * field. The current value is kept when the extra is missing.
 */
package com.valrevo.sport.map

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `SportMapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a SportMapActivity.
        val substitute = target as SportMapActivity
        substitute.sportType = substitute.intent.getIntExtra(
            "sport_type", substitute.sportType
        )
    }
}
