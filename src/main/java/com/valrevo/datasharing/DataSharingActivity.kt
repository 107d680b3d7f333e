/*
 * Data sharing screen, reached through the router path declared on the class. It offers an entry
 * that opens the Google Fit connection screen, and a toolbar back action that closes this screen.
 */
package com.valrevo.datasharing

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityDataSharingBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
@Route(path = "/datasharing/DataSharingAcitivity")
class DataSharingActivity : Hilt_DataSharingActivity<DataSharingViewModel, ActivityDataSharingBinding>() {
    override fun initData(bundle: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Navigation goes by route string, so this string must match the path declared on
        // ConnectGoogleFitActivity.
        viewBinding.tvGooglefit.setOnClickListener {
            ARouter.getInstance().build("/googlefit/ConnectGoogleFitActivity").navigation(this)
        }

        viewBinding.toolbar.setBackAction {
            finish()
        }
    }

    override fun getBinding(): ActivityDataSharingBinding = ActivityDataSharingBinding.inflate(layoutInflater)
}
