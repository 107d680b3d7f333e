/*
 * Shows a bottom-anchored dialog that reports progress as a circular bar with a percentage, then
 * switches to a success or failure state whose done button dismisses it. The title and done text
 * setters only store their values, and convertView applies them, so they must be called before the
 * dialog is shown. convertView also captures the view references that setProgress, showSuccess and
 * showFailure update afterwards. Until it runs, those references are null and the update calls
 * change no view.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ext.gone
import app.ext.visible
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.widget.CircleProgressBar

class ProgressDialog : BaseDialog() {
    private var title: String? = null
    /**
     * Stays null until convertView runs; every later update reaches it through a safe call.
     */
    private var titleView: TextView? = null
    private var progressBar: CircleProgressBar? = null
    private var progressText: TextView? = null
    private var statusIcon: ImageView? = null
    private var failureMessage: TextView? = null
    private var doneButton: TextView? = null
    private var doneText: String? = null
    private var progress = 0

    override fun setUpLayoutId(): Int = R.layout.dialog_progress

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        titleView = holder.getView(R.id.tv_title)
        titleView?.text = title ?: ""

        progressBar = holder.getView(R.id.progress_bar)
        progressText = holder.getView(R.id.tv_progress)
        statusIcon = holder.getView(R.id.iv_status_icon)
        failureMessage = holder.getView(R.id.tv_failure_msg)
        doneButton = holder.getView(R.id.tv_done)
        doneButton?.text = doneText ?: ""
        doneButton?.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(v: View) {
        dismiss()
    }

    /**
     * For 42 the label reads "42%"; the value is not clamped here.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        progressBar?.setProgress(progress)
        progressText?.text = "$progress%"
    }

    fun setDoneText(doneText: String): ProgressDialog {
        this.doneText = doneText
        return this
    }

    fun setTitle(title: String?): ProgressDialog {
        this.title = title
        return this
    }

    /**
     * A null title or message keeps the text already shown. The bar and the percentage are hidden,
     * and the status icon, failure message and done button are made visible.
     */
    fun showFailure(title: String?, message: String?) {
        if (title != null) {
            titleView?.text = title
        }

        failureMessage?.visible()

        if (message != null) {
            failureMessage?.text = message
        }
        progressBar?.gone()
        progressText?.gone()
        statusIcon?.setImageResource(R.drawable.upload_failure)
        statusIcon?.visible()
        doneButton?.visible()
    }

    /**
     * Unlike showFailure, this leaves the failure message's visibility unchanged.
     */
    fun showSuccess(title: String?) {
        if (title != null) {
            titleView?.text = title
        }

        progressBar?.gone()
        progressText?.gone()
        statusIcon?.setImageResource(R.drawable.upload_success)
        statusIcon?.visible()
        doneButton?.visible()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A margin of 10 and bottom placement are set before the base creates the dialog.
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(): ProgressDialog {
            return ProgressDialog()
        }
    }
}
