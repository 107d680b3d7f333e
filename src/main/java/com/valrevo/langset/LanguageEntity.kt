/*
 * Describes a selectable app language by its locale-style code and display name; the companion
 * holds a fixed list of nine languages.
 */
package com.valrevo.langset

import com.valrevo.mvvm.base.bean.BaseBean

data class LanguageEntity(
    val langCode: String,
    val langName: String? = null,
) : BaseBean {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false

    companion object {
        /**
         * Returns the shared list itself, so selected flags set through it are seen by every
         * caller.
         */
        fun defaults(): List<LanguageEntity> = appLanguages

        val appLanguages: ArrayList<LanguageEntity> = arrayListOf(
            LanguageEntity("zh_CN", "简体中文"),
            LanguageEntity("en_US", "English"),
            LanguageEntity("de_DE", "Deutsch"),
            LanguageEntity("it_IT", "Italiano"),
            LanguageEntity("fr_FR", "Français"),
            LanguageEntity("ja_JP", "日本語"),
            LanguageEntity("ru_RU", "P\u0443\u0441\u0441\u043a\u0438\u0439"),
            LanguageEntity("es_ES", "Español"),
            LanguageEntity("ko_KR", "한국어"),
        )
    }

}
