/*
 * Shows a bottom dialog with five cloud-data choices and reports each tap to one caller-supplied
 * callback, together with the dialog itself. The codes are 1 personal info, 2 sport data, 3 health
 * data, 4 settings info and 5 all data. A caller builds it with createInstance, registers the
 * callback with setOnDialogClickListener and then shows it.
 */
package com.valrevo.privacysetting.cloudstorage

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.ext.setOnSingleClickListener as click

class ClearCloudDataDialog : BaseDialog() {
    /**
     * Only one callback is kept, so registering again replaces the earlier one; while it is null,
     * taps are ignored.
     */
    private var dialogClickListener: ((Int, ClearCloudDataDialog) -> Unit)? = null

    companion object {
        fun createInstance() = ClearCloudDataDialog()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_clear_cloud_data
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.getView<View>(R.id.tvPersonalInfo).click {
            notifyListener(1)
        }
        holder.getView<View>(R.id.tvSportData).click {
            notifyListener(2)
        }
        holder.getView<View>(R.id.tvHealthData).click {
            notifyListener(3)
        }
        holder.getView<View>(R.id.tvSettingInfo).click {
            notifyListener(4)
        }
        holder.getView<View>(R.id.tvAllData).click {
            notifyListener(5)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margins and bottom placement are set before super builds the dialog.
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun notifyListener(type: Int) {
        dialogClickListener?.invoke(type, this)
    }

    /**
     * Returns the same dialog so registration can be chained straight into show.
     */
    fun setOnDialogClickListener(listener: (Int, ClearCloudDataDialog) -> Unit): ClearCloudDataDialog {
        dialogClickListener = listener
        return this
    }
}
