/*
 * Lets the user pick a color style for a custom dial and returns the dial as the activity result.
 * initData reads the two image paths and the dial from the intent and hands them to the view
 * model, whose item list fills a horizontal picker. Tapping an item makes it the only checked one,
 * stores its color in the view model and previews its text bitmap. Done passes the view model's
 * dial back under the same key the dial arrived with.
 */
package com.valrevo.device.dial.custom.zh.style

import android.os.Parcelable
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomStyleBinding
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData

import app.ext.loadImageWithPlaceholder
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * <p>
 * 描述：表盘自定义 风格页
 * </p>
 */
@Route(path = "/device/watch/dial/custom/zh/style/activity")
@AndroidEntryPoint
class DialCustomStyleActivity : Hilt_DialCustomStyleActivity<DialCustomStyleViewModel, ActivityDeviceWatchDialCustomStyleBinding>() {

    private val adapter = MultiTypeAdapter()

    /**
     * The adapter is given this same list, so clearing and refilling it changes what the adapter
     * shows.
     */
    private val dialCustomItems = arrayListOf<DialCustomStyleItem>()

    private lateinit var dial: GetDialWallpaperData

    private lateinit var customDialBgPath: String

    private lateinit var customDialTextImgPath: String

    /**
     * Reads customDialBgPath, so initData must already have run, or the lateinit access throws.
     */
    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }

        viewBinding.ivWallpaperBg.loadImageWithPlaceholder(customDialBgPath)

        viewBinding.rvStyle.layoutManager = LinearLayoutManager(this@DialCustomStyleActivity, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvStyle.adapter = adapter

        // Gives each style item a 20dp gap on its left.
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_20)
        viewBinding.rvStyle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = dimensionPixelOffset
            }
        })

        // Single selection: every item is unchecked, the tapped one is checked, and the whole list
        // is redrawn before the choice is applied.
        adapter.register(DialCustomStyleItem::class.java, DialCustomStyleItemViewBinder(object : Callback<DialCustomStyleItem> { override fun accept(it: DialCustomStyleItem) {
            dialCustomItems.forEach {
                it.checked = false
            }
            it.checked = true
            adapter.notifyDataSetChanged()

            applyItem(it)
        }}))

        viewBinding.tvDone.setOnSingleClickListener {
            save()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each required extra is asserted with !!, so a missing one throws and the screen does not
        // open.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        customDialTextImgPath = intent.getStringExtra("dial_custom_text_img")!!
        dial = intent.getParcelableExtra("dial_custom")!!

        viewModel?.dial = dial

        // Every emission replaces the current list and previews the first item that arrives
        // checked.
        viewModel?.items?.observe(this, {
            dialCustomItems.clear()
            dialCustomItems.addAll(it)
            adapter.items = dialCustomItems
            adapter.notifyDataSetChanged()

            val item = dialCustomItems.firstOrNull {
                it.checked
            }

            // Applied only when the emitted list holds a checked item.
            if (item != null) applyItem(item)
        })

        // The dial's color and color list may be null here.
        viewModel?.initItems(customDialBgPath, customDialTextImgPath, dial.color, dial.colorList)
    }

    override fun getBinding() = ActivityDeviceWatchDialCustomStyleBinding.inflate(layoutInflater)

    /**
     * The item's color is stored in the view model, and its text bitmap is shown over the
     * wallpaper.
     */
    private fun applyItem(item: DialCustomStyleItem) {
        viewModel?.color = item.hexColorString
        viewBinding.ivWallpaper.setImageBitmap(item.customDialTextBg)
    }

    private fun save() {
        viewModel?.withDial {
            Intent().run {
                // The cast selects the Parcelable overload of putExtra, and the key matches the
                // one read in initData.
                putExtra("dial_custom", it as Parcelable)
                setResult(Activity.RESULT_OK, this)
            }

            finish()
        }
    }
}
