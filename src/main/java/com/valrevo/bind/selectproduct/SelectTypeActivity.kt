/*
 * Lists the device types from SelectTypeViewModel, each rendered by SelectTypeViewDelegate;
 * tapping a type opens the product selection screen for it. initData observes typeList, refilling
 * the shared items list in place and refreshing the adapter, then requests the types. initView
 * sets up the toolbar and the RecyclerView.
 */
package com.valrevo.bind.selectproduct

import android.os.Bundle
import com.valrevo.mvvm.base.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSelectTypeBinding
import com.valrevo.frame.divider.RecycleViewDivider
import dagger.hilt.android.AndroidEntryPoint
import model.ReadyListener

@AndroidEntryPoint
@Route(path = "/bind/selecttype/activity")
class SelectTypeActivity : BaseActivity<SelectTypeViewModel, ActivityBindSelectTypeBinding>() {

    val items by lazy { ArrayList<Any>() }

    val adapter by lazy { MultiTypeAdapter(items) }

    override fun initData(savedInstanceState: Bundle?) {

        viewModel?.typeList?.observe(this) { list ->
            this.items.clear()
            this.items.addAll(list)
            adapter.notifyDataSetChanged()
        }

        viewModel?.requestTypes()
    }

    override fun getBinding(): ActivityBindSelectTypeBinding = ActivityBindSelectTypeBinding.inflate(layoutInflater)

    override fun initView() {

        //标题栏
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Uses the same title string as the product selection screen.
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)


        //列表
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.default_divider))
        viewBinding.rvList.adapter = adapter
        // Only ReadyListener items have a delegate registered, so typeList entries are rendered as
        // that type.
        adapter.register(ReadyListener::class.java, SelectTypeViewDelegate())
    }
}
