/*
 * Generic confirmation dialog with a title, a message, a done button and an optional cancel
 * button, configured through chained setters before it is shown. convertView copies the stored
 * texts into the layout, hides the title when it is null or empty, and hides the cancel button
 * once setOnlyShowDone has been called. Each button runs its callback and then dismisses the
 * dialog. Title, message and the single-button flag are written to the saved-instance bundle and
 * read back in onCreate.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.ext.gone
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * 通用的dialog，确定、取消的按钮
 *
 **/
class HintDialog : BaseDialog() {

    private var title: String? = null
    private var message: String? = null
    /**
     * These defaults stay in place unless setDoneButton or setCancelButton supplies another string
     * resource.
     */
    private var doneTextRes: Int = R.string.done
    private var cancelTextRes: Int = R.string.cancel
    private var onlyShowDone: Boolean = false

    private var onDoneCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    private var onCancelListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    companion object {
        fun newInstance(): HintDialog {
            return HintDialog()
        }
    }

    init {
        setShowBottom(true)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_hint
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title ?: "")
        // Only the title is collapsed when blank; an empty message still leaves tv_message in the
        // layout with empty text.
        if (title.isNullOrEmpty()) holder.getView<View>(R.id.tv_title).gone()
        holder.setText(R.id.tv_message, message ?: "")
        holder.setText(R.id.tv_ok, dialog.getString(doneTextRes))
        holder.setOnClickListener(R.id.tv_ok) { view -> onDoneClick(view) }
        holder.setText(R.id.tv_cancel, dialog.getString(cancelTextRes))
        holder.setOnClickListener(R.id.tv_cancel) { view -> onCancelClick(view) }
        // The flag is inverted, so the cancel button shows unless setOnlyShowDone was called.
        holder.getView<View>(R.id.tv_cancel).setVisible(!onlyShowDone)
    }

    /**
     * 只显示一个按钮
     **/
    fun setOnlyShowDone(): HintDialog {
        this.onlyShowDone = true
        return this
    }

    fun setDialogMessage(message: String?): HintDialog {
        this.message = message
        return this
    }

    fun setCancelButton(@StringRes textId: Int, onCancel: (() -> Unit)?): HintDialog {
        this.cancelTextRes = textId
        this.onCancelCallback = onCancel
        return this
    }

    fun setDoneButton(@StringRes textId: Int, onDone: (() -> Unit)?): HintDialog {
        this.doneTextRes = textId
        this.onDoneCallback = onDone
        return this
    }

    /**
     * Always resets the label to R.string.cancel, so calling this after setCancelButton replaces
     * any custom text set there; setDoneCallback does the same for the done label.
     */
    fun setCancelCallback(onCancel: (() -> Unit)?): HintDialog = setCancelButton(R.string.cancel, onCancel)

    fun setDoneCallback(onDone: (() -> Unit)?): HintDialog = setDoneButton(R.string.done, onDone)

    fun setDialogTitle(title: String?): HintDialog {
        this.title = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.also {
            // Keys match those written in onSaveInstanceState. A title skipped there because it
            // was blank comes back as an empty string, which convertView still treats as blank and
            // hides.
            title = it.getString("title", "")
            message = it.getString("message", "")
            onlyShowDone = it.getBoolean("onlyShowDone", false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Blank title and message are not stored, since the defaults in onCreate restore them as
        // empty anyway.
        if(! title.isNullOrEmpty()){
            outState.putString("title", title)
        }
        if(! message.isNullOrEmpty()){
            outState.putString("message", message)
        }
        outState.putBoolean("onlyShowDone", onlyShowDone)
    }

    private fun onDoneClick(view: View) {
        onDoneCallback?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancelCallback?.invoke()
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Listener runs before super here, whereas the height dialogs call super first.
        onCancelListener?.invoke(dialog)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }
}
