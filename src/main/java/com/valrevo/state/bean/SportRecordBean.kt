/*
 * Wraps a non-null list of database sport records in one data object.
 */
package com.valrevo.state.bean

import com.valrevo.database.entities.DBSportRecordBean

data class SportRecordBean(
    /**
     * 数据列表
     */
    val dbSportRecordBeanList: List<DBSportRecordBean>
)
