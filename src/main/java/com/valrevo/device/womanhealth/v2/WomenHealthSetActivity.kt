/*
 * Lets the user edit menstrual settings: period length, cycle length, a reminder switch,
 * advance-day reminders for period and ovulation, and the reminder time. The record arrives as a
 * route argument, and initData hands it to the view model. initView reads the current values back
 * from the view model to fill the labels. Each picker updates its label and writes the chosen
 * value into the view model. Going back saves and syncs through the view model, and only inside
 * that callback returns the record with result code 3 and finishes.
 */
package com.valrevo.device.womanhealth.v2

import android.content.Intent
import android.os.Bundle
import chart.AppStateUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.contrarywind.bean.NoneLabel
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWomanHealthV2SetBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.widget.PickerDayDialog
import app.ext.gone
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/woman_health_set/activity/v2")
class WomenHealthSetActivity : Hilt_WomenHealthSetActivity<WomenHealthViewModel_v2, ActivityWomanHealthV2SetBinding>() {


    /**
     * Injected under the key "woman_health_data", the same key used for the result extra in
     * onBackPressed, so the caller reads it back under one name.
     */
    @Autowired(name = "woman_health_data")
    @JvmField
    var womanHealthData: WomenHealData? = null

    override fun initData(bundle: Bundle?) {
        OooOOOO.OooO00o_2.OooO0OO().OooO0o0(this)
        // initView takes every displayed value from the view model, so it depends on the record
        // handed over here.
        mViewModel?.setWomenHealData(womanHealthData)

    }

    override fun createViewBinding(): ActivityWomanHealthV2SetBinding {
        return ActivityWomanHealthV2SetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mViewBinding.titleBar.setBackAction {
            onBackPressed()
        }
        val duration = mViewModel?.getDuration()
        val cycle = mViewModel?.getCycle()
        mViewBinding.tvMenstrualLenValue.text = String.format(
            getString(R.string.num_day), duration
        )
        mViewBinding.tvMenstrualCycleValue.text = String.format(
            getString(R.string.num_day), cycle
        )

        mViewBinding.tvMenstrualLenValue.setOnClick {
            // Period length choices run from 2 to 8 days. The cast to Int in the listener holds
            // because the list contains only Int values.
            val rangeList = arrayListOf<Any>(2, 3, 4, 5, 6, 7, 8)
            PickerDayDialog.newInstance().setOnSelectedListener { selected: Any ->
                mViewBinding.tvMenstrualLenValue.text =
                    String.format(getString(R.string.num_day), selected)
                mViewModel?.setDuration(selected as Int)
            }.setTitle(getString(R.string.menstrual_duration))
                .setRangeList(rangeList)
                .setSubfix(getString(R.string.woman_health_day))
                .setSelected(mViewModel?.getDuration())
                .show(supportFragmentManager)
        }
        mViewBinding.tvMenstrualCycleValue.setOnClick {
            // Cycle length choices run from 25 to 35 inclusive, which gives eleven entries.
            val rangeList = ArrayList<Any>()
            for (i in 25..35) {
                rangeList.add(i)
            }
            PickerDayDialog.newInstance().setOnSelectedListener { selected: Any ->
                mViewBinding.tvMenstrualCycleValue.text =
                    String.format(getString(R.string.num_day), selected)
                mViewModel?.setCycle(
                    selected as Int
                )
            }.setTitle(getString(R.string.cycle_time)).setSubfix(getString(R.string.woman_health_day))
                .setRangeList(rangeList)
                .setSelected(mViewModel?.getCycle())
                .show(supportFragmentManager)
        }

        mViewBinding.scRemindSet.isChecked = mViewModel?.isOn() ?: false
        // CompoundButton toggles itself before it notifies click listeners, so isChecked already
        // holds the new state when it is saved.
        mViewBinding.scRemindSet.setOnClick {
            mViewModel?.setOn(mViewBinding.scRemindSet.isChecked)
        }
        val period = mViewModel?.getPeriod()
        val ovulation = mViewModel?.getOvulation()
        var remindTime = mViewModel?.getRemindTime()
        // A null or zero advance count means no reminder and shows the no_remind text. A period
        // value of 2 shows the day_in_advance text formatted with 2.
        if ((period ?: 0) > 0) {
            mViewBinding.tvMenstrualRemindAdvanceValue.text = java.lang.String.format(
                getString(R.string.day_in_advance),
                period
            )
        } else {
            mViewBinding.tvMenstrualRemindAdvanceValue.text = getString(R.string.no_remind)
        }
        if ((ovulation ?: 0) > 0) {
            mViewBinding.tvOvulationDayRemindValue.text = java.lang.String.format(
                getString(R.string.day_in_advance),
                ovulation
            )
        } else {
            mViewBinding.tvOvulationDayRemindValue.text = getString(R.string.no_remind)
        }

        // Show only hours and minutes when the time also carries seconds
        if (remindTime?.count { it == ':' } == 2) {
            // For example, "08:30:00" becomes "08:30", while "08:30" has only one colon and is
            // left as it is.
            remindTime = remindTime.substring(0, remindTime.lastIndexOf(':'))
        }
        // A null or empty time shows "--:--".
        mViewBinding.tvRemindTime.text =
            if (remindTime != null && remindTime.isNotEmpty()) remindTime else "--:--"
        mViewBinding.tvMenstrualRemindAdvanceValue.setOnClick {
            val unlabeled = NoneLabel(getString(R.string.no_remind))
            // The NoneLabel entry turns the reminder off. The listener detects it because it is
            // not a Number, shows its text and stores 0.
            val rangeList = arrayListOf<Any>(1, 2, 3, unlabeled)
            val days = mViewModel?.getPeriod() ?: 0
            PickerDayDialog.newInstance()
                .setOnSelectedListener { selected: Any ->
                    if (selected is Number) {
                        mViewBinding.tvMenstrualRemindAdvanceValue.text = java.lang.String.format(
                            getString(R.string.day_in_advance),
                            selected
                        )
                        mViewModel?.setPeriod(selected as Int)
                    } else {
                        mViewBinding.tvMenstrualRemindAdvanceValue.text = selected.toString()
                        mViewModel?.setPeriod(0)
                    }
                }
                .setTitle(getString(R.string.menstrual_remind))
                .setSubfix(getString(R.string.woman_health_day))
                .setRangeList(rangeList)
                .setSelected(if (days > 0) days else unlabeled)
                .show(supportFragmentManager)
        }
        // This mirrors the period reminder, but reads and writes the ovulation count instead.
        mViewBinding.tvOvulationDayRemindValue.setOnClick {
            val unlabeled = NoneLabel(getString(R.string.no_remind))
            val rangeList = arrayListOf<Any>(1, 2, 3, unlabeled)
            val days = mViewModel?.getOvulation() ?: 0
            PickerDayDialog.newInstance()
                .setOnSelectedListener { selected: Any ->
                    if (selected is Number) {
                        mViewBinding.tvOvulationDayRemindValue.text = java.lang.String.format(
                            getString(R.string.day_in_advance),
                            selected
                        )
                        mViewModel?.setOvulation((selected as Int))
                    } else {
                        mViewBinding.tvOvulationDayRemindValue.text = selected.toString()
                        mViewModel?.setOvulation(0)
                    }
                }
                .setTitle(getString(R.string.ovulation_day_remind))
                .setSubfix(getString(R.string.woman_health_day))
                .setRangeList(rangeList)
                .setSelected(if (days > 0) days else unlabeled)
                .show(supportFragmentManager)
        }

        // The listener receives the time as trimmed above, or null, and does not pick up later
        // changes.
        mViewBinding.tvRemindTime.setOnClick(RemindTimeClickListener(remindTime, this))

        // Tablets hide the two advance-day rows and show the switch divider. A device is checked
        // for foldable only when it is not a tablet, and then the whole reminder settings block
        // and the time row are hidden.
        if (AppStateUtils.isTablet(this)) {
            mViewBinding.dividerSwitch.visible()
            mViewBinding.tvMenstrualRemindTitle.gone()
            mViewBinding.tvMenstrualRemindDesc.gone()
            mViewBinding.tvMenstrualRemindAdvanceValue.gone()
            mViewBinding.dividerMenstrualRemind.gone()
            mViewBinding.tvOvulationDayRemindTitle.gone()
            mViewBinding.tvOvulationDayRemindDesc.gone()
            mViewBinding.tvOvulationDayRemindValue.gone()
        } else {
            if (AppStateUtils.isFoldable(this)) {
                mViewBinding.tvRemindSetTitle.gone()
                mViewBinding.clRemindSetAdvanced.gone()
                mViewBinding.llRemindTimeSet.gone()
            }
        }
    }

    override fun onBackPressed() {
        // The result is set and the screen closed only when saveAndSyncDevice invokes this
        // callback. Until then, pressing back leaves the activity open.
        mViewModel?.saveAndSyncDevice {
            val intent = Intent()
            intent.putExtra("woman_health_data", womanHealthData)
            setResult(3, intent)
            super.onBackPressed()
        }
    }
}
