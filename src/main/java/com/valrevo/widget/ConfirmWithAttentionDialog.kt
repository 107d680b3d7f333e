/*
 * A bottom confirmation dialog with a title, a message, an attention line and two buttons. Callers
 * chain setters after newInstance(), and these only store fields. convertView copies the non-null
 * fields into the views, so a null leaves the layout's own text. Each button runs its callback and
 * then dismisses the dialog. Touching outside does not close it.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class ConfirmWithAttentionDialog : BaseDialog() {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var attention: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var negative: (() -> Unit)? = null
    private var positive: (() -> Unit)? = null

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_confirm_with_attention
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        title?.let { holder.getView<TextView>(R.id.tvTitle).setText(it) }
        message?.let { holder.getView<TextView>(R.id.tvMessage).setText(it) }
        // With no message, the dialog dismisses itself right after binding, so setMessage is
        // required.
        if (message == null) {
            dismiss()
        }
        attention?.let { holder.getView<TextView>(R.id.tvAttention).setText(attention) }
        negativeText?.let { holder.getView<TextView>(R.id.tvNegative).setText(it) }
        positiveText?.let { holder.getView<TextView>(R.id.btnPositive).setText(positiveText) }
        // The callback runs before dismiss, while the dialog is still attached.
        holder.getView<View>(R.id.tvNegative).setOnClickListener {
            negative?.invoke()
            dismiss()
        }
        holder.getView<View>(R.id.tvPositive).setOnClickListener {
            positive?.invoke()
            dismiss()
        }
    }

    /**
     * Outside-cancel is off, so only the two buttons close the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 设置边距和底部弹出
        setMargin(10)
            .setBottomMargin(10)
            .setShowBottom(true)
            .setOutCancel(false)

        return super.onCreateDialog(savedInstanceState)
    }

    fun setTitle(title: CharSequence?): ConfirmWithAttentionDialog {
        this.title = title
        return this
    }

    fun setMessage(message: CharSequence?): ConfirmWithAttentionDialog {
        this.message = message
        return this
    }

    fun setAttention(attention: CharSequence?): ConfirmWithAttentionDialog {
        this.attention = attention
        return this
    }

    /**
     * Both callbacks are required and set together. Until this is called, the buttons only
     * dismiss.
     */
    fun setOnDialogClickListener(
        negative: (() -> Unit),
        positive: (() -> Unit)
    ): ConfirmWithAttentionDialog {
        this.negative = negative
        this.positive = positive
        return this;
    }

    companion object {
        fun newInstance(): ConfirmWithAttentionDialog {
            return ConfirmWithAttentionDialog()
        }
    }
}
