/*
 * Lets the user style a custom watch-dial wallpaper by choosing where the time image sits, an
 * optional top and bottom content image, and a tint color, then captures the styled preview and
 * returns it to the caller. initData reads the wallpaper path and dial record from the intent and
 * resets the styling fields. initView wires the controls so each change updates the preview views
 * and the view model's dial record. The top and bottom content radio groups cross-disable each
 * other so one content kind can't appear in both slots. The Done action renders rlCover to a
 * bitmap, hands it to saveWallpaper and finishes with RESULT_OK.
 */
package com.valrevo.device.dial.custom.my.style

import android.os.Parcelable
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.image.BitmapTintHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityMyDialCustomStyleBinding
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Started by route and expects the extras dial_custom_bg_path and dial_custom; it returns the same
 * two keys plus dial_custom_cover_img.
 */
@Route(path = "/device/watch/dial/custom/my/style/activity")
@AndroidEntryPoint
class DralaNixActivity : Hilt_DralaNixActivity<DralaNixViewModel, ActivityMyDialCustomStyleBinding>() {

    /**
     * Also read by ColorSelectListener, which refreshes it after a color pick.
     */
    private val adapter = MultiTypeAdapter()

    private lateinit var customDialBgPath: String
    private lateinit var dialData: GetLctDialWallpaperData

    private var colorList: List<String> = ArrayList()

    /**
     * Starts as white to match the "#FFFFFF" that initData writes into the dial record; each color
     * pick replaces it.
     */
    private var selectedColor = Color.WHITE

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }

        viewBinding.toolbar.setToolbarRightTitle(R.string.done)
        viewBinding.toolbar.tvToolbarRight?.apply {
            // Reassigning layoutParams below makes the view apply the new right margin.
            val layoutParams = this.layoutParams
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                this.rightMargin = this@DralaNixActivity.resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
            this.layoutParams = layoutParams
        }

        viewBinding.rgDialTimeStyle.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_dial_time_sytle_bottom -> {
                    viewBinding.ivTime.run {
                        val layoutParams = this.layoutParams
                        (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            // -1 clears the opposite constraint, so the time image hangs only from
                            // the wallpaper's bottom edge instead of being held by both edges.
                            this.bottomToBottom = R.id.iv_wallpaper
                            this.topToTop = -1
                        }
                        this.layoutParams = layoutParams
                    }
                    // timePlace is 1 for bottom and 0 for top.
                    viewModel?.setTimePlace(1)
                }

                R.id.rb_dial_time_sytle_top -> {
                    viewBinding.ivTime.run {
                        val layoutParams = this.layoutParams
                        (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                            this.topToTop = R.id.iv_wallpaper
                            this.bottomToBottom = -1
                        }
                        this.layoutParams = layoutParams
                    }

                    viewModel?.setTimePlace(0)
                }
            }
        }

        // Turning the switch on restores the stored top content (1 date, 2 sleep, 3 heartrate, 4
        // step, otherwise step) and then disables whichever option matches the bottom group's
        // checked tag. Turning it off clears the check, which fires the group listener with no
        // checked id.
        viewBinding.scTimeTopContent.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.ivTimeTopContent.setVisible(isChecked)
            viewModel?.setTopOn(isChecked)
            viewBinding.rgDialTimeTopContent.setRadioGroupEnabled(isChecked)

            if (isChecked) {
                val checkedId = when (viewModel?.dial?.topContent) {
                    1 -> R.id.rb_dial_time_top_date
                    2 -> R.id.rb_dial_time_top_sleep
                    3 -> R.id.rb_dial_time_top_heartrate
                    4 -> R.id.rb_dial_time_top_step
                    else -> R.id.rb_dial_time_top_step
                }
                viewBinding.rgDialTimeTopContent.check(checkedId)

                // When the bottom group has nothing checked, this lookup can find no button, so a
                // null tag is passed on.
                val rbSelectBottom = findViewById<RadioButton>(viewBinding.rgDialTimeBottomContent.checkedRadioButtonId)
                val tagSelectBottom = rbSelectBottom?.tag

                viewBinding.rgDialTimeTopContent.selectRadioByTag(tagSelectBottom)
            } else {
                viewBinding.rgDialTimeTopContent.clearCheck()
            }
        }

        viewBinding.scTimeBottomContent.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.ivTimeBottomContent.setVisible(isChecked)
            viewModel?.setBottomOn(isChecked)
            viewBinding.rgDialTimeBottomContent.setRadioGroupEnabled(isChecked)

            if (isChecked) {
                // Same as the top switch, but unknown or missing stored content falls back to
                // heartrate.
                val checkedId = when (viewModel?.dial?.bottomContent) {
                    1 -> R.id.rb_dial_time_bottom_date
                    2 -> R.id.rb_dial_time_bottom_sleep
                    3 -> R.id.rb_dial_time_bottom_heartrate
                    4 -> R.id.rb_dial_time_bottom_step
                    else -> R.id.rb_dial_time_bottom_heartrate
                }
                viewBinding.rgDialTimeBottomContent.check(checkedId)

                val rbSelectTop = findViewById<RadioButton>(viewBinding.rgDialTimeTopContent.checkedRadioButtonId)
                val tagSelectTop = rbSelectTop?.tag

                viewBinding.rgDialTimeBottomContent.selectRadioByTag(tagSelectTop)
            } else {
                viewBinding.rgDialTimeBottomContent.clearCheck()
            }
        }

        // Maps the checked button to a template image and a content code. Clearing the check lands
        // in else, which shows no image and stores null. After that, the matching option in the
        // bottom group is disabled when that slot is on.
        viewBinding.rgDialTimeTopContent.setOnCheckedChangeListener { group, checkedId ->
            val contentImgId: Int
            val top: Int?
            when (checkedId) {
                R.id.rb_dial_time_top_step -> {
                    contentImgId = R.drawable.dial_content_step_template
                    top = 4
                }

                R.id.rb_dial_time_top_date -> {
                    contentImgId = R.drawable.dial_content_date_template
                    top = 1
                }

                R.id.rb_dial_time_top_sleep -> {
                    contentImgId = R.drawable.dial_content_sleep_template
                    top = 2
                }

                R.id.rb_dial_time_top_heartrate -> {
                    contentImgId = R.drawable.dial_content_heartrate_template
                    top = 3
                }

                else -> {
                    contentImgId = 0
                    top = null
                }
            }

            // Resource 0 clears the image, and applyBitmapTint then skips this view because it no
            // longer holds a BitmapDrawable.
            viewBinding.ivTimeTopContent.setImageResource(contentImgId)
            applyBitmapTint()
            viewModel?.setTopContent(top)

            val openBottom = viewBinding.scTimeBottomContent.isChecked
            if (openBottom) {
                val rbSelectBottom = findViewById<RadioButton>(checkedId)
                val tagSelectBottom = rbSelectBottom?.tag

                viewBinding.rgDialTimeBottomContent.selectRadioByTag(tagSelectBottom)
            } else {
                // Runs only while the bottom slot is off, so this group's own options are not
                // being restricted by the other slot.
                viewBinding.rgDialTimeTopContent.setRadioGroupEnabled(true)
            }
        }

        // Mirror of the top listener. With the top slot on, the tag just picked here is disabled
        // in the top group, and if top had that tag checked, it moves to another option.
        viewBinding.rgDialTimeBottomContent.setOnCheckedChangeListener { group, checkedId ->
            val contentImgId: Int
            val bottom: Int?
            when (checkedId) {
                R.id.rb_dial_time_bottom_step -> {
                    contentImgId = R.drawable.dial_content_step_template
                    bottom = 4
                }

                R.id.rb_dial_time_bottom_date -> {
                    contentImgId = R.drawable.dial_content_date_template
                    bottom = 1
                }

                R.id.rb_dial_time_bottom_sleep -> {
                    contentImgId = R.drawable.dial_content_sleep_template
                    bottom = 2
                }

                R.id.rb_dial_time_bottom_heartrate -> {
                    contentImgId = R.drawable.dial_content_heartrate_template
                    bottom = 3
                }

                else -> {
                    contentImgId = 0
                    bottom = null
                }
            }

            viewBinding.ivTimeBottomContent.setImageResource(contentImgId)
            applyBitmapTint()
            viewModel?.setBottomContent(bottom)

            val openTop = viewBinding.scTimeTopContent.isChecked
            if (openTop) {
                val rbSelectTop = findViewById<RadioButton>(checkedId)
                val tagSelectTop = rbSelectTop?.tag

                viewBinding.rgDialTimeTopContent.selectRadioByTag(tagSelectTop)
            } else {
                viewBinding.rgDialTimeBottomContent.setRadioGroupEnabled(true)
            }
        }


        viewBinding.rvDialColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.rvDialColor.adapter = adapter

        val dp20 = resources.getDimensionPixelOffset(R.dimen.dp_20)
        val dp25 = resources.getDimensionPixelOffset(R.dimen.dp_25)
        // The first color gets a dp25 left inset, and every color gets dp20 above and to its
        // right.
        viewBinding.rvDialColor.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = dp25
                }
                outRect.top = dp20
                outRect.right = dp20
            }

        })
        val binder = WallpaperDialTextColorItemViewBinder()
        // The listener needs the binder to move the highlight and the activity to reach colorList,
        // adapter and the tint.
        binder.onItemClickListener = (ColorSelectListener(binder, this))
        adapter.register(String::class.java, binder)
        // The adapter keeps the list object held at this moment. A later reassignment of colorList
        // does not reach it unless items is set again.
        adapter.items = colorList
        adapter.notifyDataSetChanged()

        viewBinding.toolbar.tvToolbarRight?.setOnSingleClickListener {
            viewBinding.rlCover.run {
                // The preview container is rendered into its drawing cache so the composed
                // wallpaper, time and content images become a single bitmap for saving.
                this.buildDrawingCache(true)

                viewBinding.rlCover.buildDrawingCache()
                val drawingCache = viewBinding.rlCover.drawingCache

                this.isDrawingCacheEnabled = false

                // On success the callback's first value is cast to Parcelable, and the cast throws
                // if it is anything else. The result intent carries the dial record, the original
                // background path and the saved cover path.
                viewModel?.saveWallpaper(File(customDialBgPath), drawingCache) { wgtMsg, imgPath ->
                    val intent = Intent()
                    intent.putExtra("dial_custom", wgtMsg as Parcelable)
                    intent.putExtra("dial_custom_bg_path", customDialBgPath)
                    intent.putExtra("dial_custom_cover_img", imgPath)
                    this@DralaNixActivity.setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Both content groups start disabled. Only their switch listeners enable them.
        viewBinding.rgDialTimeTopContent.setRadioGroupEnabled(false)
        viewBinding.rgDialTimeBottomContent.setRadioGroupEnabled(false)
    }

    override fun initData(bundle: Bundle?) {
        // Both extras are required: a missing value makes !! throw and the screen fails during
        // startup.
        customDialBgPath = intent.getStringExtra("dial_custom_bg_path")!!
        dialData = intent.getParcelableExtra("dial_custom")!!
        // Resets time place to top, color to white and both content slots to off, so the record
        // matches the initial controls and selectedColor.
        dialData.timePlace = 0
        dialData.color = "#FFFFFF"
        dialData.topOn = 0
        dialData.bottomOn = 0

        viewModel?.dial = dialData
        colorList = dialData.getColorListItems()

        viewBinding.ivWallpaper.loadImageWithPlaceholder(customDialBgPath)
    }

    override fun getBinding() = ActivityMyDialCustomStyleBinding.inflate(layoutInflater)

    /**
     * 禁用tag与currentTag相同的选项；若被禁用的选项正处于选中状态，则改选第一个可用且未选中的选项。
     * @param currentTag 需要避开的tag，对应的选项不允许选中
     */
    private fun RadioGroup.selectRadioByTag(currentTag: Any?) {
        // Set only when a button that was checked had to be disabled, because that is the only
        // case needing a new selection.
        var disableTagExist = false
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is RadioButton) {
                // Each button is re-enabled unless its tag equals currentTag, so restrictions from
                // an earlier call do not stick. With a null currentTag, buttons whose tag is null
                // are the ones disabled.
                view.isEnabled = (view.tag != currentTag)

                if (view.isChecked && !view.isEnabled) {
                    if (view.tag == currentTag) {
                        disableTagExist = true
                    }
                }
            }
        }

        if (disableTagExist) {
            // Checks the first enabled, unchecked button in child order. Checking it fires the
            // group's change listener, which updates the preview and view model for the new
            // choice.
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is RadioButton && view.isEnabled && !view.isChecked) {
                    view.isChecked = true
                    break
                }
            }
        }
    }

    /**
     * Changes only the enabled state. The checked button and the listeners stay as they are.
     */
    private fun RadioGroup.setRadioGroupEnabled(enable: Boolean) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is RadioButton) {
                view.isEnabled = enable
            }
        }
    }

    /**
     * Tints every preview image that currently holds a bitmap with selectedColor. The content
     * images are reloaded from resources before their listeners call this. ivTime keeps its last
     * result, so its next tint starts from an already tinted bitmap.
     */
    private fun applyBitmapTint() {
        val drawableTime = viewBinding.ivTime.drawable
        if (drawableTime is BitmapDrawable) {
            val bitmap = BitmapTintHelper.tint(drawableTime.bitmap, selectedColor)
            viewBinding.ivTime.setImageBitmap(bitmap)
        }

        val drawableTop = viewBinding.ivTimeTopContent.drawable
        if (drawableTop is BitmapDrawable) {
            val bitmap = BitmapTintHelper.tint(drawableTop.bitmap, selectedColor)
            viewBinding.ivTimeTopContent.setImageBitmap(bitmap)
        }

        val drawableBottom = viewBinding.ivTimeBottomContent.drawable
        if (drawableBottom is BitmapDrawable) {
            val bitmap = BitmapTintHelper.tint(drawableBottom.bitmap, selectedColor)
            viewBinding.ivTimeBottomContent.setImageBitmap(bitmap)
        }
    }

    class ColorSelectListener(
        private val binder: WallpaperDialTextColorItemViewBinder,
        private val activity: DralaNixActivity,
    ) : Callback<String> {
        /**
         * indexOf returns -1 for a color missing from colorList, so no item is highlighted.
         * Color.parseColor throws on a malformed hex string before selectedColor or the dial color
         * change.
         */
        override fun accept(colorHex: String) {
            binder.selectedPosition = activity.colorList.indexOf(colorHex)
            activity.adapter.notifyDataSetChanged()
            activity.selectedColor = Color.parseColor(colorHex)
            activity.viewModel?.dial?.color = colorHex

            activity.applyBitmapTint()
        }
    }
}
