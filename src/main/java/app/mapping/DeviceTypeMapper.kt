/*
 * Collects stateless conversions into small integer codes. Weather type strings become weather
 * codes, step counts become calories using the logged-in user's weight, package names become
 * app-type codes, and locales become language bytes. Nothing is cached: calculateCalories reads
 * the session on each call.
 */
package app.mapping

import app.user.session.UserSession
import sporttype.mapping.SportTypeMapper
import java.util.Locale

object DeviceTypeMapper{

    fun getWeatherIcon(weatherCode: Int): Int {
        return SportTypeMapper.SecondaryTypeOffset.toSecondary(weatherCode)
    }


    fun weatherTypeToCode(weather_type:String): Int {
        var code = 0
        // Non-numeric input makes parseInt throw NumberFormatException to the caller. Several
        // inputs share a code, for example "5" and "18" both give 3, and an unlisted number such
        // as "9" gives 0, the same as "2".
        code = when (Integer.parseInt(weather_type)) {
            1     -> 5
            2     -> 0
            3     -> 2
            4, 5, 6 -> 3
            7, 8    -> 4
            18      -> 3
            19      -> 5
            10      -> 6
            17      -> 7
            else    -> 0
        }
        return  code
    }


    fun calculateCalories(step: Int): Int {
        // 65 is used when there is no session weight, when the weight fails to parse, or when it
        // is 15 or less.
        var weight = 65
        try {
            val loginResultDataEnty = UserSession.getLoginResult()
            val weightStr = loginResultDataEnty?.weight
            if (loginResultDataEnty != null && weightStr != null) {
                weight = weightStr.toInt()
            }
            if (weight <= 15) {
                weight = 65
            }
        } catch (e: Exception) {
            weight = 65
        }

        // All arithmetic is in Int and each division truncates. Example: weight 65 with 10000
        // steps gives (50 * 820000 + 5) / 10 = 4100000, then / 10000 = 410.
        return ((weight - 15) * (step * 82) + 5) / 10 / 10000
    }

    fun getDefaultLocaleType(): Byte =getLocaleType(Locale.getDefault())

    /**
     * The numbering differs from AppTypeCache: com.tencent.mm is 2 here but 3 there. Unmatched
     * packages return 128, which is 0x80.
     */
    fun getAppType(packageName: String): Int{
        if (packageName == "com.android.mms")
            return 1
        if (packageName == "com.tencent.mm")
            return 2
        if (packageName == "com.tencent.mobileqq")
            return 3
        if (packageName == "com.whatsapp")
            return 4
        if (packageName == "com.instagram.android")
            return 6
        if (packageName == "com.skype.raider")
            return 7
        if (packageName == "com.kakao.talk")
            return 8
        if (packageName == "jp.naver.line.android")
            return 9
        if (packageName == "com.twitter.android")
            return 35
        return if (packageName == "com.facebook.katana")
            34
        else
            128
    }

    /**
     * 根据locale获取语言类型
     *
     */
    fun getLocaleType(locale: Locale): Byte {
        // Branches are tested in order and the first match wins. Most use case-sensitive substring
        // tests on locale.toString(), so any tag containing "de" matches German. Spanish needs a
        // tag starting with "es". Example: "ko_KR" fails the ja, fr, de and it tests and returns
        // 0x03.
        when {
            Locale.CHINESE == locale || Locale.SIMPLIFIED_CHINESE == locale
                || locale.toString().contains("zh_CN") || locale.toString().contains("zh_BR_#Hans") -> return 0x01
            //简体中文
            //繁体中文
            Locale.TRADITIONAL_CHINESE == locale || locale.toString().contains("zh_HK") || locale.toString().contains("zh_MO") || locale.toString().contains("zh_BR_#Hant") //
                || locale.toString().contains("zh_TW") || locale.toString().contains("zh_MO") -> return 0x09
            //JAPAN是区域符号
            Locale.JAPAN == locale || Locale.JAPANESE == locale || locale.toString().contains("ja") -> return 0x02
            //日语
            //FRANCE是区域符号
            Locale.FRANCE == locale || Locale.FRENCH == locale || locale.toString().contains("fr") -> return 0x05
            //法语
            //GERMANY是区域符号
            Locale.GERMAN == locale || Locale.GERMANY == locale || locale.toString().contains("de") -> return 0x04
            //德语
            //ITALY是区域符号
            Locale.ITALIAN == locale || Locale.ITALY == locale || locale.toString().contains("it") -> return 0x0B
            //意大利语
            Locale.KOREAN == locale || Locale.KOREA == locale || locale.toString().contains("ko") -> return 0x03
//韩语
            locale.toString().startsWith("es") -> return 0x06
//西班牙语
            else -> return 0x00
        }
    }

}
