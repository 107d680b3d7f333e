/*
 * Copies the "type" string extra from a LanguageSetActivity's launching intent into its targetType
 * field when ARouter injects that activity.
 */
package com.valrevo.langset

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LanguageSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as LanguageSetActivity
        // If the intent has no extras, or no "type" key, targetType keeps the value it already
        // had.
        substitute.targetType = substitute.intent.extras?.getString("type", substitute.targetType)
            ?: substitute.targetType
    }
}
