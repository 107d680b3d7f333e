/*
 * Pushes a notification to the bracelet as a single "name:content" string, with the app type
 * derived from packageName, then clears the manager's timeout.
 */
package com.valrevo.wear.vendors.zh

import app.location.HealthDataConverter
import app.log.AppLog

/**
 * 更新消息提醒
 */
internal class SyncMessageAction(
    private val name: String,
    private val content: String,
    private val manager: ZHDeviceManager,
    private val packageName: String,
) : () -> Unit {
    override fun invoke() {
        AppLog.debug("同步消息 - $name:$content")
        // For name "Mail" and content "Hi" the text is "Mail:Hi"; when braceletService is null
        // nothing is sent, yet the timeout is still cleared.
        manager.braceletService?.setRemind("$name:$content", HealthDataConverter.packageToAppType(packageName))
        manager.clearTimeout()
    }
}
