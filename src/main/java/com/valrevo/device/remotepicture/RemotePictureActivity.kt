/*
 * Shows a switch for the device's remote picture setting: the switch follows the view model's
 * remotePicture LiveData, and only the user's own taps are passed to updateRemotePicture.
 */
package com.valrevo.device.remotepicture

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceRemotePictureBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/remotepicture/activity")
class RemotePictureActivity : Hilt_RemotePictureActivity<RemotePictureViewModel, ActivityDeviceRemotePictureBinding>() {

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_remote_picture)

        // Only react to changes made by the user, not to programmatic updates
        viewBinding.scEnable.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) viewModel.updateRemotePicture(checked)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.remotePicture.observe(this) {
            // Setting isChecked here also fires the change listener, but isPressed is false then,
            // so the value is not written back to the view model.
            viewBinding.scEnable.isChecked = it
        }
    }

    override fun getBinding(): ActivityDeviceRemotePictureBinding = ActivityDeviceRemotePictureBinding.inflate(layoutInflater)
}
