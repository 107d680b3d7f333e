/*
 * Shows a small dropdown of three period choices and reports which one was tapped. Construction
 * inflates the layout, wires the taps and highlights the entry matching selectedPeriod; showBelow
 * then anchors it to a view. A tap passes 0, 1 or 2 to callback and dismisses the popup, so
 * callback must be set before the user taps for the choice to reach anyone.
 */
package ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.skg.watchV9.R

class SportStatisticsPopup(ctx: Context, selectedPeriod: Int) : PopupWindow(ctx) {
    lateinit var popupView: View
    lateinit var weekText: TextView
    lateinit var monthText: TextView
    lateinit var yearText: TextView
    @JvmField
    var callback: Callback? = null

    interface Callback {
        fun onPeriodSelected(period: Int)
    }

    /**
     * Runs after the property initializers, so the lateinit views are assigned before the
     * constructor returns.
     */
    init {
        initView(ctx, selectedPeriod)
    }

    fun showBelow(parent: View) {
        // Guards against a second show while already visible.
        if (!isShowing) {
            // Offsets are in pixels; the x offset derives from the parent's declared layout width,
            // so match_parent (-1) gives -201.
            showAsDropDown(parent, parent.layoutParams.width - 200, 18)
        }
    }

    fun initView(context: Context, selectedPeriod: Int) {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_window_sport_recode_statistics, null)
        setContentView(popupView)
        // Fixed width in pixels; height follows the content.
        width = 360
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Not focusable but outside-touchable, so a tap outside dismisses the popup without taking
        // focus from the window beneath.
        isFocusable = false
        setOutsideTouchable(true)
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.default_popwindow_background))

        weekText = popupView.findViewById(R.id.weekTxt)
        monthText = popupView.findViewById(R.id.monthTxt)
        yearText = popupView.findViewById(R.id.yearTxt)

        // Each item reports its fixed index, 0, 1 or 2, then closes; with no callback the tap only
        // dismisses.
        weekText.setOnClickListener { view ->
            callback?.onPeriodSelected(0)
            dismiss()
        }

        monthText.setOnClickListener { view ->
            callback?.onPeriodSelected(1)
            dismiss()
        }

        yearText.setOnClickListener { view ->
            callback?.onPeriodSelected(2)
            dismiss()
        }

        // The selected item gets white text on the selection color and the other two subtitle text
        // on the popup background; any other value leaves the layout's own colors.
        when (selectedPeriod) {
            0 -> {
                weekText.setTextColor(context.getColor(R.color.white))
                weekText.setBackgroundColor(context.getColor(R.color.popup_window_item_select_color))
                monthText.setTextColor(context.getColor(R.color.subtitle_color))
                monthText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
                yearText.setTextColor(context.getColor(R.color.subtitle_color))
                yearText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
            }
            1 -> {
                weekText.setTextColor(context.getColor(R.color.subtitle_color))
                weekText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
                monthText.setTextColor(context.getColor(R.color.white))
                monthText.setBackgroundColor(context.getColor(R.color.popup_window_item_select_color))
                yearText.setTextColor(context.getColor(R.color.subtitle_color))
                yearText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
            }
            2 -> {
                weekText.setTextColor(context.getColor(R.color.subtitle_color))
                weekText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
                monthText.setTextColor(context.getColor(R.color.subtitle_color))
                monthText.setBackgroundColor(context.getColor(R.color.popup_window_bg_color))
                yearText.setTextColor(context.getColor(R.color.white))
                yearText.setBackgroundColor(context.getColor(R.color.popup_window_item_select_color))
            }
        }
    }

    /**
     * Same effect as assigning callback directly; replaces any earlier listener.
     */
    fun setCallback(callBack: Callback) {
        callback = callBack
    }
}
