/*
 * Shows a screen with a single SpO2 monitoring switch that mirrors the view model's spo2Enabled
 * value and forwards user toggles to updateConfig. initView sets up the toolbar and the switch
 * listener, and initData then starts observing.
 */
package com.valrevo.device.spo2

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceSpo2ConfigBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/spo2/config/activity")
class Spo2ConfigActivity : Hilt_Spo2ConfigActivity<Spo2ConfigViewModel, ActivityDeviceSpo2ConfigBinding>() {

    override fun getBinding(): ActivityDeviceSpo2ConfigBinding =
        ActivityDeviceSpo2ConfigBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_spo2_monitor)
        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to user interaction, not to programmatic updates
            if (buttonView.isPressed) {
                viewModel.updateConfig(isChecked)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Setting isChecked here also fires the change listener, but isPressed is false then, so
        // the device isn't written back in a loop.
        viewModel.spo2Enabled.observe(this) { spo2Enabled ->
            viewBinding.scEnable.isChecked = spo2Enabled
        }
    }

}
