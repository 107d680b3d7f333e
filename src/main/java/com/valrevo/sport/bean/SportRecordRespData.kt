/*
 * Holds one page of sport records together with the paging state around it, such as page number,
 * size, neighbouring pages and totals, as a BaseBean data class.
 */
package com.valrevo.sport.bean

import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Every field is nullable, so readers must handle any value being absent, including the record
 * list itself.
 */
data class SportRecordRespData(
    val endRow: Int?,
    val firstPage: Int?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val isFirstPage: Boolean?,
    val isLastPage: Boolean?,
    val lastPage: Int?,
    val list: List<DBSportRecordBean>?,
    val navigateFirstPage: Int?,
    val navigateLastPage: Int?,
    val navigatePages: Int?,
    val navigatepageNums: List<Int>?,
    val nextPage: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val pages: Int?,
    val prePage: Int?,
    val size: Int?,
    val startRow: Int?,
    val total: Int?
) : BaseBean
