/*
 * Shows and edits a device's do-not-disturb window. The view model's config LiveData fills the
 * switch and both time rows, and user input goes back through setEnabled, setStartTime and
 * setEndTime. The screen closes only when viewModel.save reports success.
 */
package com.valrevo.device.notdisturb

import app.chart.PermissionUtils
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceNotDisturbBinding
import com.valrevo.frame.dialog.PickerTimeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.log.AppLog

@AndroidEntryPoint
@Route(path = "/device/not/disturb/dial/activity")
class NotDisturbActivity : Hilt_NotDisturbActivity<NotDisturbViewModel, ActivityDeviceNotDisturbBinding>() {

    override fun getBinding(): ActivityDeviceNotDisturbBinding =
        ActivityDeviceNotDisturbBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.run {
            setBackAction { onBackClicked(it) }
            setToolbarTitle(R.string.device_not_disturb_set)
        }
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
        viewBinding.llStartTime.setOnClickListener { showStartTimePicker(it) }
        viewBinding.llStopTime.setOnClickListener { showStopTimePicker(it) }
        // The screen finishes only when save passes true to its callback; on false it stays open
        // so the user can try again.
        viewBinding.tvSave.setOnSingleClickListener { viewModel.save { if (it) finish() } }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every emitted config redraws the whole form through applyConfig.
        viewModel.configLiveData.observe(this) { applyConfig(it) }
    }

    private fun applyConfig(config: NotDisturbConfig) {
        AppLog.debug(PermissionUtils.gson.toJson(config))
        // setChecked also fires the checked listener, but onSwitchChanged ignores it because the
        // switch is not pressed, so a redraw does not call setEnabled again.
        viewBinding.scEnable.setChecked(config.isOn)
        // Both time rows stay hidden while the mode is off.
        viewBinding.llStartTime.isVisible = config.isOn
        viewBinding.llStopTime.isVisible = config.isOn
        viewBinding.tvStartTime.text = config.startTime
        viewBinding.tvStopTime.text = config.endTime
    }

    private fun onSwitchChanged(compoundButton: CompoundButton, checked: Boolean) {
        // isPressed tells a user tap apart from the programmatic setChecked in applyConfig.
        if (compoundButton.isPressed) {//是否为手动触发
            viewModel.setEnabled(checked)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showStartTimePicker(it: View) {
        // The picker opens at the view model's current start time, and the chosen value goes
        // straight to setStartTime.
        val initialTime = viewModel.getStartTime()
        PickerTimeDialog.newInstance()
            .setOnSelectedListener {
                viewModel.setStartTime(it)
            }
            .setTitle(getString(R.string.label_start_time))
            .setInitialTime(initialTime)
            .show(supportFragmentManager)
    }

    private fun showStopTimePicker(it: View) {
        // Same flow as the start picker, but it reads and writes the end time.
        val initialTime = viewModel.getEndTime()
        PickerTimeDialog.newInstance()
            .setOnSelectedListener {
                viewModel.setEndTime(it)
            }
            .setTitle(getString(R.string.label_stop_time))
            .setInitialTime(initialTime)
            .show(supportFragmentManager)
    }
}
