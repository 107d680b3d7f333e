/*
 * Screen for setting how many days ahead the period and ovulation reminders fire, and at what time
 * of day. ARouter injects the health data, which is passed to the view model. initView reads the
 * view model's counts and time to fill the labels and date lines. Each day label opens a picker
 * whose choice is written back through the view model. On back, the injected data is returned to
 * the caller with result code 3.
 */
package com.valrevo.device.womanhealth

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.contrarywind.bean.NoneLabel
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityMenstrualRemindSetBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.widget.PickerDayDialog
import chart.AppStateUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ext.ViewUtils

/**
 * 生理期、排卵日提醒设置界面
 */
@AndroidEntryPoint
@Route(path = "/menstrual_remind_set/activity")
class MenstrualRemindSetActivity :
    BaseActivity<WonmanHealthViewModel, ActivityMenstrualRemindSetBinding>() {

    /**
     * ARouter fills this from the "woman_health_data" extra during inject; it stays null if the
     * caller passed nothing. onBackPressed returns it under the same key.
     */
    @JvmField
    @Autowired(name = "woman_health_data")
    var womanHealthData: WomenHealData? = null

    override fun createBinding(): ActivityMenstrualRemindSetBinding {
        return ActivityMenstrualRemindSetBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Injection must come before the assignment below, or the view model would receive null.
        ARouter.getInstance().inject(this)
        mViewModel?.womenHealData = womanHealthData
    }

    /**
     * Fills every label from the view model's current values; the picker and time listeners set up
     * here are what change them later.
     */
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        val period = mViewModel?.period
        val ovulation = mViewModel?.ovulation
        var time = mViewModel?.remindTime
        //生理期提醒天数
        if ((period ?: 0) > 0) {
            viewBinding.tvMenstrualRemindDays.text =
                String.format(getString(R.string.day_in_advance), period)
            showMenstrualRemindTime()
        } else {
            viewBinding.tvMenstrualRemindDays.text = getString(R.string.no_remind)
            hideMenstrualRemindText()
        }
        //排卵日提醒天数
        if ((ovulation ?: 0) > 0) {
            viewBinding.tvOvulationDayRemindDays.text =
                String.format(getString(R.string.day_in_advance), ovulation)
            showOvulationRemindTime()
        } else {
            viewBinding.tvOvulationDayRemindDays.text = getString(R.string.no_remind)
            hideOvulationRemindText()
        }
        //提醒时间
        if (time?.toCharArray()?.count { it == ':' } == 2) {
            time = time.substring(0, time.lastIndexOf(':'))
        }
        // A null or empty time shows the "--:--" placeholder.
        viewBinding.tvRemindTime.text = if (time.isNullOrEmpty()) "--:--" else time

        //生理期提前提醒天数
        ViewUtils.setClickListener(viewBinding.tvMenstrualRemindDays) {
            val noRemind = NoneLabel(getString(R.string.no_remind))
            // The picker offers 1, 2 or 3 days plus a NoneLabel entry. The stored count is
            // preselected, or the NoneLabel when the count is 0.
            val list: MutableList<Any?> = arrayListOf(1, 2, 3, noRemind)
            val period = mViewModel?.period ?: 0
            val sel = if (period > 0) period else noRemind
            var dialog: BaseDialog = PickerDayDialog.newInstance()
                .setOnSelectedListener { reminddays ->
                    if (reminddays is Number) {
                        viewBinding.tvMenstrualRemindDays.text =
                            String.format(getString(R.string.day_in_advance), reminddays)
                        mViewModel?.setPeriod(reminddays as Int)
                        showMenstrualRemindTime()
                    } else {
                        viewBinding.tvMenstrualRemindDays.text = reminddays.toString()
                        mViewModel?.setPeriod(0)
                        hideMenstrualRemindText()
                    }
                }.setTitle(getString(R.string.menstrual_remind))
                .setSubfix(
                    getString(R.string.woman_health_day)
                ).setRangeList(list).setSelected(sel)
            dialog.show(supportFragmentManager)
        }
        //排卵日提前提醒天数
        ViewUtils.setClickListener(viewBinding.tvOvulationDayRemindDays) {
            // Same flow as the period picker, but it reads and writes the ovulation count and its
            // date line.
            val noRemind: NoneLabel = NoneLabel(getString(R.string.no_remind))
            val list: MutableList<Any?> = arrayListOf(1, 2, 3, noRemind)
            val ovulation = mViewModel?.ovulation ?: 0
            val sel = if (ovulation > 0) ovulation else noRemind
            var dialog: BaseDialog = PickerDayDialog.newInstance()
                .setOnSelectedListener { reminddays ->
                    if (reminddays is Number) {
                        viewBinding.tvOvulationDayRemindDays.text =
                            String.format(getString(R.string.day_in_advance), reminddays)
                        mViewModel?.setOvulation(reminddays as Int)
                        showOvulationRemindTime()
                    } else {
                        viewBinding.tvOvulationDayRemindDays.text = reminddays.toString()
                        mViewModel?.setOvulation(0)
                        hideOvulationRemindText()
                    }
                }.setTitle(getString(R.string.ovulation_day_remind))
                .setSubfix(
                    getString(R.string.woman_health_day)
                ).setRangeList(list).setSelected(sel)
            dialog.show(supportFragmentManager)
        }
        //设置提醒时间
        ViewUtils.setClickListener(viewBinding.tvRemindTime, RemindTimeClickListener(time, this))
        // These hides run after the show calls above, so when the check holds both reminder-day
        // rows stay hidden whatever the counts are. The remind time row is left visible.
        if (AppStateUtils.isAppStateValid(this)) {
            ViewUtils.hide(viewBinding.tvMenstrualRemindTitle)
            ViewUtils.hide(viewBinding.tvMenstrualRemind)
            ViewUtils.hide(viewBinding.tvMenstrualRemindDays)
            ViewUtils.hide(viewBinding.tvOvulationDayRemindTitle)
            ViewUtils.hide(viewBinding.tvOvulationDayRemind)
            ViewUtils.hide(viewBinding.tvOvulationDayRemindDays)
        }
    }

    /**
     * 隐藏排卵日提醒提示信息
     */
    private fun hideOvulationRemindText() {
        ViewUtils.hide(viewBinding.tvOvulationDayRemind)
    }

    /**
     * 隐藏生理期提醒信息
     */
    private fun hideMenstrualRemindText() {
        ViewUtils.hide(viewBinding.tvMenstrualRemind)
    }

    /**
     * 显示生理期提醒当天的时间
     */
    private fun showMenstrualRemindTime() {
        // The text is set before the view is shown, so the line appears with the current
        // next-period label.
        val nextPeriodLabel = mViewModel?.nextPeriodLabel
        viewBinding.tvMenstrualRemind.text =
            String.format(getString(R.string.menstrual_remind_time), nextPeriodLabel)
        ViewUtils.show(viewBinding.tvMenstrualRemind)
    }

    /**
     * 显示排卵日提醒当天的时间
     */
    private fun showOvulationRemindTime() {
        val ovulationLabel = mViewModel?.ovulationLabel
        viewBinding.tvOvulationDayRemind.text =
            String.format(getString(R.string.menstrual_remind_time), ovulationLabel)
        ViewUtils.show(viewBinding.tvOvulationDayRemind)
    }

    /**
     * The result intent must be set before super.onBackPressed finishes the activity, or the
     * caller would not receive the data.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("woman_health_data", womanHealthData)
        setResult(3, intent)
        super.onBackPressed()
    }
}
