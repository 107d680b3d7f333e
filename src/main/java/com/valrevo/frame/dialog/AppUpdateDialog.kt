/*
 * Update prompt dialog that is set up with chained setters before it is shown. convertView reads
 * the stored message, callbacks and force flag once, when the view is bound. Each button runs its
 * callback and then dismisses. When an update is forced, the cancel icon is hidden, so the update
 * button is the only control left.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class AppUpdateDialog : BaseDialog() {

    companion object {
        fun newInstance() = AppUpdateDialog()
    }

    private var onUpdateClick: (() -> Unit)? = null
    private var message: String? = null
    private var onCancelClick: (() -> Unit)? = null
    private var forceUpdate = false

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A null message is shown as an empty string.
        holder.setText(R.id.tv_message, message ?: "")
        holder.setOnClickListener(R.id.tv_update, ::onUpdateClicked)
        holder.setOnClickListener(R.id.iv_cancel, ::onCancelClicked)
        // Visible only when forceUpdate is false.
        holder.getView<View>(R.id.iv_cancel).setVisible(!forceUpdate)
    }

    private fun onCancelClicked(v: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    /**
     * Each setter returns this for chaining. Values must be set before convertView runs, because
     * the views are not refreshed afterwards.
     */
    fun setOnUpdateClickListener(onUpdateClick: (() -> Unit)?): AppUpdateDialog {
        this.onUpdateClick = onUpdateClick
        return this
    }

    fun setForceUpdate(forceUpdate: Boolean): AppUpdateDialog {
        this.forceUpdate = forceUpdate
        return this
    }

    fun setMessage(message: String?): AppUpdateDialog {
        this.message = message
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The margin of 20 and the outside-cancel setting are applied before the base class
        // creates the dialog.
        setMargin(20)
                .setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun onUpdateClicked(v: View) {
        onUpdateClick?.invoke()
        dismiss()
    }

}
