/*
 * Bottom-anchored confirm dialog with an optional title, a message, and an OK and a Cancel button.
 * It is set up through chained setters that return the same instance. The setters only store
 * values in fields; convertView reads those fields when it binds the layout, so they need to be
 * set before it runs. Each button runs its stored callback and then dismisses the dialog. Cancel
 * and dismiss events are passed to optional listeners before the superclass handles them.
 */
package com.valrevo.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import android.view.View
import app.ext.gone
import app.ext.setVisible

/**
 * 通用对话框
 */
class HintDialog : BaseDialog() {

    // title为空则不显示
    private var title: String? = null
    private var message: String? = null
    /**
     * Set only by onlyShowPositiveButton; when true, the cancel view is hidden, though its click
     * handler is still attached.
     */
    private var onlyShowDone = false
    /**
     * Button labels default to done and cancel; only the two-argument click setters change them.
     */
    private var onPositiveTextRes: Int = R.string.done
    private var onNegativeTextRes: Int = R.string.cancel
    /**
     * Click callbacks may be null, in which case the button only dismisses.
     */
    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    private var onCancelListener: ((DialogInterface) -> Unit)? = null
    private var onDismissListener: ((DialogInterface) -> Unit)? = null

    init {
        setShowBottom(true)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title ?: "")
        // A null or empty title hides the title view instead of leaving a blank line.
        if (title.isNullOrEmpty()) {
            holder.getView<View>(R.id.tv_title).gone()
        }
        holder.setText(R.id.tv_message, message ?: "")
        holder.setText(R.id.tv_ok, dialog.getString(onPositiveTextRes))
        // The callback runs before dismiss, so onDismiss and its listener fire after the user's
        // action.
        holder.setOnClickListener(R.id.tv_ok) {
            onPositiveClick?.invoke()
            dismiss()
        }

        holder.setText(R.id.tv_cancel, dialog.getString(onNegativeTextRes))
        holder.setOnClickListener(R.id.tv_cancel) {
            onNegativeClick?.invoke()
            dismiss()
        }
        // Stays visible unless onlyShowPositiveButton was called.
        holder.getView<View>(R.id.tv_cancel).setVisible(!onlyShowDone)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener sees the event before the superclass processes the cancel.
        onCancelListener?.invoke(dialog)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The margin is set before delegating, so it is already in place when the superclass
        // builds the dialog.
        setMargin(10)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }

    /**
     * 只有确定按钮
     */
    fun onlyShowPositiveButton() = apply {
        onlyShowDone = true
    }

    fun setMessage(message: String?) = apply {
        this.message = message
    }

    fun setOnCancelListener(onCancelListener: ((DialogInterface) -> Unit)?) = apply {
        this.onCancelListener = onCancelListener
    }

    fun setOnDismissListener(onDismissListener: ((DialogInterface) -> Unit)?) = apply {
        this.onDismissListener = onDismissListener
    }

    /**
     * The single-argument forms reset the label to the default string, overwriting any label
     * passed earlier to the two-argument form.
     */
    fun setOnNegativeClickListener(onNegativeClick: (() -> Unit)?) = setOnNegativeClickListener(R.string.cancel, onNegativeClick)

    fun setOnPositiveClickListener(onPositiveClick: (() -> Unit)?) = setOnPositiveClickListener(R.string.done, onPositiveClick)

    fun setTitle(title: String?) = apply {
        this.title = title
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_hint

    /**
     * The label and the callback are always replaced together; a null callback leaves the button
     * dismiss-only.
     */
    fun setOnNegativeClickListener(@StringRes onNegativeTextRes: Int, onNegativeClick: (() -> Unit)?) = apply {
        this.onNegativeTextRes = onNegativeTextRes
        this.onNegativeClick = onNegativeClick
    }

    fun setOnPositiveClickListener(@StringRes onPositiveTextRes: Int, onPositiveClick: (() -> Unit)?) = apply {
        this.onPositiveTextRes = onPositiveTextRes
        this.onPositiveClick = onPositiveClick
    }

    companion object {
        fun newInstance() = HintDialog()
    }
}
