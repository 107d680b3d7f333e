package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Header view of the home (state) page, placed by its layout above the refresh list. */
class StateHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
