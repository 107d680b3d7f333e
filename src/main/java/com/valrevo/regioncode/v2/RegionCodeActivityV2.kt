/*
 * Shows a searchable list of region hosts and returns the tapped host to the caller. initPreLayout
 * injects selectedHost from the intent through ARouter. initView wires the list, the search box
 * and the scroll listener, then asks the view model to load. initData observes itemsLiveData, and
 * each posted list is marked against selectedHost before it reaches the adapter.
 */
package com.valrevo.regioncode.v2

import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.hideSoftKeyboard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityCountryCodeV2Binding
import com.valrevo.regioncode.viewbinder.RegionCodeViewBinderV2

@Route(path = "/region_code/activity_v2")
class RegionCodeActivityV2 : Hilt_RegionCodeActivityV2<RegionCodeViewModelV2, ActivityCountryCodeV2Binding>() {

    @JvmField
    @Autowired(name = "region_host_item")
    var selectedHost: RegionHost? = null

    override fun getBinding(): ActivityCountryCodeV2Binding {
        return ActivityCountryCodeV2Binding.inflate(layoutInflater)
    }

    private val adapter by lazy { MultiTypeAdapter() }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClick(it) }

        // A click on a RegionHost row goes to onHostClicked, which closes the screen with that
        // host as the result.
        adapter.register(RegionHost::class.java, RegionCodeViewBinderV2().apply {
            setOnItemClickListener { onHostClicked(it) }
        })
        viewBinding.countryList.layoutManager = LinearLayoutManager(this)
        viewBinding.countryList.adapter = adapter
        viewModel?.loadRegionCode()

        viewBinding.etSearchCountry.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val searchText = s.toString()
                    // Every edit sends the whole text, so clearing the box sends an empty string,
                    // and the view model then restores the unfiltered list.
                    viewModel?.filterRegions(searchText)
                }
            })
        }
        viewBinding.countryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the keyboard, so starting to drag the list
                // dismisses it.
                recyclerView.hideSoftKeyboard()
            }
        })
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun initData(bundle: Bundle?) {
        viewModel?.itemsLiveData?.observe(this, Observer {
            onRegionsLoaded(it)
        })
    }

    override fun initPreLayout() {
        // Injection runs before the base pre-layout step, so selectedHost is read from the intent
        // before the base class continues.
        ARouter.getInstance().inject(this)
        super.initPreLayout()
    }

    private fun onRegionsLoaded(items: List<RegionHost>) {
        // Mark the region that was passed in as the current selection
        val selected = selectedHost
        // With no selectedHost, states stay as they arrived. A row gets state 1 only when both
        // code and abbr match. For example, a selection with code 86 and abbr CN marks only that
        // row, and a row with code 86 and a different abbr gets 0.
        selected?.let {
            items.forEach { it0 ->
                if (it0.code == it.code && it0.abbr == it.abbr) {
                    it0.state = 1
                } else {
                    it0.state = 0
                }
            }
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun onHostClicked(item: RegionHost) {
        finishWithResult(item)
    }

    fun finishWithResult(item: RegionHost) {
        val data = Intent()
        data.putExtra("region_host_item", item as Parcelable)
        // The host goes back under the same region_host_item key the activity was launched with,
        // together with result code 5.
        setResult(5, data)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads from cache and network after a configuration change, which posts a fresh list
        // when one is available.
        viewModel?.loadRegionCode()
    }
}
