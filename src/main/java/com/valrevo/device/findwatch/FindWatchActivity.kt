/*
 * Shows the current device's image and sends an EmptyData message to the wearable through the
 * WearManager singleton when the button is tapped, reporting the result as a toast. initView wires
 * the back action and the button, and initData observes the view model's device LiveData.
 */
package com.valrevo.device.findwatch

import android.os.Bundle
import app.data.EmptyData
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityFindWatchBinding
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/device_find_watch/activity")
@AndroidEntryPoint
class FindWatchActivity : Hilt_FindWatchActivity<FindWatchViewModel, ActivityFindWatchBinding>() {

    override fun getBinding(): ActivityFindWatchBinding {
        return ActivityFindWatchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 返回按钮
        viewBinding.toolbar.setBackAction { view->
            finish()
        }
        viewBinding.btnFindWatch.setOnSingleClickListener {
            // The send result arrives in a callback as a Boolean: true picks the success string
            // and false picks the failure string.
            WearManager.getInstance(this@FindWatchActivity).sendData(EmptyData()){
                isSuccess->
                dismissLoading()
                showToast(if (isSuccess) R.string.toast_set_success else R.string.toast_save_failure)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.device.observe(this) { deviceBean ->
            //加载图片
            viewBinding.ivDeviceIcon.loadImageWithPlaceholder(deviceBean.imgUrl ?: "", R.drawable.default_device_img)
        }
    }

}
