/*
 * Shows the products of one device type, taken from the "type_id" route extra, in a list and lets
 * the user retry a failed load. initData wires the retry button, the load-status observer and the
 * product observer, then asks the view model for products. initView sets up the toolbar and a
 * RecyclerView whose adapter renders Product rows with SelectProductViewDelegate.
 */
package com.valrevo.bind.selectproduct

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSelectProductBinding
import com.valrevo.frame.divider.RecycleViewDivider
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/bind/selectproduct/activity")
class SelectProductActivity : BuildActivity<SelectProductViewModel, ActivityBindSelectProductBinding>() {

    /**
     * Backing list shared with the adapter; each productList update clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    val items by lazy { ArrayList<Any>() }

    val adapter by lazy { MultiTypeAdapter(items) }

    @Autowired(name = "type_id")
    @JvmField
    var typeId: Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        //重试
        viewBinding.reloadLayout.btnReload.setOnClick {
            viewModel?.requestProducts(typeId)
        }

        //状态管理
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatusChanged(loadStatus: Int) {
                // Status 1 is what the view model sets after a successful fetch; any other value,
                // such as 2 on error, shows the reload layout.
                if (1 == loadStatus) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }

        })
        //设备列表
        viewModel?.productList?.observe(this) { list ->
            this.items.clear()
            this.items.addAll(list)
            adapter.notifyDataSetChanged()
            // An empty result shows the no-data layout over the list.
            viewBinding.noDataLayout.root.setVisible(list.isEmpty())
        }

        viewModel?.requestProducts(typeId)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // Fills typeId from the route extras; until this runs typeId stays 0.
        ARouter.getInstance().inject(this)
    }

    override fun createViewBinding(): ActivityBindSelectProductBinding = ActivityBindSelectProductBinding.inflate(layoutInflater)

    override fun initView() {

        //标题栏
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)

        //列表
        viewBinding.tvTips.setVisible(false)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.default_divider))
        viewBinding.rvList.adapter = adapter
        adapter.register(Product::class.java, SelectProductViewDelegate())
    }
}
