/*
 * Shows a bottom dialog that tracks a task's percentage on a circular bar, then switches to a
 * success or failure state with an icon and a done button. Title and done-button text are stored
 * by chained setters and copied into the views when convertView binds them. convertView also keeps
 * a reference to each view so that setProgress, showSuccess and showFailure can update them later.
 * Those three methods use only safe calls, so before binding, setProgress just stores the value
 * and the other two do nothing.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.ext.gone
import app.ext.visible

class ProgressDialog : BaseDialog() {

    /**
     * Null until convertView binds it; kept so that later progress and result calls can reach the
     * views.
     */
    private var progressBar: CircleProgressBar? = null
    private var tvProgress: TextView? = null
    private var ivStatusIcon: ImageView? = null
    private var tvFailureMsg: TextView? = null
    private var tvDone: TextView? = null
    private var tvTitle: TextView? = null
    private var title: String? = null
    private var doneText: String? = null
    /**
     * convertView does not apply this value, so progress set before binding shows up only at the
     * next setProgress call.
     */
    private var progress: Int = 0

    companion object {
        fun newInstance() = ProgressDialog()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        tvTitle = holder.getView(R.id.tv_title) as TextView?
        tvTitle?.text = title ?: ""
        progressBar = holder.getView(R.id.progress_bar) as CircleProgressBar?
        tvProgress = holder.getView(R.id.tv_progress) as TextView?
        ivStatusIcon = holder.getView(R.id.iv_status_icon) as ImageView?
        tvFailureMsg = holder.getView(R.id.tv_failure_msg) as TextView?
        tvDone = holder.getView(R.id.tv_done) as TextView?
        tvDone?.text = doneText ?: ""
        tvDone?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_progress

    fun setTitle(title: String?): ProgressDialog {
        this.title = title
        return this
    }

    fun setDoneText(doneText: String): ProgressDialog {
        this.doneText = doneText
        return this
    }

    /**
     * The value is not clamped; 42 sets the bar to 42 and the label to "42%".
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        progressBar?.setProgress(progress)
        tvProgress?.text = "$progress%"
    }

    /**
     * Hides the bar and the percentage and shows the success icon and the done button; a null msg
     * keeps the current title, and the failure text is left as it is.
     */
    fun showSuccess(msg: String?) {
        msg?.let {
            tvTitle?.text = it
        }
        progressBar?.let {
            it.gone()
        }
        tvProgress?.let {
            it.gone()
        }
        ivStatusIcon?.setImageResource(R.mipmap.upload_success)
        ivStatusIcon?.let {
            it.visible()
        }
        tvDone?.let {
            it.visible()
        }
    }

    /**
     * Works like showSuccess, but also reveals the failure text view and uses the failure icon.
     */
    fun showFailure(msg: String?, failureMsg: String?) {
        msg?.let {
            tvTitle?.text = it
        }
        // The view is made visible before its text is set, so a null failureMsg still shows it
        // with whatever text it already holds.
        tvFailureMsg?.let {
            it.visible()
        }
        failureMsg?.let {
            tvFailureMsg?.text = failureMsg
        }
        progressBar?.let {
            it.gone()
        }
        tvProgress?.let {
            it.gone()
        }
        ivStatusIcon?.setImageResource(R.mipmap.upload_failure)
        ivStatusIcon?.let {
            it.visible()
        }
        tvDone?.let {
            it.visible()
        }
    }

}
