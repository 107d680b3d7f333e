package com.valrevo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import OooOo0.OooO0o_2

class `VerifyCodeNotReceiveActivity$$ARouter$$Autowired`:ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = OooO0o_2.OooO0OO().OooO0oO(SerializationService::class.java)
    val substitute = target as VerifyCodeNotReceiveActivity
    substitute.isPhone = substitute.intent.getBooleanExtra("isPhone",substitute.isPhone)
  }
}
