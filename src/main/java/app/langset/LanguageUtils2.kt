/*
 * Stores a language code per device id in SPUtils preferences under "device_language_<id>", where
 * "auto" (also returned when nothing is saved) means getLocale falls back to
 * LanguageManager.getCurrentLocale().
 */
package app.langset

import app.date.LanguageManager
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

object LanguageUtils2 {


    fun getLanguage(id: Long): String {
        val def = "auto"
        return SPUtils.getInstance().getString("device_language_$id", def)
    }

    fun getLocale(id: Long): Locale {
        val selectedLanguage: String = getLanguage(id)
        return if ("auto" != selectedLanguage) {
            // Codes must be language_country, e.g. "zh_CN" gives Locale("zh", "CN"); a code
            // without an underscore makes languages[1] throw.
            val languages = selectedLanguage.split("_")
            Locale(languages[0], languages[1])
        } else {
            LanguageManager.getCurrentLocale()
        }
    }

    fun isAutoLanguage(id: Long): Boolean {
        return "auto" == getLanguage(id)
    }

    fun setLanguage(id: Long, code: String) {
        SPUtils.getInstance().put("device_language_$id", code)
    }
}
