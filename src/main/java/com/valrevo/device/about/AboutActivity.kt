/*
 * Shows stored details of the current device: image, name, MAC address and firmware version. The
 * screen is reached through the router path below, and its base class comes from Hilt. initView
 * wires the toolbar, and initData subscribes to AboutViewModel.deviceBean. Every emission redraws
 * all four fields, so a later firmware-version refresh simply repaints the screen.
 */
package com.valrevo.device.about

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceAboutBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.loadImageWithPlaceholder

@AndroidEntryPoint
@Route(path = "/device/about/activity")
class AboutActivity : Hilt_AboutActivity<AboutViewModel, ActivityDeviceAboutBinding>() {


    override fun getBinding(): ActivityDeviceAboutBinding =
        ActivityDeviceAboutBinding.inflate(layoutInflater)


    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.device_about_device)
        viewBinding.toolbar.setBackAction(::onBackClicked)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The observer is tied to this activity's lifecycle. It may fire twice: first with the
        // stored record, then with the same record holding the refreshed version.
        viewModel.deviceBean.observe(this) { deviceBean ->
            renderDevice(deviceBean)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * A null image URL becomes an empty string before loading, and default_device_img is passed as
     * the placeholder.
     */
    private fun renderDevice(deviceBean: DBDeviceBean) {
        // 加载设备头像
        viewBinding.ivDeviceImg.loadImageWithPlaceholder(
            deviceBean.imgUrl.orEmpty(),
            R.drawable.default_device_img
        )
        // 设备名称
        viewBinding.tvBluetoothName.text = deviceBean.name
        // 设备UID
        viewBinding.tvMacAddress.text = deviceBean.mac
        // 固件版本号
        viewBinding.tvVersion.text = deviceBean.version

    }
}
