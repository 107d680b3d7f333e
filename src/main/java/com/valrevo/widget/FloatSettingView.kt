/*
 * A card that inflates its own layout holding a close icon and a settings label. Tapping close
 * hides the card, persists a true flag through SPUtils under a fixed key, and then calls the
 * listener given to setOnCloseClick; the settings listener is attached directly to the label.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ext.setOnSingleClickListener
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R

class FloatSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var closeListener: ((View) -> Unit)? = null

    private var tvSetting: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        val view = FrameLayout.inflate(context, R.layout.view_float_setting, this)

        val ivClose = view.findViewById<View>(R.id.iv_close)
        ivClose.setOnSingleClickListener {
            // Hiding and saving happen before the callback and run even when no close listener has
            // been set.
            visibility = GONE
            SPUtils.getInstance().put("close_background_running_dialog", true)
            closeListener?.invoke(this)
        }

        tvSetting = view.findViewById(R.id.tv_setting)
    }

    fun setOnCloseClick(listener: ((View) -> Unit)) {
        closeListener = listener
    }

    fun setOnSettingClick(listener: ((View) -> Unit)) {
        tvSetting?.setOnSingleClickListener(listener)
    }

}
