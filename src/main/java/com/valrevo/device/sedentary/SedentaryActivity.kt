/*
 * Edits a sedentary reminder: an on/off switch, a reminder interval, an active time range and a
 * noon-break window. initView wires each control to write straight into SedentaryViewModel
 * properties or setters. initData observes liveConfig and repaints every control from each config
 * it emits, so the view model holds the edited state. Both the save button and the back button go
 * through viewModel.save, and the screen closes only from inside that callback. Which time-range
 * rows show depends on the two enabled flags and the wear mode.
 */
package com.valrevo.device.sedentary

import android.os.Bundle
import androidx.lifecycle.Observer
import app.chart.PermissionUtils
import app.ext.setVisible
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceSedentaryBinding
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.PickerTimeDialog

@Route(path = "/device/sedentary/activity")
class SedentaryActivity : Hilt_SedentaryActivity<SedentaryViewModel, ActivityDeviceSedentaryBinding>() {

    override fun getBinding(): ActivityDeviceSedentaryBinding {
        return ActivityDeviceSedentaryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(viewBinding) {
            toolbar.setBackAction { onBackPressed() }
            toolbar.setToolbarTitle(R.string.device_remind_sedentary_title)
            // The isPressed check forwards only user taps; setting isChecked from initData also
            // fires this listener, but the button is not pressed then, so the value is not written
            // back to the view model.
            scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    viewModel.setOn(isChecked)
                }
            }
            llInterval.setOnClickListener {
                // Limited wear mode offers four intervals in minutes, dropping 90 and 150 from the
                // full list of six.
                val list = if (PermissionUtils.isLimitedWearMode(this@SedentaryActivity)) {
                    arrayListOf(60, 120, 180, 240)
                } else {
                    arrayListOf(60, 90, 120, 150, 180, 240)
                }
                PickerIntervalDialog.newInstance()
                    .setOnSelectedListener { interval ->
                        viewModel.interval = interval as Int
                    }.setTitle(getString(R.string.label_remind_interval))
                    .setLabel(getString(R.string.unit_minute))
                    .setRangeList(ArrayList<Any>(list))
                    .setSelectedItem(viewModel.interval)
                    .show(supportFragmentManager)
            }
            llStartTime.setOnClickListener {
                PickerTimeDialog.newInstance().setOnSelectedListener { strTime ->
                    viewModel.startTime = strTime as String
                }.setTitle(getString(R.string.label_start_time))
                    .setInitialTime(viewModel.startTime)
                    .show(supportFragmentManager)
            }
            llStopTime.setOnClickListener {
                PickerTimeDialog.newInstance().setOnSelectedListener { strTime ->
                    viewModel.endTime = strTime as String
                }.setTitle(getString(R.string.label_stop_time))
                    .setInitialTime(viewModel.endTime)
                    .show(supportFragmentManager)
            }

            scEnableNoonBreak.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    viewModel.setNoonOn(isChecked)
                }
            }
            llNoonBreakStartTime.setOnClickListener {
                PickerTimeDialog.newInstance()
                    .setOnSelectedListener { strTime ->
                        viewModel.noonStart = strTime as String
                    }
                    .setTitle(getString(R.string.label_start_time))
                    .setInitialTime(viewModel.noonStart)
                    .show(supportFragmentManager)
            }
            llNoonBreakStopTime.setOnClickListener {
                PickerTimeDialog.newInstance().setOnSelectedListener { strTime ->
                    viewModel.noonEnd = strTime as String
                }.setTitle(getString(R.string.label_stop_time))
                    .setInitialTime(viewModel.noonEnd)
                    .show(supportFragmentManager)
            }

            tvSave.setOnClickListener {
                viewModel.save {
                    // The screen closes only when save reports true; on false it stays open so the
                    // user can retry.
                    if (it) {
                        finish()
                    }
                }
            }
            // Keeps the time ranges hidden until liveConfig delivers the first config, which then
            // calls updateTimeRangeVisibility with the real flags.
            updateTimeRangeVisibility(false, false)
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel.liveConfig.observe(this, Observer { sedentary ->
            AppLog.debug(PermissionUtils.gson.toJson(sedentary))
            viewBinding.run {
                scEnable.isChecked = sedentary.isOn()
                tvStartTime.text = sedentary.startTime
                tvStopTime.text = sedentary.endTime
                // The interval is shown with the drinking-reminder format string.
                tvInterval.text = getString(R.string.device_drinking_interval_format, sedentary.interval)

                // noon_on is an integer flag, and only the value 1 counts as enabled.
                scEnableNoonBreak.isChecked = sedentary.noon_on == 1
                tvNoonBreakStartTime.text = sedentary.noon_start
                tvNoonBreakStopTime.text = sedentary.noon_end
                updateTimeRangeVisibility(sedentary.isOn(), sedentary.noon_on == 1)
            }
        })
    }

    fun updateTimeRangeVisibility(isOn: Boolean, isNoonOn: Boolean) {
        viewBinding.run {
            llTimeRange.setVisible(isOn)
            // In limited or magic wear mode the whole noon-break section stays hidden whatever the
            // flags are. Otherwise the section follows the main switch, and its start and stop
            // rows follow the noon switch. For example, isOn=true with isNoonOn=false shows the
            // section but hides both rows.
            if (PermissionUtils.isLimitedWearMode(this@SedentaryActivity) || PermissionUtils.isWearModeMagic(
                    this@SedentaryActivity
                )
            ) {
                llNoontimeRange.setVisible(false)
            } else {
                llNoontimeRange.setVisible(isOn)
                llNoonBreakStartTime.setVisible(isNoonOn)
                llNoonBreakStopTime.setVisible(isNoonOn)
            }
        }
    }

    override fun onBackPressed() {
        // Going back saves first, and super.onBackPressed runs only once save invokes the
        // callback, whatever value it passes.
        viewModel.save {
            super.onBackPressed()
        }
    }
}
