/*
 * Decides whether a package counts as an SMS app, whether it is whitelisted, and whether a title
 * and content pair repeats the last accepted one. Settings arrive through setConfig or the single
 * setters, each ending in onChanged. One shared instance lives in the companion, built lazily from
 * the application context.
 */
package app.telephony

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Telephony

class SmsNotifyFilter(private val context: Context) {

    /**
     * 通知开关
     */
    private var enabled = false

    /**
     * 白名单开关
     */
    private var whitelistEnabled = false

    /**
     * 白名单名单
     */
    private val whitelist = HashSet<String>()

    /**
     * Packages treated as SMS apps besides com.android.mms and the system default SMS package.
     */
    private val mmsPackages = arrayOf(
        "com.hihonor.mms",
        "com.android.mms.service",
        "com.oneplus.mms",
        "com.android.messaging"
    )

    /**
     * 上次短信发送通知的时间
     */
    private var lastNotifyTime = 0L

    private var lastTitle: String = ""
    private var lastContent: String = ""

    /**
     * Replaces the whole whitelist; a null list leaves it empty.
     */
    fun setConfig(enabled: Boolean, whitelistEnabled: Boolean, whitelist: List<String>?) {
        this.enabled = enabled
        this.whitelistEnabled = whitelistEnabled
        this.whitelist.clear()
        whitelist?.let {
            this.whitelist.addAll(it)
        }
        onChanged()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        onChanged()
    }

    fun setWhitelistEnabled(enabled: Boolean) {
        this.whitelistEnabled = enabled
        onChanged()
    }

    fun updateWhitelist(packageName: String, add: Boolean) {
        if (add) {
            whitelist.add(packageName)
        } else {
            whitelist.remove(packageName)
        }
        onChanged()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isSmsApp(packageName: String): Boolean {
        if (packageName == "com.android.mms") {
            return true
        }
        return packageName == Telephony.Sms.getDefaultSmsPackage(context) || isMmsPackage(packageName)
    }

    fun isWhitelisted(packageName: String): Boolean {
        if (whitelistEnabled) {
            // Matching is by substring, so an entry "mms" accepts "com.android.mms"; with the
            // switch off nothing is whitelisted.
            return whitelist.any { packageName.contains(it) }
        }
        return false
    }

    /**
     * After accepting ("Alice","hi") at t=0, ("Bob","hi") at t=3000 is dropped, but ("Alice","hi")
     * passes since the titles contain each other. A dropped call leaves the stored values and time
     * unchanged.
     */
    fun shouldNotify(title: String, content: String): Boolean {
        //5秒内内容相同且标题互不包含时不推送
        if (System.currentTimeMillis() - lastNotifyTime <= 5000 && content == lastContent
            && !title.contains(lastTitle) && !lastTitle.contains(title)
        ) {
            return false
        }

        lastTitle = title
        lastContent = content
        lastNotifyTime = System.currentTimeMillis()
        return true
    }

    fun onChanged() {

    }

    private fun isMmsPackage(pkg: String): Boolean {
        return mmsPackages.any { it == pkg }
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: SmsNotifyFilter? = null

        /**
         * Built from the application context; context arguments after the first creation are
         * ignored.
         */
        fun getInstance(context: Context): SmsNotifyFilter {
            if (currentInstance() == null) {
                setInstance(SmsNotifyFilter(context.applicationContext))
            }
            return currentInstance()!!
        }

        fun currentInstance(): SmsNotifyFilter? {
            return instance
        }

        fun setInstance(filter: SmsNotifyFilter?) {
            instance = filter
        }
    }
}
