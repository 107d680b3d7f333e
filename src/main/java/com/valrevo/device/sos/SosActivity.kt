/*
 * Shows and edits the SOS contact name and number held by SosViewModel. Tapping a row opens
 * CommonEditDialog tagged with type 0 for the name or 1 for the number. On confirm, the dialog
 * hands that type back to updateField. The page redraws from configLiveData, and both the save
 * button and back navigation go through save, which writes to the device only when the config
 * changed.
 */
package com.valrevo.device.sos

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceSosBinding
import com.valrevo.frame.dialog.CommonEditDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 *
 * Desc: SOS设置
 *
 */
@AndroidEntryPoint
@Route(path = "/device/sos/config/activity")
class SosActivity : Hilt_SosActivity<SosViewModel, ActivityDeviceSosBinding>() {

    override fun getBinding() = ActivityDeviceSosBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackPressed()
        }
        viewBinding.toolbar.setToolbarTitle(R.string.device_settings_sos)
        viewBinding.llName.setOnClickListener {
            editContent(0, viewModel.config.name)
        }
        viewBinding.llNumber.setOnClickListener {
            editContent(1, viewModel.config.number)
        }
        viewBinding.tvSave.setOnClickListener {
            // The page stays open when the write fails or throws, so the user can retry.
            viewModel.save {
                if (it) {
                    //退出页面
                    finish()
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel.configLiveData.observe(this) {
            //填充数据
            viewBinding.tvName.text = it.name
            viewBinding.tvNumber.text = it.number
        }
    }

    private fun editContent(type: Int, content: String) {
        val dialog = CommonEditDialog.newInstance()
        // The type is read back from the dialog rather than captured, and an empty string replaces
        // a null content.
        dialog.setInputType(type).setContent(content).setListeners({
            viewModel.updateField(dialog.getInputType(), dialog.getContent() ?: "")
        }).setShowBottom(true).show(supportFragmentManager)
    }

    override fun onBackPressed() {
        // Back also saves first but leaves whatever the result, because this callback ignores the
        // Boolean.
        viewModel.save {
            super.onBackPressed()
        }
    }


}
