/*
 * Lets the user pick one of several generated styles for a custom watch dial and then save it.
 * initData reads the background path, text image path and dial from the intent, hands the dial to
 * TGDialCustomViewModel, asks it to generate dial data and then to load styles, and the loaded
 * list fills a horizontal RecyclerView. Both a finished load and a tap on a cell call applyStyle,
 * which feeds that item's bitmaps and color into the view model and shows the generated effect.
 * The done button saves through the view model and closes the screen from its callback.
 */
package com.valrevo.device.dial.custom.tg.style

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomStyleBinding
import com.valrevo.device.dial.custom.tg.TGDialCustomViewModel
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleItem
import listener.OnItemClickListener
import app.ext.ViewUtils
import app.ext.loadImage

@Route(path = "/device/watch/dial/custom/tg/style/activity")
class TGDialCustomStyleActivity : Hilt_TGDialCustomStyleActivity() {

    private val adapter = MultiTypeAdapter()
    private val styleItems = ArrayList<TGDialCustomStyleItem>()
    private lateinit var customDialBgPath: String
    private lateinit var customDialTextImgPath: String
    private lateinit var dial: GetTGDialWallpaperData

    override fun initData(savedInstanceState: Bundle?) {
        // All three extras are required, and a missing one throws here through !!.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        customDialTextImgPath = intent.getStringExtra("dial_custom_text_img")!!
        dial = intent.getParcelableExtra("dial_custom")!!
        getViewModel(TGDialCustomViewModel::class.java).loading.observe(this) { this.onLoadingStateChanged(it) }
        getViewModel(TGDialCustomViewModel::class.java).setDial(dial)
        viewModel?.styleItems?.observe(this) { this.onStyleItemsLoaded(it) }
        //生成默认风格数据以供选择
        getViewModel(TGDialCustomViewModel::class.java).generateDialData {
            // Style loading runs inside the callback given to generateDialData rather than
            // directly, and uses the dial's color and color list.
            viewModel?.loadStyles(customDialBgPath, customDialTextImgPath, dial.color, dial.colorList)
        }
        viewBinding.ivWallpaper.loadImage(customDialBgPath)
    }

    override fun initViewBinding() = ActivityDeviceWatchDialCustomStyleBinding.inflate(layoutInflater)

    private fun onStyleItemsLoaded(list: ArrayList<TGDialCustomStyleItem>) {
        styleItems.clear()
        styleItems.addAll(list)
        // The adapter holds this same list, which is why it is cleared and refilled rather than
        // replaced.
        adapter.items = styleItems
        adapter.notifyDataSetChanged()
        // The loaded list must contain a checked item, otherwise !! throws; that item is previewed
        // at once.
        val first = styleItems.find { it.checked }!!
        // 加载完成的时候主动触发一次选中的样式
        applyStyle(first)
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        if (isLoading) {
            setLoading(false)
        } else {
            hideLoading()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun applyStyle(item: TGDialCustomStyleItem) {
        getViewModel(TGDialCustomViewModel::class.java).setSourceBitmap(item.customDialBg)
        getViewModel(TGDialCustomViewModel::class.java).setTextBitmap(item.customDialTextBg)
        getViewModel(TGDialCustomViewModel::class.java).setColor2(item.hexColorString)
        // The generated bitmap is both shown as the preview and stored in the view model as the
        // cover.
        getViewModel(TGDialCustomViewModel::class.java).generateEffect {
            viewBinding.ivWallpaper.setImageBitmap(it)
            getViewModel(TGDialCustomViewModel::class.java).setCoverBitmap(it)
        }
    }

    override fun initView() {
        viewBinding.titleBar.setBackAction(::onBackClicked)
        viewBinding.rvStyles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvStyles.adapter = adapter
        val spacing = resources.getDimensionPixelOffset(R.dimen.dp_20)
        viewBinding.rvStyles.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every cell, the last one included, gets dp_20 of space on its right.
                outRect.right = spacing
            }
        })
        adapter.register(TGDialCustomStyleItem::class.java, TGDialCustomStyleItemViewBinder(object : OnItemClickListener<TGDialCustomStyleItem> {
            override fun onItemClick(model: TGDialCustomStyleItem) {
                // Clearing every flag before setting the tapped one keeps exactly one item
                // checked.
                styleItems.forEach { it.checked = false }
                model.checked = true
                adapter.notifyDataSetChanged()
                applyStyle(model)
            }
        }))
        //保存
        ViewUtils.bindHelper(viewBinding.tvDone) {
            // The error callback is empty, so on error nothing happens and the screen stays open.
            getViewModel(TGDialCustomViewModel::class.java).save(callback = { finish() }, errorCallback = {})
        }
    }

}
