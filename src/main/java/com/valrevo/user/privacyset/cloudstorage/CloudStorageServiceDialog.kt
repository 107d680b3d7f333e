/*
 * Shows four switches that edit a caller-supplied CloudStorageConfig in place, then passes that
 * same object to onConfirm when the positive button is tapped. Set config and the callbacks before
 * the view is built, since convertView reads config once to seed the switches. Each toggle writes
 * 1 for on or 2 for off straight into the shared object, so the caller's copy changes even if the
 * dialog is later cancelled.
 */
package com.valrevo.user.privacyset.cloudstorage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig

class CloudStorageServiceDialog : BaseDialog() {

    /**
     * When null, every switch starts off, toggles change nothing and the positive button only
     * closes the dialog.
     */
    var config: CloudStorageConfig? = null
    var onConfirm: ((CloudStorageConfig) -> Unit)? = null
    var onDismiss: ((DialogInterface) -> Unit)? = null
    var onCancel: ((DialogInterface) -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_cloud_storage_service

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(10).setBottomMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        // The app name fills the placeholder in the description format string.
        holder.getView<TextView>(R.id.tvCloudStorageDesc).text =
            String.format(
                getString(R.string.cloud_storage_service_desc),
                getString(R.string.app_name)
            )

        val swUserInfo = holder.getView<SwitchCompat>(R.id.scSyncPersonInfo)
        val swSportInfo = holder.getView<SwitchCompat>(R.id.scSyncSportData)
        val swHealth = holder.getView<SwitchCompat>(R.id.scSyncHealthData)
        val swSetting = holder.getView<SwitchCompat>(R.id.scSyncSettingsInfo)


        // Checked state is set before the listener is attached, so seeding does not write back
        // into config.
        swUserInfo.isChecked = config?.isPersonalInfoOn() ?: false
        swUserInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.personalInfo = if (isChecked) 1 else 2
        }

        swSportInfo.isChecked = config?.isExerciseDataOn() ?: false
        swSportInfo.setOnCheckedChangeListener { _, isChecked ->
            config?.exercise = if (isChecked) 1 else 2
        }

        swHealth.isChecked = config?.isHealthDataOn() ?: false
        swHealth.setOnCheckedChangeListener { _, isChecked ->
            config?.health = if (isChecked) 1 else 2
        }

        swSetting.isChecked = config?.isSettingInfoOn() ?: false
        swSetting.setOnCheckedChangeListener { _, isChecked ->
            config?.settingInfo = if (isChecked) 1 else 2
        }


        holder.getView<View>(R.id.tvPositive).setOnSingleClickListener {

            // A null config skips onConfirm, but the dialog still closes.
            config?.let { config ->
                onConfirm?.invoke(config)
            }
            // Dismissing also runs the onDismiss override below, so onDismiss follows onConfirm.
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(dialog)
    }

    companion object
}
