/*
 * Shows a bottom dialog with four switches for what gets synced to cloud storage, each bound to
 * one flag of the supplied CloudStorageConfig. Each switch starts from the config's current flag,
 * and each toggle writes straight back into that same config object, 1 for on and 2 for off.
 * Pressing the positive button hands the edited config to confirmCallback and then dismisses.
 * Callers must assign config and the callbacks before the dialog's views are built, because
 * convertView reads config only once.
 */
package com.valrevo.privacysetting.cloudstorage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import app.ext.setOnSingleClickListener as setClickListener

class CloudStorageServiceDialog : BaseDialog() {

    /**
     * Cancel and dismiss callbacks run with the dialog as receiver, from onCancel and onDismiss
     * after the base handling.
     */
    var cancelCallback: (DialogInterface.() -> Unit)? = null
    var dismissCallback: (DialogInterface.() -> Unit)? = null
    var confirmCallback: ((CloudStorageConfig) -> Unit)? = null

    /**
     * When config is null, every switch shows off, toggles write nothing, and confirm only
     * dismisses.
     */
    var config: CloudStorageConfig? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The margin and bottom settings are applied before the base implementation builds the
        // dialog.
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_cloud_storage_service
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        val tvDesc = holder.getView<TextView>(R.id.tvCloudStorageDesc)
        // The app name fills the placeholder in the description format string.
        tvDesc.text = String.format(getString(R.string.cloud_storage_service_desc), getString(R.string.app_name))

        val scSyncPersonInfo = holder.getView<SwitchCompat>(R.id.scSyncPersonInfo)
        val scSyncSportData = holder.getView<SwitchCompat>(R.id.scSyncSportData)
        val scSyncHealthData = holder.getView<SwitchCompat>(R.id.scSyncHealthData)
        val scSyncSettingsInfo = holder.getView<SwitchCompat>(R.id.scSyncSettingsInfo)

        // The checked state is set before the listener is attached, so this initial value is not
        // written back; the `== true` check turns a null config into unchecked.
        scSyncPersonInfo.isChecked = config?.isPersonalInfoOn() == true
        // Switching off, for example, calls setPersonalInfo(2), and the other three switches
        // follow the same 1/2 mapping.
        scSyncPersonInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.setPersonalInfo(if (isChecked) 1 else 2)
        }
        scSyncSportData.isChecked = config?.isExerciseDataOn() == true
        scSyncSportData.setOnCheckedChangeListener { _, isChecked ->
            config?.setExercise(if (isChecked) 1 else 2)
        }
        scSyncHealthData.isChecked = config?.isHealthDataOn() == true
        scSyncHealthData.setOnCheckedChangeListener { _, isChecked ->
            config?.setHealth(if (isChecked) 1 else 2)
        }
        scSyncSettingsInfo.isChecked = config?.isSettingInfoOn() == true
        scSyncSettingsInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.setSettingInfo(if (isChecked) 1 else 2)
        }
        holder.getView<View>(R.id.tvPositive).setClickListener {
            // The callback receives the same config instance that the switch listeners edited.
            config?.run { confirmCallback?.invoke(this) }
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(dialog)
    }

    companion object
}
