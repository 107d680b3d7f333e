/*
 * Describes one home-page module card by its numeric type and the group it sits in, and holds
 * lookup tables keyed by that type. The companion fills the default and full type lists once in
 * its init block, while the icon, name and target-class maps are built lazily on first access.
 * Each instance getter looks its own type up in those maps, with fallbacks for types that have no
 * entry.
 */
package com.valrevo.editcard.bean

import com.skg.watchV9.R

/**
 * 编辑首页模块bean
 */
class EditCardBean(val type: Int, var groupType: Int = 0) {
    companion object {

        /**
         * 默认显示哪些模块
         */
        private val defaultTypes: ArrayList<Int> = ArrayList()

        /**
         * 所有类型
         */
        private val allTypesList: ArrayList<Int> = ArrayList()

        /**
         * 初始化默认类型和所有类型
         */
        init {
            // Inserting SLEEP at index 0 puts it first, so the list ends as [SLEEP, HEART_RATE,
            // SPO, CALORIE, STRESS, WOMEN_HEALTH], that is [3, 4, 5, 6, 7, 8].
            defaultTypes.apply {
                add(Type.HEART_RATE)
                add(Type.SPO)
                add(Type.CALORIE)
                add(0,Type.SLEEP )
                add(Type.STRESS)
                add(Type.WOMEN_HEALTH)
            }

            // This runs after defaultTypes is filled, so the result is [1, 2] followed by the six
            // defaults, which is all eight Type values in the order 1 to 8.
            allTypesList.apply {
                add(Type.STEPS)
                add(Type.SPORT_RECORD)
                addAll(defaultTypes)
            }
        }

        /**
         * 所有类型
         */
        fun getAllTypes(): ArrayList<Int> = allTypesList

        /**
         * 获取默认模块类型
         */
        fun getDefaultTypes(): ArrayList<Int> = defaultTypes

        /**
         * 对应的跳转
         */
        val cardClass: Map<Int, Class<*>> by lazy { cardClassMap() }

        /**
         * 图标资源ID
         */
        val icoResIds: Map<Int, Int> by lazy {
            mapOf(
                Type.STEPS to R.mipmap.item_editcard_steps,
                Type.SPORT_RECORD to R.mipmap.item_editcard_sport_record,
                Type.SLEEP to R.mipmap.item_editcard_sleep,
                Type.HEART_RATE to R.mipmap.item_editcard_heart_rate,
                Type.SPO to R.mipmap.item_editcard_spo2,
                Type.CALORIE to R.mipmap.item_editcard_calorie,
                Type.STRESS to R.mipmap.item_editcard_stress,
                Type.WOMEN_HEALTH to R.mipmap.item_editcard_women_health
            )
        }

        /**
         * 名称资源ID
         */
        val nameResIds: Map<Int, Int> by lazy {
            mapOf(
                Type.STEPS to R.string.state_steps_title,
                Type.SPORT_RECORD to R.string.state_sport_record_title,
                Type.SLEEP to R.string.state_sleep_title,
                Type.HEART_RATE to R.string.state_heart_rate,
                Type.SPO to R.string.state_spo_title,
                Type.CALORIE to R.string.state_calorie_title,
                Type.STRESS to R.string.state_stress_title,
                Type.WOMEN_HEALTH to R.string.woman_health
            )
        }

    }

    /**
     * 只按type判断是否相同
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares runtime classes, so a null other or an instance of a subclass is never equal.
        if (javaClass != other?.javaClass) return false

        other as EditCardBean

        // groupType is ignored, so EditCardBean(3, SHOW_CARD) equals EditCardBean(3, HIDE_CARD)
        // and a card keeps its identity when it moves between groups.
        return type == other.type
    }

    override fun hashCode(): Int {
        // Returns type itself, which keeps hashing consistent with equals because equals also
        // compares type alone.
        return type
    }

    /**
     * 未对应的，显示默认名称和logo
     */
    fun getIcoResId() = icoResIds[type] ?: R.mipmap.ic_launcher

    /**
     * Types with no entry in nameResIds fall back to the app name string, just as icons fall back
     * to the launcher icon.
     */
    fun getNameResId() = nameResIds[type] ?: R.string.app_name

    /**
     * 获取跳转的类
     */
    fun getItemClass() = cardClass[type]

    //bean类型含义，展示在哪个分组
    object GroupType {

        /**
         * 展示
         */
        const val SHOW_CARD = 0

        /**
         * 隐藏
         */
        const val HIDE_CARD = 1
    }

    /**
     * Values 1 to 8 are the keys of icoResIds and nameResIds, and a type outside this set gets
     * only the fallback icon and name.
     */
    object Type {
        const val STEPS = 1
        const val SPORT_RECORD = 2
        const val SLEEP = 3
        const val HEART_RATE = 4
        const val SPO = 5
        const val CALORIE = 6
        const val STRESS = 7
        const val WOMEN_HEALTH = 8
    }

}
