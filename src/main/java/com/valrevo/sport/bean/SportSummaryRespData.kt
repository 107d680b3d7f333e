/*
 * Describes one page of sport records with its paging details, plus totals of sport count,
 * calories and duration, as a BaseBean data class.
 */
package com.valrevo.sport.bean

import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Unlike SportRecordRespData, only list and navigatepageNums may be null, and firstPage and
 * lastPage are flags rather than page numbers; the code gives no unit or scope for the three
 * summary totals.
 */
data class SportSummaryRespData(
    val firstPage: Boolean,/* 是否为首页 */
    val hasNextPage: Boolean,/* 是否有下一页 */
    val hasPreviousPage: Boolean,/* 是否有前一页 */
    val lastPage: Boolean,/* 是否为最后一页 */
    val list: List<DBSportRecordBean>?,/* 当前页的数据列表   */
    val navigateFirstPage: Int,/* 导航的第一页页码 */
    val navigateLastPage: Int,/* 导航的最后一页页码 */
    val navigatePages: Int,/* 导航页码数 */
    val navigatepageNums: List<Int>?,/* 所有导航页号 */
    val nextPage: Int,/* 下一页的页码 */
    val pageNum: Int,/* 当前页面 */
    val pageSize: Int,/* 每一页的数量 */
    val pages: Int,/* 总页数 */
    val prePage: Int,/* 前一页的页码 */
    val size: Int,/* 当前页的数量 */
    val sport_count: Int,
    val total: Int,/* 总记录数 */
    val total_calories: Int,
    val total_duration: Int
) : BaseBean
