package app.gps

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Pinyin of city and country names for the city and time-zone searches and letter groups. */
object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** Each Han character becomes its first reading; other characters stay as they are. */
    fun toPinyin(text: String): String = buildString {
        text.forEach { c -> append(PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c) }
    }

    /** The upper-case first letter of the pinyin, or "#" when it is no letter A-Z. */
    fun getSortLetter(text: String): String {
        val first = toPinyin(text).firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
