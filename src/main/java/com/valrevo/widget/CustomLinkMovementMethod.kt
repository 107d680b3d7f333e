/*
 * Routes a touch release that lands on no link in a TextView to the enclosing ViewGroup as a
 * click, and lazily creates one shared instance through the companion object.
 */
package com.valrevo.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

class CustomLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val ret: Boolean = super.onTouchEvent(widget, buffer, event)
        // When the superclass handled nothing on ACTION_UP, such as a tap outside any link, the
        // parent's click listener runs instead.
        if (!ret && event.action == MotionEvent.ACTION_UP) {
            val parent: ViewParent? = widget.parent
            if (parent is ViewGroup) {
                return parent.performClick()
            }
        }
        return ret
    }

    companion object {
        private var sInstance: CustomLinkMovementMethod? = null
        //获取当前对象的唯一实例
        val instance: CustomLinkMovementMethod
            get() {
                if (sInstance == null) {
                    sInstance = CustomLinkMovementMethod()
                }
                return sInstance!!
            }
    }
}
