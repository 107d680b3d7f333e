package com.valrevo.mvvm.base.widget.dialog

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes

/**
 * Holds a dialog's content view and looks its child views up once.
 */
class ViewHolder private constructor(val convertView: View) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    /** The view with viewId, or null when the layout has none. */
    fun <T : View> findView(@IdRes viewId: Int): T? = convertView.findViewById(viewId)

    fun setText(@IdRes viewId: Int, text: CharSequence?) {
        getView<TextView>(viewId).text = text
    }

    fun setText(@IdRes viewId: Int, textId: Int) {
        getView<TextView>(viewId).setText(textId)
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?) {
        getView<View>(viewId).setOnClickListener(listener)
    }

    companion object {
        @JvmStatic
        fun create(view: View): ViewHolder = ViewHolder(view)
    }
}
