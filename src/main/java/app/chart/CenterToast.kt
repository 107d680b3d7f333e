/*
 * Shows centered toasts that replace the plain text look with an inflated layout holding an icon
 * and the message, plus success and failure helpers that choose the icon and resolve string
 * resources. The layout is inflated once and kept in a file-wide soft reference that later calls
 * reuse.
 */
package app.chart

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.skg.watchV9.R
import java.lang.ref.SoftReference

private var cachedView: SoftReference<View>? = null

fun Context.showIconToast(iconRes: Int, text: String, duration: Int = Toast.LENGTH_SHORT) {
    if (cachedView == null) {
        cachedView = SoftReference(View.inflate(this, R.layout.layout_centor_toast, null))
    }

    val toast = Toast.makeText(this, text, duration)
    toast.setGravity(Gravity.CENTER, 0, 0)
    // If the soft reference was cleared, it is not refilled, so the toast shows the plain text
    // look instead.
    cachedView?.get()?.let {
        it.findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
        it.findViewById<TextView>(R.id.text).text = text
        toast.view = it
    }
    toast.show()
}

fun Context.showSuccess(successTip: String) {
    showIconToast(R.drawable.tips_success_icon, successTip)
}

fun Context.showSuccessRes(@StringRes successTipId: Int) {
    val successTip = getString(successTipId)
    showSuccess(successTip)
}

fun Context.showFailure(failureTip: String) {
    showIconToast(R.drawable.tips_failure_icon, failureTip)
}

fun Context.showFailureRes(@StringRes failureTipId: Int) {
    val failureTip = getString(failureTipId)
    showFailure(failureTip)
}
