/*
 * Copies the launching intent's extras into an InputVerifyCodeActivity's routed fields. Each field
 * keeps its current value when its extra is absent. inject therefore has to run after the intent
 * is set and before the fields are read.
 */
package com.valrevo.login

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `InputVerifyCodeActivity$$ARouter$$Autowired`: ISyringe {

   private var serializationService: SerializationService? = null

   override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws if any other object is passed in.
        val target = `object` as InputVerifyCodeActivity
        target.verifyCodeType = target.intent.getIntExtra("verify_code_type", target.verifyCodeType)
        target.username = target.intent.extras?.getString("username", target.username) ?: target.username
        target.phoneNumber = target.intent.extras?.getString("phone_number", target.phoneNumber) ?: target.phoneNumber
        target.source = target.intent.extras?.getString("source", target.source) ?: target.source
        target.uuid = target.intent.extras?.getString("uuid", target.uuid) ?: target.uuid
   }
}
