package com.valrevo.onboarding.bind

/**
 * 绑定流程中在协程内执行的断开设备步骤。
 */
suspend fun startBind(model: BindDeviceViewModel): Boolean {
    // The result is exactly what disconnectDevice returns.
    return model.disconnectDevice()
}
