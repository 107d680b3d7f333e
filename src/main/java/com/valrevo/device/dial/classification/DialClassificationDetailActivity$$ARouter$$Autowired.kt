/*
 * Copies the launching intent's "id" and "name" extras into the matching fields of
 * DialClassificationDetailActivity when inject() is handed that activity.
 */
package com.valrevo.device.dial.classification

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DialClassificationDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as DialClassificationDetailActivity

        // A missing extra keeps the field's current value.
        targetContext.classificationId = targetContext.intent.getLongExtra("id", targetContext.classificationId ?: 0L)
        // When the intent carries no extras at all, the safe call yields null and the name is set
        // to null.
        targetContext.classificationName = targetContext.intent.extras?.getString("name", targetContext.classificationName)
    }
}
