/*
 * Screen for editing a drinking reminder: each switch and picker writes its edit straight into the
 * view model, and the observer in initData redraws every field from the drinking record that
 * getDrinkingLiveData emits. Data therefore flows one way, from the widgets through the view model
 * setters and back out through LiveData. Saving runs either from the save button, which closes the
 * screen only on success, or from back navigation, which closes once save reports back whatever
 * the result. The toolbar back arrow goes through onBackPressed, so it saves too.
 */
package com.valrevo.device.drinking

import app.chart.PermissionUtils
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceDrinkingBinding
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.PickerTimeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import app.log.AppLog

/**
 *  饮水提醒
 */
@AndroidEntryPoint
@Route(path = "/device/drinking/activity")
class DrinkingActivity:Hilt_DrinkingActivity<DrinkingViewModel, ActivityDeviceDrinkingBinding>(){
    override fun getBinding(): ActivityDeviceDrinkingBinding = ActivityDeviceDrinkingBinding.inflate(layoutInflater)


    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_remind_drinking_title)
        // The isPressed guard passes only user taps to the view model, because the observer's own
        // isChecked assignment also fires this listener and would otherwise write the value
        // straight back.
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.setOn(isChecked)
            }
        }

        viewBinding.llStartTime.setOnClickListener {
            val hm = viewModel.getStartTime()
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { viewModel.setStartTime(it) }
                .setTitle(getString(R.string.label_start_time))
                .setInitialTime(hm)
                .show(supportFragmentManager)
        }

        viewBinding.llStopTime.setOnClickListener {
            val hm = viewModel.getEndTime()
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { viewModel.setEndTime(it) }
                .setTitle(getString(R.string.label_stop_time))
                .setInitialTime(hm)
                .show(supportFragmentManager)
        }

        viewBinding.llInterval.setOnClickListener {
            var current = viewModel.getIntervalMinutes()
            // The two modes offer different interval lists.
            val isWatcMagic = PermissionUtils.isLongIntervalMode(this)
            // If current is 90 in the first mode, it becomes 60 so that the preselected item
            // exists in the list. Other missing values, such as 15, are passed through unchanged.
            val list: ArrayList<Any> =
                if (isWatcMagic) {
                    // 90 is not offered in this list, fall back to 60
                    if (current == 90) current = 60
                    arrayListOf<Any>(60, 120, 180, 240)
                } else {
                    arrayListOf<Any>(15, 30, 60, 90, 120)
                }
            PickerIntervalDialog.newInstance()
                .setOnSelectedListener { value -> viewModel.setInterval(value as Int) }
                .setTitle(getString(R.string.label_remind_interval))
                .setLabel(getString(R.string.unit_minute))
                .setRangeList(list)
                .setSelectedItem(current)
                .show(supportFragmentManager)
        }

        viewBinding.scEnableNoonBreak.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.setNoonOn(isChecked)
            }
        }

        viewBinding.llNoonBreakStartTime.setOnClickListener {
            val hm = viewModel.getNoonStart()
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { viewModel.setNoonStart(it) }
                .setTitle(getString(R.string.label_start_time))
                .setInitialTime(hm)
                .show(supportFragmentManager)
        }

        viewBinding.llNoonBreakStopTime.setOnClickListener {
            val hm = viewModel.getNoonEnd()
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { viewModel.setNoonEnd(it) }
                .setTitle(getString(R.string.label_stop_time))
                .setInitialTime(hm)
                .show(supportFragmentManager)
        }

        viewBinding.tvSave.setOnClickListener {
            // On a failed save the screen stays open so the user can retry.
            viewModel.save { success ->
                if (success) finish()
            }
        }
        // 默认不显示时间区间，初始化时设置为隐藏状态（防止初始显示）
        updateTimeRangeVisibility(false,false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every emission rewrites all seven widgets and then recomputes visibility, so the screen
        // always mirrors the latest record and not the user's unsaved taps.
        viewModel.getDrinkingLiveData().observe(this) { drinking ->
            AppLog.debug(PermissionUtils.gson.toJson(drinking))
            viewBinding.scEnable.isChecked = drinking.isOn()
            viewBinding.tvStartTime.text = drinking.startTime
            viewBinding.tvStopTime.text = drinking.endTime
            // The interval is converted with toInt before being formatted into the minutes string.
            viewBinding.tvInterval.text = getString(R.string.device_drinking_interval_format, drinking.interval.toInt())
            viewBinding.scEnableNoonBreak.isChecked = drinking.noon_on == 1
            viewBinding.tvNoonBreakStartTime.text = drinking.noon_start
            viewBinding.tvNoonBreakStopTime.text = drinking.noon_end
            updateTimeRangeVisibility(drinking.isOn(), drinking.noon_on == 1)
        }
    }

    /**更新时间区间是否显示**/
    fun updateTimeRangeVisibility(isOn: Boolean,isNoonOn: Boolean) {
        // The main time range follows only the reminder switch.
        viewBinding.llTimeRange.setVisible(isOn)
        val isLongInterval = PermissionUtils.isLongIntervalMode(this)
        val isMagicMode = PermissionUtils.isWearModeMagic(this)
        // The noon section is shown only when neither mode check is true. Then its container
        // follows isOn and its start and stop rows follow isNoonOn. Otherwise only the container
        // is hidden, and the rows keep their last visibility inside it.
        if (!isLongInterval && !isMagicMode) {
            viewBinding.llNoontimeRange.setVisible(isOn)
            viewBinding.llNoonBreakStartTime.setVisible(isNoonOn)
            viewBinding.llNoonBreakStopTime.setVisible(isNoonOn)
        }else{
            viewBinding.llNoontimeRange.setVisible(false)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs inside the save callback, so the activity closes only after
        // save has reported, even if it failed.
        viewModel.save {
            super.onBackPressed()
        }
    }
}
