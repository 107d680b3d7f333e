/*
 * Shows the message screen. It inflates its layout through view binding and closes itself when the
 * toolbar's back action fires.
 */
package com.valrevo.user.message

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityMessageBinding
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/message/activity")
@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity<BaseViewModel<BaseModel>, ActivityMessageBinding>() {

    override fun getBinding(): ActivityMessageBinding = ActivityMessageBinding.inflate(layoutInflater)

    /**
     * Reads nothing from the launch bundle, so extras passed to this route are ignored.
     */
    override fun initData(bundle: Bundle?) {

    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
    }

}
