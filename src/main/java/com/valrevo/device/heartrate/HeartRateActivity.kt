/*
 * Drives the heart-rate monitoring settings screen. Touches on the switches, the interval picker
 * and three seek bars are passed to HeartRateViewModel setters, and configLiveData is observed to
 * draw the stored config back onto those widgets. Saving goes through viewModel.save from the save
 * button and the back press. When PermissionUtils.isWearModeOy is false it also runs at once on
 * each toggle of the main switch. The reminder and limit controls are shown only when isWearModeOy
 * is true, so their visibility depends on both the config and that check.
 */
package com.valrevo.device.heartrate

import android.os.Bundle
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import app.chart.PermissionUtils
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceHeartRateBinding
import com.valrevo.frame.dialog.PickerIntervalDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 功能：心率监测
 */
@Route(path = "/device/heartrate/activity")
@AndroidEntryPoint
class HeartRateActivity : Hilt_HeartRateActivity<HeartRateViewModel, ActivityDeviceHeartRateBinding>() {

    override fun getBinding() = ActivityDeviceHeartRateBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_heartrate_monitor_title)

        // The observer in initData sets isChecked in code, which also fires this listener; the
        // isPressed check lets only touch-driven toggles reach the ViewModel, so drawing the
        // config does not write it back.
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {//通过点击改变（非代码触发）
                viewModel.setHeartOn(isChecked)
                if (!PermissionUtils.isWearModeOy(this)) {//非可穿戴项目直接、实时保存数据
                    // The empty callback ignores the save result, unlike the save button, which
                    // finishes only when the callback receives true.
                    viewModel.save { }
                }
            }
        }


        // Offers 5, 10, 20 or 30 minutes with the current viewModel.interval preselected; the
        // picker takes an ArrayList<Any>, so the list is copied into one and the picked value is
        // cast back to Int.
        viewBinding.tvMonitorInterval.setOnClickListener {
            val interval = viewModel.interval
            val rangeList: List<Int> = arrayListOf(5, 10, 20, 30)
            PickerIntervalDialog.newInstance()
                .setOnSelectedListener {
                    viewModel.setInterval(it as Int)
                }
                .setTitle(getString(R.string.heart_rate_interval))
                .setLabel(getString(R.string.unit_minute))
                .setRangeList(ArrayList<Any>(rangeList))
                .setSelectedItem(interval)
                .show(supportFragmentManager)
        }

        viewBinding.scEnableRemind.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {//通过点击改变（非代码触发）
                viewModel.setAlert(isChecked)
            }
        }

        // Progress runs 0..120 and is shifted by 100, so the maximum limit spans 100..220; for
        // example, progress 50 shows and stores 150.
        viewBinding.barMaxHeartRate.max = 120
        viewBinding.barMaxHeartRate.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the label live; when initData sets progress in code, it writes
                // the label itself.
                if (fromUser) {
                    viewBinding.tvMaxLimit.text =
                        String.format(getString(R.string.device_format_heart_rate), (progress + 100))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The limit reaches the ViewModel once, when the finger lifts, not on every
                // progress step.
                viewModel.setAlertMax(seekBar!!.progress + 100)
            }
        })

        // Progress 0..30 plus 30 gives a minimum limit of 30..60; for example, progress 10 becomes
        // 40.
        viewBinding.barMinHeartRate.max = 30
        viewBinding.barMinHeartRate.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewBinding.tvMinLimit.text =
                        String.format(getString(R.string.device_format_heart_rate), (progress + 30))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.setAlertMin(seekBar!!.progress + 30)
            }
        })

        viewBinding.scSport.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {//通过点击改变（非代码触发）
                viewModel.setSportHrAlert(isChecked)
            }
        }

        // Progress 0..40 plus 160 gives a sport limit of 160..200, and initData subtracts the same
        // 160 when drawing sportHr.
        viewBinding.barSportHeartRate.max = 40
        viewBinding.barSportHeartRate.setOnSeekBarChangeListener(object :
            OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewBinding.tvSportLimit.text =
                        String.format(getString(R.string.device_format_heart_rate), (progress + 160))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.setSportHr(seekBar!!.progress + 160)
            }
        })
        // Closes the screen only when save reports true; otherwise the user stays on the screen.
        viewBinding.tvSave.setOnSingleClickListener {
            viewModel.save { if (it) finish() }
        }
        //是否是可穿戴项目
        setRemindEnabled(PermissionUtils.isWearModeOy(this))
    }

    /**
     * Each emitted config overwrites every control; scEnable is set first because the alert-layout
     * check below reads scEnable.isChecked.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.configLiveData.observe(this) {
            viewBinding.scEnable.isChecked = it.isOn //主开关
            //主开关未开启或非可穿戴项目时，屏蔽提醒功能
            setRemindEnabled(it.isOn && PermissionUtils.isWearModeOy(this))
            viewBinding.tvMonitorInterval.text =
                String.format(getString(R.string.device_interval_min_format), it.interval)
            viewBinding.scEnableRemind.isChecked = it.isHrAlert //提醒开关（心率超出限制提醒）
            //主开关打开、提醒开关打开且为可穿戴项目时，才显示提醒界面
            setAlertLayoutsEnabled(
                viewBinding.scEnable.isChecked && it.isHrAlert && PermissionUtils.isWearModeOy(this)
            )
            // Inverse of the +100 drag offset; a stored alert_max of 150 puts the thumb at 50.
            viewBinding.barMaxHeartRate.progress = it.alert_max - 100
            viewBinding.tvMaxLimit.text =
                String.format(getString(R.string.device_format_heart_rate), it.alert_max)
            viewBinding.barMinHeartRate.progress = it.alert_min - 30
            viewBinding.tvMinLimit.text =
                String.format(getString(R.string.device_format_heart_rate), it.alert_min)
            viewBinding.scSport.isChecked = it.sportHrAlert == 1 //运动心率
            viewBinding.barSportHeartRate.progress = it.sportHr - 160
            viewBinding.tvSportLimit.text =
                String.format(getString(R.string.device_format_heart_rate), it.sportHr)
            // Without sport support, the sport section and its tip stay hidden whatever
            // sportHrAlert holds.
            viewBinding.llSportConfig.setVisible(it.supportSport)
            viewBinding.tvSportTips.setVisible(it.supportSport)
            //手表支持运动心率并且运动心率提醒功能开启才显示支持到相关UI
            viewBinding.llSportHeartRate.setVisible(it.supportSport && it.sportHrAlert == 1)
        }
    }

    /**
     * Shows or hides the interval row, the reminder switch and the max-limit text, then shows the
     * limit bars only when isOn and viewModel.isAlertOn are both true, so the bars never show
     * while this group is hidden.
     */
    private fun setRemindEnabled(isOn: Boolean) {
        arrayOf(
            viewBinding.llInterval,
            viewBinding.llEnableRemind,
            viewBinding.tvMaxLimit
        ).forEach { it.setVisible(isOn) }
        setAlertLayoutsEnabled(isOn && viewModel.isAlertOn)
    }

    private fun setAlertLayoutsEnabled(isOn: Boolean) {
        arrayOf(
            viewBinding.llMaxHeartRate,
            viewBinding.llMinHeartRate
        ).forEach { it.setVisible(isOn) }
    }

    /**
     * Back navigation waits until save invokes its callback, so each back press first passes the
     * current settings to save.
     */
    override fun onBackPressed() {
        viewModel.save { super.onBackPressed() }
    }
}
