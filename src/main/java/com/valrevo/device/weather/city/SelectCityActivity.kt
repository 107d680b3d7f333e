/*
 * Shows a searchable city list with a letter sidebar and a located-city label, and hands the
 * chosen city back to the caller as an activity result. initView sets up the adapter, search box,
 * sidebar and scroll listeners, and asks the view model for the city list and a fresh location.
 * initData then observes the view model's item list, located city and status. Tapping a list row
 * finishes with that city. Pressing back after a relocate finishes with the located city, provided
 * one has arrived.
 */
package com.valrevo.device.weather.city

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySelectCityBinding
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.device.weather.city.viewbinder.CityGroupViewBinder
import com.valrevo.device.weather.city.viewbinder.CityItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.hideSoftKeyboard

@AndroidEntryPoint
@Route(path = "/select_city/activity")
class SelectCityActivity:Hilt_SelectCityActivity<SelectCityViewModel, ActivitySelectCityBinding>() {

    /**
     * Holds the latest value from locationCity and stays null until a location arrives, which
     * keeps the back-return path off.
     */
    private var selectedCity: CityItem? = null

    // Set once the user asks to relocate; the located city is then returned on back
    private var returnOnBack = false

    /**
     * Items mix String group headers and CityItem rows; both binders are registered in initView
     * before the adapter is attached to the list.
     */
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    // -1 means no scroll has happened since the list last came to rest
    private var scrollState = -1

    override fun initView() {
        viewBinding.apply {
            toolbar.apply {
                setBackAction {
                    onBackPressed()
                }
            }
            // Relocating also sets returnOnBack, so leaving via back returns whatever city the new
            // location resolves to.
            tvRelocate.setOnSingleClickListener {
                viewModel?.refreshLocation()
                returnOnBack = true
            }
            adapter.register(String::class.java, CityGroupViewBinder())
            adapter.register(
                CityItem::class.java,
                CityItemViewBinder().apply {
                    // The row tap finishes first and then saves, so saveCity runs while the
                    // activity is already finishing.
                    setOnItemClickListener {
                        finishWithCity(it)
                        viewModel?.saveCity(it)
                    }
                },
            )
            val layoutManager = LinearLayoutManager(this@SelectCityActivity)
            rvCities.layoutManager = layoutManager
            rvCities.adapter = adapter
            viewModel?.getCities()
            // Each edit refilters through the view model, and the sidebar is visible only while
            // the query is null or empty.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel?.filterCities(s.toString())
                    sidebar.setVisible(s == null || s.isEmpty())
                }
            })
            // Any scroll state change, including the start of a drag, hides the keyboard so it
            // does not cover the list.
            rvCities.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    recyclerView.hideSoftKeyboard()
                }
            })
            // SNAP_TO_START puts the target header at the top of the list rather than just
            // bringing it into view.
            val scroller :LinearSmoothScroller = object : LinearSmoothScroller(this@SelectCityActivity) {
                override fun getVerticalSnapPreference():Int{
                    return SNAP_TO_START
                }
                override fun getHorizontalSnapPreference():Int{
                    return SNAP_TO_START
                }
            }
            // The sidebar letter is compared case-insensitively against String headers only, e.g.
            // "a" matches header "A" at index 0 and scrolls there; with no match the list does not
            // move.
            sidebar.setSideBarLayout { it ->
                adapter.items.forEachIndexed { index, o ->
                    if (o is String && it?.equals(o, ignoreCase = true) == true){
                        scroller.targetPosition = index
                        layoutManager.startSmoothScroll(scroller)
                    }
                }
            }
            // Keeps the sidebar highlight in step with the list while it moves.
            rvCities.addOnScrollListener(object  : RecyclerView.OnScrollListener(){

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Updates happen only after a state change, so onScrolled calls caused by
                    // layout alone, with no prior state change, are ignored.
                    if (scrollState != -1){
                        val firstItemPosition = if (recyclerView.layoutManager is LinearLayoutManager) {
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        } else 0
                        // Finds the letter for the first visible item: a header gives itself and a
                        // city row gives its sort field, so the highlight stays on the current
                        // group partway through a section.
                        val firstItem = adapter.items.takeIf { it.isNotEmpty() }?.let {
                            when (val data = it[firstItemPosition]) {
                                is String -> data
                                is CityItem -> data.sort
                                else -> null
                            }
                        }
                        if (firstItem != null) {
                            sidebar.updateChooseView(firstItem)
                        }
                        // Once the list comes to rest, the state is reset so later layout passes
                        // do not move the highlight.
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollState = -1
                        }
                    }
                }
            })
            viewModel?.refreshLocation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.apply {
            // Observers are registered after initView has already requested cities and location;
            // LiveData delivers its latest value on observe, so an earlier result still reaches
            // the views.
            viewModel?.startLocationListening(this@SelectCityActivity)
            viewModel?.itemsLiveData?.observe(this@SelectCityActivity) { items ->
                adapter.items = items
                // The whole list is replaced, so a full refresh is used rather than per-item
                // updates.
                adapter.notifyDataSetChanged()
            }
            viewModel?.locationCity?.observe(this@SelectCityActivity) { item ->
                selectedCity = item
                tvLocal.text = item.cityName
            }
            // Only states 0 and 2 change the label; any other state leaves whatever locationCity
            // last set.
            viewModel?.statusLiveData?.observe(this@SelectCityActivity) { state ->
                when (state) {
                    0 -> {
                        tvLocal.text = getString(R.string.is_targeting)
                    }

                    2 -> {
                        tvLocal.text = getString(R.string.location_failure)
                    }
                }
            }
        }
    }

    override fun getBinding(): ActivitySelectCityBinding {
        return ActivitySelectCityBinding.inflate(layoutInflater)
    }

    private fun finishWithCity(city: CityItem) {
        val intent = Intent()
        // Callers read the result from the "city_item" extra under result code 6.
        intent.putExtra("city_item", city as Parcelable)
        setResult(6, intent)
        finish()
    }

    /**
     * When a located city exists and a relocate was requested, back returns that city and passes
     * null to saveCity; otherwise back behaves as usual.
     */
    override fun onBackPressed() {
        if (selectedCity != null && returnOnBack) {
            finishWithCity(selectedCity!!)
            viewModel?.saveCity(null)
        }
        super.onBackPressed()
    }
}
