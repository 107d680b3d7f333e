package app.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard shown for view's window. */
fun View.hideSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard of the focused view (or the window) of this activity. */
fun Activity.hideSoftKeyboard() = (currentFocus ?: window.decorView).hideSoftKeyboard()

fun hideKeyboard(activity: Activity) = activity.hideSoftKeyboard()

/** Hides the keyboard and closes activity (a tap on the page around the nickname field). */
fun finishWithNickname(activity: Activity) {
    activity.hideSoftKeyboard()
    activity.finish()
}

object KeyboardUtils {
    fun hideKeyboard(activity: Activity) = activity.hideSoftKeyboard()

    fun hideKeyboard(view: View) = view.hideSoftKeyboard()
}
