/*
 * A bottom-anchored dialog that lets the user pick which cloud data to clear. It reports the
 * choice as a code from 1 to 5 through one listener, and passes the dialog itself along so the
 * caller can dismiss it.
 */
package com.valrevo.user.privacyset.cloudstorage

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.ext.setOnSingleClickListener

class ClearCloudDataDialog : BaseDialog() {

    /**
     * Stays null until setDialogClickListener is called, so taps before then do nothing.
     */
    private var dialogClickListener: ((Int, ClearCloudDataDialog) -> Unit)? = null

    companion object {
        fun create(): ClearCloudDataDialog {
            return ClearCloudDataDialog()
        }
    }

    /**
     * Returns the same instance so the call can be chained between create() and show().
     */
    fun setDialogClickListener(onDialogClickListener: (Int, ClearCloudDataDialog) -> Unit): ClearCloudDataDialog {
        dialogClickListener = onDialogClickListener
        return this
    }

    /**
     * Every option row funnels through here, so the listener always gets one of the five codes
     * together with this dialog.
     */
    private fun invokeClickListener(type: Int) {
        dialogClickListener?.invoke(type, this)
    }

    override fun setUpLayoutId() = R.layout.dialog_clear_cloud_data

    override fun convertView(
        holder: ViewHolder,
        dialog: BaseDialog
    ) {
        // 1-个人信息 2-运动数据 3-健康数据 4-设置信息 5-所有数据
        holder.getView<View>(R.id.tvPersonalInfo).setOnSingleClickListener { invokeClickListener(1) }
        holder.getView<View>(R.id.tvSportData).setOnSingleClickListener { invokeClickListener(2) }
        holder.getView<View>(R.id.tvHealthData).setOnSingleClickListener { invokeClickListener(3) }
        holder.getView<View>(R.id.tvSettingInfo).setOnSingleClickListener { invokeClickListener(4) }
        holder.getView<View>(R.id.tvAllData).setOnSingleClickListener { invokeClickListener(5) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margins and bottom placement are set before delegating to the base class, which then
        // builds the Dialog.
        setMargin(10).setBottomMargin(10).setShowBottom(true)

        return super.onCreateDialog(savedInstanceState)
    }
}
