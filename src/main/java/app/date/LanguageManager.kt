/*
 * Stores the user's chosen language code in SPUtils and applies it through LanguageUtils, where
 * the code "auto" means follow the system locale. Codes pass through toLocale, which turns "auto"
 * into the system locale and any other code into a language and country. saveLanguage only
 * persists a code, while setLanguage only applies one and skips the apply when the app locale
 * already matches. applyLanguage and refreshLanguage reapply the saved choice.
 */
package app.date

import android.content.Context
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

/**
 * 语言切换管理工具（支持跟随系统）
 */
object LanguageManager {

    //保存语言code的配置键，默认值为"auto"表示跟随系统
    private const val KEY_LANGUAGE = "app_language"
    private const val DEFAULT_CODE = "auto"


    //获取已保存的语言code（默认"auto"）
    val savedLanguage: String
        get() = SPUtils.getInstance().getString(KEY_LANGUAGE, DEFAULT_CODE)

    //判断是否为自动模式
    val isAutoLanguage: Boolean
        get() = isAutoCode(savedLanguage)

    //将code转换为Locale（支持"auto"）
    fun toLocale(code: String): Locale {
        return if (isAutoCode(code)) LanguageUtils.getSystemLanguage()
        else {
            // Precondition: a non-auto code has the form language_country, so "en_US" gives
            // Locale("en", "US"); only the first two parts are used.
            val lang = code.split("_").toTypedArray()[0]
            val country = code.split("_").toTypedArray()[1]
            Locale(lang, country)
        }
    }

    //获取当前有效语言Locale
    fun getCurrentLocale(): Locale {
        return toLocale(savedLanguage)
    }


    fun getCurrentLanguageTag(): String {
        val locale = toLocale(savedLanguage)
        // In auto mode this reports the system locale, e.g. "zh_CN"; an empty country leaves a
        // trailing underscore.
        return locale.language + "_" + locale.country
    }

    //应用语言设置
    fun setLanguage(langCode: String) {
        // Language and country are compared, so "zh_CN" and "zh_TW" count as different.
        val currentLocale = LanguageUtils.getAppContextLanguage()
        val currentLangCode = currentLocale.language + "_" + currentLocale.country
        if (isAutoCode(langCode)) {
            val systemLocale = LanguageUtils.getSystemLanguage()
            val systemLanguage = systemLocale.language + "_" + systemLocale.country
            if (currentLangCode != systemLanguage) {
                // Applied only when locales differ, avoiding a needless reapply.
                LanguageUtils.applySystemLanguage()
            }
        } else {
            val configLocale = toLocale(langCode)
            val configLanCode = configLocale.language + "_" + configLocale.country
            if (currentLangCode != configLanCode) {
                LanguageUtils.applyLanguage(toLocale(langCode))
            }
        }
    }

    fun applyLanguage(context: Context) {
        // Auto mode hands control back to the system locale; otherwise the saved locale is pushed
        // into the app context.
        if (isAutoLanguage) {
            LanguageUtils.applySystemLanguage()
        } else {
            LanguageUtils.updateAppContextLanguage(getCurrentLocale(),
                Utils.Consumer { b: Boolean? -> onLanguageApplied(b) })
        }
    }

    //判断是否为自动模式code
    fun isAutoCode(code: String): Boolean {
        return code == DEFAULT_CODE
    }

    //保存语言设置
    fun saveLanguage(code: String) {
        SPUtils.getInstance().put(KEY_LANGUAGE, code)
    }

    //刷新语言
    fun refreshLanguage() {
        // Auto mode needs no refresh here, so only a saved explicit locale is reapplied.
        if (!isAutoLanguage) {
            LanguageUtils.updateAppContextLanguage(getCurrentLocale(),
                Utils.Consumer { b: Boolean? -> onLanguageRefreshed(b) })
        }
    }

    fun onLanguageApplied(b: Boolean?) {
    }

    fun onLanguageRefreshed(b: Boolean?) {
    }
}
