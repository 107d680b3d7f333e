package date

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.NumberPicker

/** Looks of the alarm editor's hour, minute and AM/PM wheels (written from EditAlarmActivity's calls). */
object PickerStyles {
    fun applyBackground(picker: NumberPicker, drawable: Drawable) {
        picker.background = drawable
    }

    /** Hides the two selection lines where the platform lets them be set (API 29 and up). */
    fun applyStyle(picker: NumberPicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) picker.selectionDividerHeight = 0
    }
}
