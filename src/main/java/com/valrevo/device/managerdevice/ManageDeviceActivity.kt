/*
 * Screen for managing the current device; its main action unbinds that device after a confirmation
 * dialog. It observes the user state and ManageViewModel's unbind state, and shows a loading
 * indicator while unbinding. It then asks the view model to load the device list. After unbinding,
 * the address returned in the callback decides how the screen exits. A valid address that is no
 * longer bound leads to a success dialog that offers the Bluetooth settings. Every other case
 * simply finishes the activity.
 */
package com.valrevo.device.managerdevice

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityManageDeviceBinding
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.mvvm.base.BaseVmVbActivity
import com.valrevo.user.UserViewModel
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as setClickListener
import utils.AppStateUtils

@Route(path = "/device/ManageDeviceActivity")
@AndroidEntryPoint
class ManageDeviceActivity : BaseVmVbActivity<ActivityManageDeviceBinding>() {

    override fun createViewBinding(): ActivityManageDeviceBinding {
        return ActivityManageDeviceBinding.inflate(layoutInflater)
    }

    override fun observeViewModels(savedInstanceState: Bundle?) {
        getViewModel(UserViewModel::class.java).userStateLiveData.observe(this) {
            onUserStateChanged(it)
        }
        getViewModel(ManageViewModel::class.java).unbindStateLiveData.observe(this) {
            // The value is compared to true, so a null value also hides the loading indicator.
            if (it == true) {
                showLoading(true)
            } else {
                hideLoading()
            }
        }
        getViewModel(ManageViewModel::class.java).loadDeviceList()
    }

    fun onUserStateChanged(isLogin: Boolean) {
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.cancelActivityManageDevice.setClickListener {
            unbind()
        }
    }

    private fun unbind() {
        val message = getString(R.string.device_unbind_tips)
        val dialog = HintDialog.newInstance()
            .setMessage(message)
            .setOnPositiveClickListener {
                unbindDevice()
            }
            .setOnNegativeClickListener { }
        dialog.show(supportFragmentManager)
    }

    private fun unbindDevice() {
        getViewModel(ManageViewModel::class.java).unbindCurrentDevice { result, address ->
            if (AppStateUtils.isValidAddress(address)) {
                val isNextDeviceBind =
                    getViewModel(ManageViewModel::class.java).isAddressBound(address)
                // For example, if isAddressBound reports false for a valid address, the success
                // tips appear; if the address is still bound, the screen closes without a message.
                if (!isNextDeviceBind) {
                    unbindSuccessTips()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    private fun unbindSuccessTips() {
        val message = getString(R.string.device_unbind_success_tips)
        val dialog = HintDialog.newInstance()
            .setMessage(message)
            .setOnPositiveClickListener {
                // Both dialog buttons finish the activity; the positive one first opens the system
                // Bluetooth settings.
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                finish()
            }
            .setOnNegativeClickListener {
                finish()
            }
        dialog.show(supportFragmentManager)
    }
}
