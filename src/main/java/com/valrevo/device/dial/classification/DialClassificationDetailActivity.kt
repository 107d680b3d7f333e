/*
 * Shows the dials of one category. ARouter fills the category id and name from the route's extras,
 * the toolbar shows the name, and an AlsaNexFragment built from the id fills the content area.
 */
package com.valrevo.device.dial.classification

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialClassificationDetailBinding
import com.valrevo.device.dial.list.AlsaNexFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 表盘分类详情Activity
 */
@Route(path = "/device/watch/dial/classification/activity")
@AndroidEntryPoint
class DialClassificationDetailActivity : Hilt_DialClassificationDetailActivity() {

    @Autowired(name = "id")
    @JvmField
    var classificationId: Long? = 0L

    @Autowired(name = "name")
    @JvmField
    var classificationName: String? = null

    private fun onBackClick(v: View) {
        finish()
    }

    override fun initPreLayout() {
        // Fills the @Autowired fields from the "id" and "name" extras; until this runs they hold
        // their defaults of 0 and null.
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityDeviceWatchDialClassificationDetailBinding {
        return ActivityDeviceWatchDialClassificationDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { view -> onBackClick(view) }
        viewBinding.toolbar.setToolbarTitle(classificationName)
        // The fragment takes an Int, so the Long category id from the route is narrowed with toInt
        // before it is passed.
        val dlf = AlsaNexFragment.newInstance(classificationId!!.toInt())
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the price of the change being lost if that state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_content, dlf).commitAllowingStateLoss()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
