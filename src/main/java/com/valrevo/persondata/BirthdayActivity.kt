/*
 * Lets the user pick a birth date on three wheel pickers and passes it on to the height screen.
 * initData fills the year and month lists and a day list sized to the chosen month, then wires
 * each picker's end-of-scroll callback. A year or month change rebuilds the day list in place,
 * while a day change only updates selectDay. The three selection fields hold the current choice as
 * unpadded strings, and the next button joins them, validates the result and routes on with the
 * sex and nickname extras it received.
 */
package com.valrevo.persondata

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBirthdayBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as onClick
import app.ext.showToast
import com.alibaba.android.arouter.launcher.ARouter
import utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
@Route(path = "/login/birthdayActivity")
class BirthdayActivity : BaseDatabindActivity<ActivityBirthdayBinding>() {

    /**
     * Each is first assigned in populateDateLists; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectYear: String
    lateinit var selectMonth: String
    lateinit var selectDay: String

    /**
     * 获取指定日期的最大天数
     */
    fun getMaxDayOfMonth(date: Date): Int {
        // Uses the actual rather than the nominal maximum, so a date in February 2004 yields 29
        // and one in February 2003 yields 28.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        val yearLists = arrayListOf<String>()
        val monthLists = arrayListOf<String>()
        val dayLists = arrayListOf<String>()

        // 初始化年、月、日列表及选择值
        populateDateLists(yearLists, monthLists, dayLists)

        // 设置年选择器回调
        mBinding.yearPicker.setEndScrollCallBack { position ->
            selectYear = yearLists[position]
            // Both the year and month callbacks rebuild the days because month length depends on
            // both, e.g. February switches between 28 and 29 with the year.
            updateDayList(selectYear, selectMonth, dayLists)
        }

        // 设置月选择器回调
        mBinding.monthPicker.setEndScrollCallBack { position ->
            selectMonth = monthLists[position]
            updateDayList(selectYear, selectMonth, dayLists)
        }

        // 设置日选择器回调
        mBinding.dayPicker.setEndScrollCallBack { position ->
            selectDay = dayLists[position]
        }
    }

    /**
     * 初始化年、月、日列表及选择值
     */
    fun populateDateLists(
        yearLists: ArrayList<String>,
        monthLists: ArrayList<String>,
        dayLists: ArrayList<String>
    ) {
        // 获取当前日期
        val calendar = Calendar.getInstance()

        // 计算年份范围
        val startYear = calendar.get(Calendar.YEAR) - 100 // 当前年份 - 100
        // For a current year Y the list holds Y-100 through Y-3, 98 entries.
        val endYear = calendar.get(Calendar.YEAR) - 3 // 当前年份 - 3

        // 初始化年份列表
        for (year in startYear..endYear) {
            yearLists.add(year.toString())
        }

        // 初始化月份列表
        for (month in 1..12) {
            monthLists.add(month.toString())
        }

        // 设置年份和月份列表
        mBinding.yearPicker.setLists(yearLists)
        mBinding.monthPicker.setLists(monthLists)

        // 默认值：18 年前的今天
        val currentDateStr = "${calendar.get(Calendar.YEAR) - 18}"
        // Calendar.MONTH is zero-based, so one is added to match the 1 to 12 month list.
        val currentMonthStr = "${calendar.get(Calendar.MONTH) + 1}"
        val currentDayStr = "${calendar.get(Calendar.DAY_OF_MONTH)}"

        // 设置默认年、月索引
        if (currentDateStr in yearLists) {
            // Y-18 lies inside Y-100..Y-3, so this branch is taken and lands on index 82.
            mBinding.yearPicker.setSelectIndex(yearLists.indexOf(currentDateStr))
        }

        if (currentMonthStr in monthLists) {
            mBinding.monthPicker.setSelectIndex(monthLists.indexOf(currentMonthStr))
        }

        // 获取当前月份的最大天数并设置天列表
        selectYear = yearLists[mBinding.yearPicker.getSelectIndex()]
        selectMonth = monthLists[mBinding.monthPicker.getSelectIndex()]
        // Parses the first day of the selected month, e.g. 2006-3-1, only to measure that month's
        // length.
        val date = SimpleDateFormat("yyyy-MM-dd").parse("$selectYear-$selectMonth-1")
        val maxDay = getMaxDayOfMonth(date)

        for (day in 1..maxDay) {
            dayLists.add(day.toString())
        }
        mBinding.dayPicker.setLists(dayLists)

        // 设置当前日
        if (currentDayStr in dayLists) {
            mBinding.dayPicker.setSelectIndex(dayLists.indexOf(currentDayStr))
            selectDay = currentDayStr
        } else {
            // Reached when today's day number does not exist in that month of year Y-18, e.g. on
            // 29 February, since Y-18 is then not a leap year; the picker's existing index is used
            // instead.
            selectDay = dayLists[mBinding.dayPicker.getSelectIndex()]
        }
    }

    /**
     * 更新天列表
     */
    fun updateDayList(
        selectYear: String,
        selectMonth: String,
        dayLists: ArrayList<String>
    ) {
        val date = SimpleDateFormat("yyyy-MM-dd").parse("$selectYear-$selectMonth-1")
        val maxDay = getMaxDayOfMonth(date)

        // 重新设置天列表
        dayLists.clear()
        for (day in 1..maxDay) {
            dayLists.add(day.toString())
        }
        mBinding.dayPicker.setLists(dayLists)
        // The day picker's position is not read back here, so selectDay stays 1 until the day
        // callback fires.
        selectDay = "1"
    }

    /**
     * 初始化View
     */
    override fun initView() {
        mBinding.toolbar.setBackAction {
            finish()
        }
        onClick(mBinding.nextButton) {
            val sex = intent.getStringExtra("sex")
            val nickname = intent.getStringExtra("nickname")
            // Parts are joined without zero padding, e.g. 2006-3-7.
            val brith = "${selectYear}-${selectMonth}-${selectDay}"
            if (DateUtils.isValidDate(brith)) {//验证日期
                // On a valid date, routes to the height screen with the birthday and the received
                // sex; a missing nickname extra becomes the text null through toString.
                ARouter.getInstance().build("/persondata/heightActivity")
                    .withString("birthday", "${selectYear}-${selectMonth}-${selectDay}")
                    .withString("sex", sex).withString("nickname", nickname.toString())
                    .navigation(this)
            } else {
                showToast(R.string.birthday_activity_brithday_error)
            }

        }
    }

    /**
     * True when the app's display name contains OYV.
     */
    override fun isOyvBuild(): Boolean {
        return AppUtils.getAppName().contains("OYV")
    }

    override fun inflateBinding(): ActivityBirthdayBinding {
        return ActivityBirthdayBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
