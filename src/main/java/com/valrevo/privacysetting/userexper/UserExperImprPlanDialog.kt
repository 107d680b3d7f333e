/*
 * Shows a bottom dialog with a single switch for the experience-improvement plan, initialised from
 * the supplied CloudStorageConfig. Unlike a live toggle, the switch state is copied into the
 * config only when the positive button is pressed: checked writes 1, unchecked writes 2 through
 * setExperienceOn. The config is then passed to confirmCallback, and the dialog is dismissed.
 * Cancelling leaves the config untouched apart from running cancelCallback.
 */
package com.valrevo.privacysetting.userexper

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import app.ext.setOnSingleClickListener as setClickListener

/**
 * 体验改进计划
 */
class UserExperImprPlanDialog : BaseDialog() {

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_expr_impr_plan
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke(dialog)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val view = holder.getView<SwitchCompat>(R.id.scUserExprImpPlan)
        // A null config, or one whose plan flag is off, leaves the switch unchecked.
        view.isChecked = config?.isExperiencePlanOn() == true
        holder.getView<View>(R.id.tvPositive).setClickListener {
            // When config is null, nothing is written and no callback runs, but the dialog still
            // dismisses.
            config?.run {
                setExperienceOn(if (view.isChecked) 1 else 2)
                confirmCallback?.invoke(this)
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(dialog)
    }

    var cancelCallback: (DialogInterface.() -> Unit)? = null
    var dismissCallback: (DialogInterface.() -> Unit)? = null
    var confirmCallback: ((CloudStorageConfig) -> Unit)? = null

    /**
     * Read in convertView, so it must be set before the dialog is shown.
     */
    var config: CloudStorageConfig? = null

    companion object
}
