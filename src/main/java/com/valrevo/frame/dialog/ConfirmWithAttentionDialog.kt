/*
 * Bottom-shown confirmation dialog with a title, a message and an extra attention line. It uses
 * 10-unit side and bottom margins and cannot be cancelled by tapping outside. Texts and actions
 * are stored by chained setters and read once in convertView. Only non-null texts overwrite the
 * layout's text. A missing message closes the dialog at once.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class ConfirmWithAttentionDialog : BaseDialog() {

    companion object {
        fun newInstance(): ConfirmWithAttentionDialog = ConfirmWithAttentionDialog()
    }

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var attention: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var negativeAction: (() -> Unit)? = null
    private var positiveAction: (() -> Unit)? = null

    fun setTitleText(text: CharSequence?): ConfirmWithAttentionDialog = apply { title = text }
    fun setMessageText(text: CharSequence?): ConfirmWithAttentionDialog = apply { message = text }
    fun setAttentionText(text: CharSequence?): ConfirmWithAttentionDialog = apply { attention = text }

    /**
     * Both actions are required here. If setActions is never called, the buttons only dismiss.
     */
    fun setActions(
            negative: () -> Unit,
            positive: () -> Unit
    ): ConfirmWithAttentionDialog = apply {
        negativeAction = negative
        positiveAction = positive
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_confirm_with_attention

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10)
                .setBottomMargin(10)
                .setShowBottom(true)
                .setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A null title leaves the layout's own text in place.
        title?.let { holder.getView<TextView>(R.id.tvTitle).text = it }
        // The let block returns Unit, so dismiss runs only when message is null. The rest of
        // convertView still binds afterwards.
        message?.let { holder.getView<TextView>(R.id.tvMessage).text = it } ?: dismiss()
        attention?.let { holder.getView<TextView>(R.id.tvAttention).text = it }
        negativeText?.let { holder.getView<TextView>(R.id.tvNegative).text = it }
        positiveText?.let { holder.getView<TextView>(R.id.btnPositive).text = it }
        // The stored action runs first, then the dialog dismisses.
        holder.getView<View>(R.id.tvNegative).setOnSingleClickListener {
            negativeAction?.invoke()
            dismiss()
        }
        holder.getView<View>(R.id.tvPositive).setOnSingleClickListener {
            positiveAction?.invoke()
            dismiss()
        }
    }
}
