package app.ext

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils as UtilKeyboard

/** Hides the soft keyboard shown for view's window. */
fun View.hideSoftKeyboard() = UtilKeyboard.hideSoftInput(this)

/** Hides the soft keyboard of this activity's window. */
fun Activity.hideSoftKeyboard() = UtilKeyboard.hideSoftInput(this)

fun hideKeyboard(activity: Activity) = activity.hideSoftKeyboard()

/** Hides the keyboard and closes activity (a tap on the page around the nickname field). */
fun finishWithNickname(activity: Activity) {
    activity.hideSoftKeyboard()
    activity.finish()
}
