/*
 * Implements ARouter's ISyringe to set VerifyCodeNotReceiveActivity's isPhone from the launching
 * intent's "isPhone" boolean extra. When the extra is absent, the field keeps its current value.
 */
package com.valrevo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerifyCodeNotReceiveActivity$$ARouter$$Autowired`:ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as VerifyCodeNotReceiveActivity
    substitute.isPhone = substitute.intent.getBooleanExtra("isPhone",substitute.isPhone)
  }
}
