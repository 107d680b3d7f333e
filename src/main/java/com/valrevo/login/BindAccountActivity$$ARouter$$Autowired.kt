/*
 * Fills BindAccountActivity's fields from the extras of the intent that started it; the cast
 * throws for any other target. A key that is absent leaves its field unchanged, except
 * region_host_item.
 */
package com.valrevo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindAccountActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BindAccountActivity
    // A missing region_host_item sets regionHost to null.
    substitute.regionHost = substitute.intent.getParcelableExtra("region_host_item")
    substitute.verifyCodeType = substitute.intent.getIntExtra("verify_code_type", substitute.verifyCodeType)
    substitute.username = substitute.intent.extras?.getString("username", substitute.username) ?: substitute.username
    substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
    substitute.uuid = substitute.intent.extras?.getString("uuid", substitute.uuid) ?: substitute.uuid
  }
}
