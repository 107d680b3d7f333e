/*
 * Shows a 20 dp clear icon in the end compound-drawable slot only while the field has focus and
 * text. The icon is rechecked on each text or focus change. A touch released over the icon empties
 * the field. The start, top and bottom drawables are kept.
 */
package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An edit text with a clear button at its end, shown while it has focus and text; tapping the
 * button empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The bounds are needed because setCompoundDrawablesRelative draws with the drawable's own
     * bounds; at density 2 the size is 40 px.
     */
    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (20 * resources.displayMetrics.density).toInt()
            setBounds(0, 0, size, size)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // Sets the starting state; without focus the icon stays hidden.
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val icons = compoundDrawablesRelative
        setCompoundDrawablesRelative(icons[0], icons[1], if (show) clearIcon else null, icons[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.actionMasked == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end slot is on the left, so the hit zone is measured
            // from the left edge, up to paddingStart plus the icon width.
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingStart + icon.bounds.width()
            } else {
                event.x >= width - paddingEnd - icon.bounds.width()
            }
            if (onIcon) {
                setText("")
                // Returning here skips the editor's own handling of this release.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
