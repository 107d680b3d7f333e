/*
 * Shows a searchable time zone list grouped under letter headers and returns the tapped entry to
 * the caller. initView registers binders for header strings and TimezoneResp rows, sends search
 * text to the view model's filter, and links the side letter bar and the list in both directions;
 * initData then refills the adapter on each itemsLiveData emission. getRegionCode starts the load
 * at the end of initView and again on configuration changes. The two scroll listeners share
 * selectedPosition.
 */
package com.valrevo.device.worldclock

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.DeviceWorldClockTimezoneActivityBinding
import com.valrevo.device.weather.city.bean.CityItem
import com.talbeto.sidebar.SideBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import app.ext.hideSoftKeyboard

/**
 * Time zone picker; the chosen [TimezoneResp] is returned to the caller.
 */
@Route(path = "/device/world_clock/city_list/activity")
@AndroidEntryPoint
class TimezoneActivity : Hilt_TimezoneActivity<TimezoneViewModel, DeviceWorldClockTimezoneActivityBinding>() {

    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }
    /**
     * This holds the last RecyclerView scroll state rather than an item index; -1 means no scroll
     * is being tracked, so onScrolled leaves the side bar alone.
     */
    private var selectedPosition = -1

    override fun getBinding(): DeviceWorldClockTimezoneActivityBinding =
        DeviceWorldClockTimezoneActivityBinding.inflate(layoutInflater)

    override fun initView() {
        with(viewBinding) {
            toolbar.setBackAction { finish() }
            // Items are matched to binders by class, so String entries become headers and
            // TimezoneResp entries become tappable rows.
            adapter.register(String::class.java, CityGroupViewBinder())
            val cityItemViewBinder = TimezoneViewBinder()
            cityItemViewBinder.setOnItemClickListener {
                finishWithResult(it)
            }
            adapter.register(TimezoneResp::class.java, cityItemViewBinder)

            val layoutManager = LinearLayoutManager(this@TimezoneActivity)
            countryListRv.layoutManager = layoutManager
            countryListRv.adapter = adapter

            searchCountryEdit.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Each edit, including clearing the field, runs the filter again with the
                        // whole current text.
                        viewModel?.filter(editable.toString())
                        // the letter index only makes sense for the unfiltered list
                        sideBar.setVisible(editable == null || editable.isEmpty())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            countryListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    recyclerView.hideSoftKeyboard()
                }
            })
            // It scrolls with the target snapped to the top, so a chosen letter header lands at
            // the start of the list instead of just coming into view.
            val linearSmoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(this@TimezoneActivity) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }

                    override fun getHorizontalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            sideBar.setSideBarLayout(object : SideBarLayout.OnLetterChangedListener {
                override fun onLetterChanged(letter: String?) {
                    // Scans every item for a header equal to the letter ignoring case, e.g. "b"
                    // matches header "B"; a null letter, or one with no header, scrolls nothing.
                    adapter.items.forEachIndexed { index, data ->
                        if (data is String) {
                            if (letter != null) {
                                if (letter.equals(data, true)) {
                                    linearSmoothScroller.targetPosition = index
                                    layoutManager.startSmoothScroll(linearSmoothScroller)
                                }
                            }
                        }
                    }
                }
            })
            countryListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Records the new state, e.g. 1 while dragging and 0 when idle, so onScrolled
                    // knows a scroll is under way.
                    selectedPosition = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (selectedPosition != -1) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        val firstVisibleItemPosition =
                            layoutManager?.findFirstVisibleItemPosition() ?: 0
                        if (adapter.items.isNotEmpty()) {
                            // A header item gives its own text and a CityItem gives its sort key;
                            // that letter is highlighted in the side bar, and any other item type
                            // leaves the bar unchanged.
                            val data = adapter.items[firstVisibleItemPosition]
                            var pinyin: String? = null
                            if (data is String) {
                                pinyin = data
                            } else if (data is CityItem) {
                                pinyin = data.sort
                            }
                            pinyin?.let {
                                sideBar.selectLetter(it)
                            }
                        }

                        // Once the list is idle (state 0), tracking stops again, so later
                        // onScrolled calls without a new state change are ignored.
                        if (selectedPosition == 0) {
                            selectedPosition = -1
                        }
                    }
                }
            })
        }
        viewModel?.getRegionCode()
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(viewModel) {
            // Each emission replaces the whole item list and redraws everything, so the header
            // positions used by the letter search match the current list.
            this?.itemsLiveData?.observe(this@TimezoneActivity) {
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initPreLayout() {
        ARouter.getInstance().inject(this)
        super.initPreLayout()
    }

    private fun finishWithResult(data: TimezoneResp) {
        val intent = Intent()
        // The Parcelable cast selects the putExtra overload that stores the object as a parcel
        // under "region_host_item".
        intent.putExtra("region_host_item", data as Parcelable)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When a configuration change is delivered to this activity instead of recreating it, the
        // list is requested again.
        viewModel?.getRegionCode()
    }
}
