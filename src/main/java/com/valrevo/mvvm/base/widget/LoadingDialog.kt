package com.valrevo.mvvm.base.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import com.skg.watchV9.R

/**
 * A plain blocking spinner shown while a screen's view model works.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialogStyle) {

    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(cancelable: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        show()
    }
}
