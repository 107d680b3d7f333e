/*
 * A bottom dialog with a single login button. A tap runs the callback given to setLoginGoogle, if
 * any, and then always dismisses. Margins are set before the base dialog is created.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class GoogleLoginDialog : BaseDialog() {

    private var onLoginClick : (() -> Unit)? = null

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_google_login
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setOnClickListener(R.id.btnLogin) {
            onLoginClick?.invoke()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 设置边距和底部弹出
        setMargin(10)
            .setShowBottom(true)
        // A separate statement on the same settings, still applied before super.onCreateDialog.
        setBottomMargin(10)

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Accepts null, in which case the button only dismisses. Returns this for chaining.
     */
    fun setLoginGoogle(onLoginClick: (() -> Unit)?): GoogleLoginDialog {
        this.onLoginClick = onLoginClick
        return this
    }

    companion object{
        fun newInstance(): GoogleLoginDialog {
            return GoogleLoginDialog()
        }
    }


}
