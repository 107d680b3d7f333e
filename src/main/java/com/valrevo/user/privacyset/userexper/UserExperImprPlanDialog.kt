/*
 * A bottom-shown dialog with the experience plan switch, filled in from config. On confirm it
 * writes experienceOn (1 or 2) into that same config object, passes it to onConfirm and dismisses.
 * Callers must set config and the callbacks before the view is built, because convertView reads
 * config only once.
 */
package com.valrevo.user.privacyset.userexper

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig

class UserExperImprPlanDialog : BaseDialog() {


    companion object {

    }

    var config: CloudStorageConfig? = null
    var onCancelCallback: ((DialogInterface) -> Unit)? = null
    var onDismissCallback: ((DialogInterface) -> Unit)? = null

    var onConfirm: ((CloudStorageConfig) -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_user_expr_impr_plan

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        val view: SwitchCompat = holder.getView(R.id.scUserExprImpPlan)
        // A null config shows the switch as off.
        view.isChecked = config != null && (config!!.isExperiencePlanOn())

        holder.getView<View>(R.id.tvPositive).setOnSingleClickListener {
            // 1 = joined, 2 = not joined
            config?.let {
                // Changes the caller's object in place, so a checked switch leaves
                // config.experienceOn equal to 1 even if onConfirm is null.
                it.experienceOn = if (view.isChecked) 1 else 2
                onConfirm?.invoke(it)
            }
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel is followed by a dismiss, so both callbacks run when the dialog is cancelled.
        onCancelCallback?.invoke(dialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10)
        setBottomMargin(10)
        setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(dialog)
    }

}
