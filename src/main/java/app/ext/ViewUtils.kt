package app.ext

import android.view.View

/** The view helpers of ViewExtKt for callers that pass the view. */
object ViewUtils {
    fun show(view: View) = view.visible()

    fun hide(view: View) = view.gone()

    /** VISIBLE when visible, else GONE. */
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /** INVISIBLE (keeping its space) when invisible, else VISIBLE. */
    fun setInvisible(view: View, invisible: Boolean) = view.setInvisibleIf(invisible)

    /** A click listener that ignores repeated taps, as setOnSingleClickListener. */
    fun setClickListener(view: View, listener: (View) -> Unit) = view.setOnSingleClickListener { listener(this) }
}
