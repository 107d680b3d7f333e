/*
 * Shows a search guide screen for a product. initPreLayout must run the ARouter injection before
 * initView, because the toolbar title and the forwarded product list come from the injected name
 * and products fields. Tapping start search opens the device search route with those products and
 * closes this screen.
 */
package com.valrevo.onboarding.search

import android.os.Bundle
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityBindSearchGuideBinding
import com.valrevo.product.Product
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/bind/bind/search/guide/activity")
@AndroidEntryPoint
class GuideActivity : Hilt_GuideActivity<BaseViewModel<BaseModel>, ActivityBindSearchGuideBinding>() {
    override fun getBinding(): ActivityBindSearchGuideBinding {
        return ActivityBindSearchGuideBinding.inflate(layoutInflater)
    }

    override fun initPreLayout() {
        ARouter.getInstance().inject(this)
    }

    @Autowired(name = "products")
    @JvmField
    var products: ArrayList<Product>? = null

    @Autowired(name = "name")
    @JvmField
    var deviceName: String? = null

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.toolbarTitle = deviceName
        viewBinding.tvStartSearch.setOnSingleClickListener {
            // Finishing right after navigating keeps this guide off the back stack, so pressing
            // back on the search screen skips it.
            ARouter.getInstance().build("/bind/searchDevice/activity")
                .withParcelableArrayList("products", products)
                .navigation(context)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
