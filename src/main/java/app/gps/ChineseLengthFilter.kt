/*
 * Limits text input to a weighted length in which each character in the basic CJK range counts two
 * and any other character counts one. The filter weighs the text that would remain after the edit
 * plus the incoming text. When the sum passes maxLength, it returns the leading part of the input
 * that still fits.
 */
package app.gps

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ChineseLengthFilter(var maxLength: Int) : InputFilter {
    var pattern: String = "[\\u4e00-\\u9fa5]"

    /**
     * @Description: 计算有多少个中文字符
     * @return Int 返回类型
     */
    fun countChineseChars(s: String): Int {
        //中文
        val regex = Pattern.compile(pattern)
        val matcher = regex.matcher(s)
        var count = 0
        while (matcher.find()) {
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
            count += matcher.groupCount() + 1
        }
        return count
    }

    /**
     * @Description: 判断是否是中文字符
     * @return Boolean 返回类型
     */
    fun matchesChinese(s: String): Boolean {
        return Pattern.matches(pattern, s)
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {
        //计算原字符串（中文算两个,英文算一个）
        val destRest: String = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length).toString()
        val destLen: Int = destRest.length + countChineseChars(destRest)
        //计算添加字符串（中文算两个,英文算一个）
        val sourceLen: Int = source.toString().length + countChineseChars(source.toString())
        if (destLen + sourceLen > maxLength) {
            //计算剩余长度
            var sourceText = ""
            // Example: maxLength 10, remaining text weight 7 and input "ab中" give keep 3; a and b
            // leave 1, so 中 is dropped and "ab" is returned.
            var keep = maxLength - destLen
            var i = 0
            while (keep > 0) {
                val sourceAt: Char = source.get(i)
                //判断是否是中文
                if (matchesChinese("" + sourceAt)) {
                    if (keep >= 2) {
                        sourceText += sourceAt
                    }
                    keep -= 2
                } else {
                    sourceText += sourceAt
                    keep--
                }
                i++
            }
            return sourceText
        } else {
            return source
        }
    }
}
