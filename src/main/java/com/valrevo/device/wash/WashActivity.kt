/*
 * Screen for editing the wash reminder: an on/off switch, a reminder interval and a start and end
 * time. Each control sends its change to the view model, and the view model's configData observer
 * redraws every control from the updated config. The config is saved from the save button, which
 * closes the screen only on success, and on back press, which leaves after save reports. In fixed
 * reminder mode the time rows and save button are hidden, and the switch saves at once instead.
 */
package com.valrevo.device.wash

import android.os.Bundle
import app.chart.PermissionUtils
import app.ext.gone
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWashBinding
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.PickerTimeDialog

/**
 * 洗漱提醒
 */
@Route(path = "/device/wash/activity")
class WashActivity : Hilt_WashActivity<WashViewModel, ActivityDeviceWashBinding>() {

    override fun getBinding() = ActivityDeviceWashBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_wash_reminder)
        viewBinding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.setOn(isChecked)
                // The save button is hidden in this mode, so the switch change is saved here, and
                // the result is ignored.
                if (PermissionUtils.isFixedReminderMode(this@WashActivity)) {
                    viewModel.save {  }
                }
            }
        }
        viewBinding.intervalLayout.setOnClickListener {
            // The current interval is passed so the dialog opens with it selected.
            onIntervalClick(viewModel.config.interval)
        }
        viewBinding.startTimeLayout.setOnClickListener {
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { strTime ->
                    val split = strTime.split(":")
                    // The picked time is split on the colon, so "07:30" becomes setStartTime(7,
                    // 30).
                    viewModel.setStartTime(split[0].toInt(), split[1].toInt())
                }
                .setTitle(getString(R.string.label_start_time))
                .setInitialTime(viewModel.config.startTime ?: "07:00")
                .show(supportFragmentManager)
        }
        viewBinding.stopTimeLayout.setOnClickListener {
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { strTime ->
                    val split = strTime.split(":")
                    viewModel.setEndTime(split[0].toInt(), split[1].toInt())
                }
                .setTitle(getString(R.string.label_stop_time))
                .setInitialTime(viewModel.config.endTime ?: "22:00")
                .show(supportFragmentManager)
        }
        viewBinding.saveText.setOnClickListener {
            viewModel.save {
                // On a failed save the screen stays open so the user can try again.
                if (it)
                    finish()
            }
        }

        // In fixed reminder mode only the switch and interval can be changed.
        if(PermissionUtils.isFixedReminderMode(this)){
            viewBinding.startTimeLayout.gone()
            viewBinding.stopTimeLayout.gone()
            viewBinding.saveText.gone()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs on every config change, including the ones caused by the setters above.
        viewModel.configData.observe(this) {
            viewBinding.enableSwitch.isChecked = it.isOn
            viewBinding.intervalText.text = getString(
                R.string.device_drinking_interval_format,
                it.interval)
            viewBinding.startTimeText.text = it.startTime
            viewBinding.stopTimeText.text = it.endTime
            // The time range is shown only while the reminder is on.
            viewBinding.timeRangeLayout.setVisible(it.isOn)
        }
    }

    /**
     * 点击间隔
     */
    private fun onIntervalClick(interval: Int) {
        // Choices are in minutes, from one to four hours.
        val intervalItems = arrayListOf(60, 120, 180, 240)
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                viewModel.setInterval(value as Int)
            }
            .setTitle(getString(R.string.label_remind_interval))
            .setLabel(getString(R.string.unit_minute))
            .setRangeList(ArrayList<Any>(intervalItems))
            .setSelectedItem(interval)
            .show(supportFragmentManager)
    }

    /**
     * Leaving waits until save calls back, and the saved result is ignored.
     */
    override fun onBackPressed() {
        viewModel.save {
            super.onBackPressed()
        }
    }
}
