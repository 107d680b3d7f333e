/*
 * Shows a grouped region list that the user can search, shows the currently selected region at the
 * top, and returns the tapped region to the caller. Route extras are injected before layout.
 * initView then sets up the header, the adapter binders, the search box and the scroll handlers,
 * and starts loading. initData renders each list the view model posts. Typing sends a filter
 * request to the view model, and a configuration change reloads the list.
 */
package com.valrevo.regioncode

import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCountryCodeBinding
import com.valrevo.regioncode.bean.RegionData
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.regioncode.viewbinder.RegionCodeViewBinder
import com.valrevo.regioncode.viewbinder.RegionGroupViewBinder
import app.ext.hideSoftKeyboard
import app.ext.gone
import app.ext.setVisible
import app.ext.visible
import app.callback2.Callback
import app.chart.PermissionUtils as LanguageUtils

@Route(path = "/region_code/activity")
class RegionCodeActivity : Hilt_RegionCodeActivity<RegionCodeViewModel, ActivityCountryCodeBinding>() {

    @JvmField
    @Autowired(name = "region_code_type")
    var regionCodeType: Int = 2

    // 当前已选择的国家区号
    @JvmField
    @Autowired(name = "region_code")
    var regionCode: String? = null

    // 当前已选国家的完整RegionHost对象
    @JvmField
    @Autowired(name = "region_item")
    var regionItem: RegionHost? = null

    private val adapter by lazy { MultiTypeAdapter() }

    override fun initPreLayout() {
        // Fills regionCodeType, regionCode and regionItem from the route extras before the base
        // setup runs.
        ARouter.getInstance().inject(this)
        super.initPreLayout()
    }

    override fun getBinding() = ActivityCountryCodeBinding.inflate(layoutInflater)

    override fun initView() {
        // 设置当前选中区域
        val currentItem = regionItem
        if (currentItem != null) {
            viewBinding.rlCurrentCountryCode.visible()
            // 根据语言显示中文或英文名称
            val cityName = if (LanguageUtils.isChineseLanguage()) currentItem.name else currentItem.englishName
            viewBinding.currentCountryText.text = "$cityName${getString(R.string.area_set_current_area)}"
            // 显示电话区号 +xx
            viewBinding.tvCurrentCountryCode.text = "+${currentItem.code}"
            // Type 2 shows the "+code" text. Any other type shows the check icon instead.
            viewBinding.tvCurrentCountryCode.setVisible(regionCodeType == 2)
            viewBinding.ivCurrentCountrySelected.setVisible(regionCodeType != 2)
        } else {
            viewBinding.rlCurrentCountryCode.gone()
        }

        // 返回按钮
        viewBinding.toolbar.setBackAction {
            finish()
        }

        // RecyclerView 设置
        adapter.register(RegionData::class.java, RegionGroupViewBinder())
        // The same type-2 test that chose the header layout is passed to the row binder.
        val regionCodeBinder = RegionCodeViewBinder(
            regionCodeType == 2
        )
        regionCodeBinder.onItemClickListener = object : Callback<RegionHost> {
            override fun accept(model: RegionHost) {
                // Tapping a row ends the screen right away and returns the chosen host.
                finishWithResult(model)
            }
        }
        adapter.register(RegionHost::class.java, regionCodeBinder)
        viewBinding.countryListView.layoutManager = LinearLayoutManager(this)
        viewBinding.countryListView.adapter = adapter

        // 加载数据
        viewModel?.getRegionCode()

        // 搜索框 TextWatcher
        viewBinding.etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Each edit, including clearing the field, sends the full current text to
                // filterItems.
                viewModel?.filterItems(s.toString())
            }
        })

        // 滚动监听
        viewBinding.countryListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change, including the start of a drag, hides the soft
                // keyboard.
                recyclerView.hideSoftKeyboard()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 订阅带分组数据的 LiveData
        viewModel?.itemsLiveData?.observe(this, Observer<List<Any>> { items ->
            adapter.items = items
            // The whole list is replaced each time, so a full refresh is used instead of
            // item-level updates.
            adapter.notifyDataSetChanged()
        })
    }

    // 当用户选择条目时回传结果
    private fun finishWithResult(host: RegionHost) {
        val intent = Intent()
        // Callers read the code string from region_code and the full host from region_item.
        intent.putExtra("region_code", host.code)
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("region_item", host as Parcelable)
        // The caller receives result code 4, not RESULT_OK, so it must check for 4.
        setResult(4, intent)
        finish()
    }

    // 配置变化时刷新列表
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the list when the activity handles the configuration change itself. The header
        // built in initView is not rebuilt here.
        viewModel?.getRegionCode()
    }
}
