/*
 * Copies the launching intent's "is_login" boolean extra into MainActivity.isLogin when ARouter
 * injects the activity, keeping the field's current value as the default when the extra is absent.
 */
package com.valrevo.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as MainActivity

        targetContext.isLogin = targetContext.getIntent().getBooleanExtra("is_login", targetContext.isLogin);
    }
}
