/*
 * Shows a toolbar and one switch for stress monitoring. A user toggle is passed to the view model,
 * and the switch then mirrors the view model's stressState LiveData. The back action finishes the
 * screen.
 */
package com.valrevo.device.stress

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceStressConfigBinding
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/device/stress/config/activity")
@AndroidEntryPoint
class StressConfigActivity : Hilt_StressConfigActivity<StressConfigViewModel, ActivityDeviceStressConfigBinding>() {

    override fun getBinding(): ActivityDeviceStressConfigBinding {
        return ActivityDeviceStressConfigBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_stress_monitor)
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user toggles, not to programmatic updates
            if (buttonView.isPressed) {
                viewModel.setStressEnabled(isChecked)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Setting isChecked here fires the change listener as well, but isPressed is false for
        // this assignment, so the observed value is not sent back to the view model.
        viewModel.stressState.observe(this) { enabled ->
            viewBinding.scEnable.isChecked = enabled
        }
    }
}
