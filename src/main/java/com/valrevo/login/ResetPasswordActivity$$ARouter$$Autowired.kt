/*
 * Fills ResetPasswordActivity's user name and ephemeral key from the string extras of its starting
 * intent; an absent key or a null extras bundle keeps the field's current value.
 */
package com.valrevo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ResetPasswordActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ResetPasswordActivity
    substitute.username = substitute.intent.extras?.getString("username", substitute.username) ?: substitute.username
    // The key is matched exactly, capital K included.
    substitute.ephemeralKey = substitute.intent.extras?.getString("ephemeral_Key", substitute.ephemeralKey) ?: substitute.ephemeralKey
  }
}
