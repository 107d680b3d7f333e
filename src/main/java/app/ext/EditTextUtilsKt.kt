package app.ext

import android.annotation.SuppressLint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes

/**
 * Set click event for drawable right of edit text
 * @param onClick the listener for click event
 */
fun EditText.setOnDrawableRightClick(onClick: () -> Unit) {
    // This replaces any touch listener already set on this EditText, so only one drawable or
    // toggle handler is active at a time.
    setOnTouchListener { _, event -> onDrawableRightTouch(this, onClick, event) }
}

/**
 * Function to do something with drawable right click
 * @return always false, so the touch event is not consumed
 */
private fun onDrawableRightTouch(editText: EditText, onClick: () -> Unit, event: MotionEvent): Boolean {
    //先判断是否有drawable
    val drawable = editText.compoundDrawables[2] ?: return false
    // Acting only on ACTION_UP gives one click per gesture rather than one for each down or move
    // event.
    if (event.action == MotionEvent.ACTION_UP) {
        // The hit area is the drawable's intrinsic width just inside the right padding. For
        // example, width 600, paddingRight 20 and drawable 48 give x > 532.
        if (event.x > (editText.width - editText.paddingRight - drawable.intrinsicWidth)) {
            onClick.invoke()
        }
    }
    // The event is never consumed here, so the EditText still handles focus and cursor placement
    // for the same touch.
    return false
}

/**
 * Function to toggle password visibility when the drawable right is touched
 * @return true when the visibility was toggled, false otherwise
 */
private fun onPasswordToggleTouch(viewPassword: EditText,visibleIcon: Int,hiddenIcon: Int, v: View, event: MotionEvent): Boolean {
    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right drawable.
    // Without one, the touch is left alone.
    val drawable = viewPassword.compoundDrawables[2] ?: return false
    if (event.action == MotionEvent.ACTION_UP) {
        if (event.x > (viewPassword.width - viewPassword.paddingRight - drawable.intrinsicWidth)) {
            // isSelected is the visibility state. It starts as hidden because setPasswordToggle
            // shows hiddenIcon first.
            viewPassword.isSelected = !viewPassword.isSelected
            if (viewPassword.isSelected) { //****如果选中，显示密码****
                viewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewPassword.setRightDrawable(visibleIcon)
            } else { //否则隐藏密码
                viewPassword.setRightDrawable(hiddenIcon)
                viewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The toggle touch is consumed, so the EditText does not also act on it.
            return true
        }
    }

    return false
}

/**
 * Set click listener for drawable right of edit text and set default drawable
 * @param hiddenIcon the default icon(hidden)
 * @param visibleIcon the icon when password is visible
 */
@SuppressLint("ClickableViewAccessibility")
@Suppress("unused")
fun EditText.setPasswordToggle(@DrawableRes hiddenIcon: Int, @DrawableRes visibleIcon: Int) {
    setRightDrawable(hiddenIcon)
    setOnTouchListener { v, event -> onPasswordToggleTouch(this, visibleIcon, hiddenIcon, v, event) }
}
