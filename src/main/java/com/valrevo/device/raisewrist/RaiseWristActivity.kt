/*
 * Edits the raise-wrist setting. The view model's liveConfig fills the switch and time labels, and
 * user input goes back through setEnabled, setStartTime and setEndTime before save sends it.
 * Wear-mode checks decide which controls are shown and which title is used. The save button
 * finishes the screen only when save reports true, and back waits for save's callback.
 */
package com.valrevo.device.raisewrist

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceRaiseWristBinding
import com.valrevo.frame.dialog.PickerTimeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.gone
import app.chart.PermissionUtils

/**
 * 抬腕亮屏
 */
@AndroidEntryPoint
@Route(path = "/device/raisewrist/activity")
class RaiseWristActivity : Hilt_RaiseWristActivity<RaiseWristViewModel, ActivityDeviceRaiseWristBinding>() {

    override fun getBinding() = ActivityDeviceRaiseWristBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_raise_wrist)
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                viewModel.setEnabled(isChecked)
                // In instant-save mode the switch change is saved at once, because the save button
                // is hidden in that mode.
                if (PermissionUtils.isInstantSaveWearMode(this)) viewModel.save { }
            }
        }
        viewBinding.llStartTime.setOnClickListener {
            val startTime: String = viewModel.startTime
            PickerTimeDialog.newInstance()
                    .setOnSelectedListener { viewModel.setStartTime(it) }
                    .setTitle(getString(R.string.label_start_time))
                    .setInitialTime(startTime)
                    .show(supportFragmentManager)
        }
        viewBinding.llStopTime.setOnClickListener {
            val endTime: String = viewModel.endTime
            PickerTimeDialog.newInstance()
                    .setOnSelectedListener { viewModel.setEndTime(it) }
                    .setTitle(getString(R.string.label_stop_time))
                    .setInitialTime(endTime)
                    .show(supportFragmentManager)
        }
        viewBinding.tvSave.setOnClickListener {
            viewModel.save { if (it) finish() }
        }
        // These modes hide the time range and the save button, leaving only the switch.
        if (PermissionUtils.isInstantSaveWearMode(this) || PermissionUtils.isNoTimeRangeWearMode(this)) {
            viewBinding.llStartTime.gone()
            viewBinding.llStopTime.gone()
            viewBinding.tvSave.gone()
        }
        if (PermissionUtils.isTurnOverWristWearMode(this)) {
            viewBinding.toolbar.setToolbarTitle(R.string.device_turn_over_wrist)
            viewBinding.tvRaiseWristLabel.setText(R.string.device_turn_over_wrist)
        } else viewBinding.tvRaiseWristLabel.setText(R.string.device_raise_wrist)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.liveConfig.observe(this) {
            viewBinding.scEnable.isChecked = it.isOn()
            viewBinding.tvStartTime.text = it.startTime
            viewBinding.tvStopTime.text = it.endTime
        }
    }

    override fun onBackPressed() {
        // Back navigation runs inside the save callback whatever result it gets, so the screen
        // stays open until save calls back.
        viewModel.save { super.onBackPressed() }
    }
}
