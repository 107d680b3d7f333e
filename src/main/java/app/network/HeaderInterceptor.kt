/*
 * OkHttp interceptor that copies each outgoing request and adds fixed content, language, token,
 * version, app id and time-zone headers before passing it on. A loginType header is then chosen
 * from the request or the user session, and visitor requests also carry a device UUID. The final
 * headers are logged without the token, then the request proceeds down the chain. Language and
 * offset are read from the current locale and default time zone on every call.
 */
package app.network

import app.date.LanguageManager
import app.log.AppLog
import app.user.session.UserSession
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // A loginType header already on the request takes precedence over the session value.
        val loginType = originalRequest.header("loginType") ?: UserSession.getLoginType()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", "application/json")
            .addHeader("Cookie", "add cookies here")
            .addHeader("Accept-Language", languageTag())
            .addHeader("Authorization", UserSession.getAccessToken())
            .addHeader("system", "Android")
            .addHeader("version", AppUtils.getAppVersionName())
            .addHeader("appId", "11000")
            .addHeader("timeZone", timeZoneOffset())

        // Any value other than APP is sent as visitor, which also adds the device UUID.
        if (loginType == "APP") {
            requestBuilder.addHeader("loginType", "APP")
        } else {
            requestBuilder.addHeader("loginType", "visitor")
            requestBuilder.addHeader("UUID", deviceId())
        }
        val request = requestBuilder.build()
        // The access token is kept out of the log
        val loggedHeaders = request.headers.newBuilder().removeAll("Authorization").build()
        AppLog.debug(loggedHeaders.toString())
        return chain.proceed(request)
    }

    private fun languageTag(): String {
        val language = LanguageManager.getCurrentLocale()
        // Branches are tried top to bottom and the first match wins; every Chinese variant maps to
        // zh_CN, and the contains checks match anywhere in the locale string.
        return when {
            language == Locale.CHINESE ||
                    language == Locale.SIMPLIFIED_CHINESE ||
                    language.toString().contains("zh_CN") ||
                    language.toString().contains("zh_BR_#Hans") -> "zh_CN"

            language == Locale.TRADITIONAL_CHINESE ||
                    language.toString().contains("zh_HK") ||
                    language.toString().contains("zh_MO") ||
                    language.toString().contains("zh_BR_#Hant") -> "zh_CN"

            language == Locale.TRADITIONAL_CHINESE ||
                    language.toString().contains("zh_TW") ||
                    language.toString().contains("zh_MO") ||
                    language.toString().contains("zh") -> "zh_CN"

            language == Locale.JAPAN || language == Locale.JAPANESE || language.toString().contains("ja") -> "ja_JP"
            language == Locale.FRANCE || language == Locale.FRENCH || language.toString().contains("fr") -> "fr_FR"
            language == Locale.GERMAN || language == Locale.GERMANY || language.toString().contains("de") -> "de_DE"
            language == Locale.ITALIAN || language == Locale.ITALY || language.toString().contains("it") -> "it_IT"
            language == Locale.KOREAN || language == Locale.KOREA || language.toString().contains("ko") -> "ko_KR"
            // These three match only by prefix of the locale string, so es_MX gives es_ES.
            language.toString().startsWith("es") -> "es_ES"
            language.toString().startsWith("pt") -> "pt_PT"
            language.toString().startsWith("ru") -> "ru_RU"
            else -> "en_US"
        }
    }

    private fun timeZoneOffset(): String {
        val timeZone = TimeZone.getDefault()
        // The raw offset plus DST savings when daylight time is in effect now.
        val offsetMillis = timeZone.rawOffset + if (timeZone.inDaylightTime(Date())) timeZone.dstSavings else 0
        // The sign and magnitude are split below: UTC+5:30 gives 330 minutes and +0530, while
        // UTC-3:30 gives -210, so abs 210 gives 03 and 30, which is -0330.
        val totalMinutes = offsetMillis / 60000
        val sign = if (totalMinutes >= 0) '+' else '-'
        val absMinutes = kotlin.math.abs(totalMinutes)
        return buildString(5) {
            append(sign)
            appendPadded(2, absMinutes / 60)
            appendPadded(2, absMinutes % 60)
        }
    }

    /**
     * Left-pads with zeros to width; longer values are appended whole, since repeat with a
     * negative count does nothing.
     */
    private fun StringBuilder.appendPadded(width: Int, value: Int) {
        val digits = value.toString()
        repeat(width - digits.length) { append('0') }
        append(digits)
    }

    /**
     * Called only for visitor requests, with a fixed prefix.
     */
    private fun deviceId(): String {
        return DeviceUtils.getUniqueDeviceId("TG11000")
    }
}
