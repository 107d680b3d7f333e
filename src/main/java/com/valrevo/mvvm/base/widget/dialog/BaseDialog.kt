/*
 * Sizes and places each dialog from fields set by chained setters: the subclass supplies a layout
 * id and fills the inflated view through a ViewHolder, then onStart writes dim, cancelability,
 * gravity, width and height into the window attributes, converting dp to pixels with the screen
 * density. The fields are read only in onStart, so a setter takes effect at the dialog's next
 * start.
 */
package com.valrevo.mvvm.base.widget.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.skg.watchV9.R

/**
 * Base of the dialogs: a subclass names its layout and fills it in convertView. Width is the
 * screen width less the side margins (or a fixed size), placed at the bottom when asked.
 * Margins and sizes are in dp.
 */
abstract class BaseDialog : DialogFragment() {

    private var margin = 0
    private var bottomMargin = 0
    /**
     * Zero width means the screen width less both side margins; zero height means wrap content.
     */
    private var width = 0
    private var height = 0
    private var dimAmount = 0.5f
    private var showBottom = false
    private var outCancel = true

    @LayoutRes
    abstract fun setUpLayoutId(): Int

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(setUpLayoutId(), container, false)
        // convertView gets the freshly inflated view before it is returned and attached, so texts
        // and listeners can be set first.
        convertView(ViewHolder.create(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        isCancelable = outCancel
        // With no dialog window, only cancelability is applied.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.dimAmount = dimAmount
        if (showBottom) {
            params.gravity = Gravity.BOTTOM
            params.y = dp(bottomMargin)
        }
        // Example: a 360dp screen at density 2 is 720 px, and a margin of 16 gives 720 - 2 * 32 =
        // 656 px.
        params.width = if (width == 0) resources.displayMetrics.widthPixels - 2 * dp(margin) else dp(width)
        params.height = if (height == 0) WindowManager.LayoutParams.WRAP_CONTENT else dp(height)
        window.attributes = params
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    fun setMargin(margin: Int): BaseDialog = apply { this.margin = margin }

    fun setBottomMargin(bottomMargin: Int): BaseDialog = apply { this.bottomMargin = bottomMargin }

    fun setSize(width: Int, height: Int): BaseDialog = apply {
        this.width = width
        this.height = height
    }

    fun setDimAmount(dimAmount: Float): BaseDialog = apply { this.dimAmount = dimAmount }

    fun setShowBottom(showBottom: Boolean): BaseDialog = apply { this.showBottom = showBottom }

    fun setOutCancel(outCancel: Boolean): BaseDialog = apply { this.outCancel = outCancel }

    /**
     * The tag is the subclass's simple name, so two dialogs of one class share a tag.
     */
    fun show(manager: FragmentManager): BaseDialog = apply { show(manager, javaClass.simpleName) }
}
