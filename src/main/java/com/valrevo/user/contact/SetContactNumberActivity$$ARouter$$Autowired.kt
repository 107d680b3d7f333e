/*
 * Copies contact_number_type and current_contact_number from the intent into
 * SetContactNumberActivity when ARouter injects it.
 */
package com.valrevo.user.contact

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetContactNumberActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SetContactNumberActivity
    substitute.contactNumberType = substitute.intent.getIntExtra("contact_number_type", substitute.contactNumberType)
    // The current number stays as it is when the extras bundle is missing, or when the key is
    // absent or null.
    substitute.currentContactNumber = substitute.intent.extras?.getString("current_contact_number", substitute.currentContactNumber) ?: substitute.currentContactNumber
  }
}
