/*
 * Update prompt dialog, set up through chainable setters before it is shown. The setters only
 * store values. convertView reads them when it builds the layout, so changes made after that do
 * not appear. Each button runs its callback, if one is set, and then dismisses the dialog. Force
 * mode hides the close icon, and outside taps never cancel any instance.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.ext.setVisible

class AppUpdateDialog : BaseDialog() {

    companion object {
        fun newInstance(): AppUpdateDialog {
            return AppUpdateDialog()
        }
    }

    private var message: String? = null
    private var title: String? = null
    private var onUpdateClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null
    private var forceUpdate: Boolean = false

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_message, message ?: "")
        holder.setOnClickListener(R.id.tv_update) {
            onUpdateClick?.invoke()
            dismiss()
        }
        holder.setOnClickListener(R.id.iv_cancel) {
            onCloseClick?.invoke()
            dismiss()
        }
        // With forceUpdate set, the update button is the only visible button, because
        // onCreateDialog also turns off outside cancel.
        holder.getView<View>(R.id.iv_cancel).setVisible(forceUpdate.not())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Sets a margin of 20 and turns off outside cancel before the base class builds the
        // dialog.
        setMargin(20).setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setTitle(title: String?): AppUpdateDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String?): AppUpdateDialog {
        this.message = message
        return this
    }

    fun setOnUpdateClickListener(onUpdateClick: (() -> Unit)?): AppUpdateDialog {
        this.onUpdateClick = onUpdateClick
        return this
    }

    fun setOnCloseClickListener(onCloseClick: (() -> Unit)?): AppUpdateDialog {
        this.onCloseClick = onCloseClick
        return this
    }

    fun setForceUpdate(forceUpdate: Boolean): AppUpdateDialog {
        this.forceUpdate = forceUpdate
        return this
    }
}
