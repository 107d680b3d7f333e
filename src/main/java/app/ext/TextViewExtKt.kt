/*
 * Extensions that put a resource drawable at a TextView's right edge and set its text colour from
 * a colour resource id.
 */
package app.ext

import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * 在右侧显示图标
 */
fun TextView.setRightDrawable(idRes: Int) {
   val drawable = context.resources.getDrawable(idRes)
   drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
   setCompoundDrawables(null, null, drawable, null)
}

fun TextView.setTextColorResource(idRes: Int) = setTextColor(resources.getColor(idRes))

fun TextView.setTextColorCompat(@ColorRes id: Int) = setTextColor(context.getColorCompat(id))
