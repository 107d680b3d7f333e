/*
 * Screen reached by the ARouter path /toolbar/activity that shows a titled toolbar with a
 * navigation icon; initData does no work.
 */
package com.valrevo.frame.toobar

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityToolbarBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/toolbar/activity")
class ToolbarActivity : Hilt_ToolbarActivity<ToolbarViewModel, ActivityToolbarBinding>(){

    override fun getBinding() =
        ActivityToolbarBinding.inflate(layoutInflater)

    /**
     * The title and icon are set on the toolbar itself before it is handed to setSupportActionBar.
     */
    override fun initView() {
        viewBinding.toolbar.run {
            title = "HD TEST"
            setNavigationIcon(R.drawable.ic_launcher_background)
        }
        setSupportActionBar(viewBinding.toolbar)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
