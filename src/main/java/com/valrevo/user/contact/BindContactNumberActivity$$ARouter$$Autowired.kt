/*
 * Copies user_id and back_login from the intent into BindContactNumberActivity when ARouter
 * injects it. Each field's current value is the default when its extra is absent.
 */
package com.valrevo.user.contact

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindContactNumberActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if the target is another activity.
    val substitute = target as BindContactNumberActivity
    substitute.userId = substitute.intent.getLongExtra("user_id", substitute.userId)
    substitute.backLogin = substitute.intent.getBooleanExtra("back_login", substitute.backLogin)
  }
}
