/*
 * Extension helpers for strings: formatting with a fixed locale, counting a byte-style length, and
 * checking whether text is an email address or a positive integer.
 */
package app.ext

import com.blankj.utilcode.util.RegexUtils
import java.util.Locale

/**
 * The first character must be 1 to 9 and the rest digits, so "10" matches but "0", "012" and "-5"
 * do not.
 */
val POSITIVE_INTEGER_REGEX = "^[1-9]+\\d*$".toRegex()

/**
 * Formats this string with [Locale.ENGLISH]
 * @param args format args
 */
fun String.format2(vararg args: Any): String {
    // Locale.ENGLISH keeps the number formatting the same whatever the device locale is.
    return String.format(Locale.ENGLISH, this, *args)
}

/**
 * 获取字节长度  英文占用一个字节/汉字占用两个字节
 */
fun String.getByteLength(): Int {
    var valueLength = 0;
    for (item in this){
        // Any char code above 255 counts as 2, so "a中" gives 1 + 2 = 3.
        valueLength += if (item.toInt() > 255){
            2
        }else{
            1
        }
    }
    return valueLength
}


/**
 * 判断是否为邮箱地址
 *
 */
val String.isEmail: Boolean
    get() {
        if (!contains("@")) {
            return false
        }
        return RegexUtils.isEmail(this)
    }

/**
 * 判断是否为正整数
 */
fun String.isPositiveInteger(): Boolean {
    return POSITIVE_INTEGER_REGEX.matches(this)
}

/**
 * Email regex
 **/
private val EMAIL_REGEX = ("^([a-z0-9A-Z]+[-_|\\.]?)+[a-z0-9A-Z]@"
        + "([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").toRegex()
