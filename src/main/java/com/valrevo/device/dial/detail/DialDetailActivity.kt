/*
 * Shows one watch dial passed in the intent and lets the user download and sync it, apply it or
 * delete it, keeping the buttons in step with the view model. Taps go to the view model, and
 * results come back two ways: stateData drives updateStatus, and messageEvent opens the replace
 * dialogs. Downloading goes through an optional mobile-data prompt, then a connection and energy
 * check, before viewModel.syncDial runs. The source extra is read in initPreLayout before the
 * views are built, and the value -4 changes which buttons show and whether deleting closes the
 * screen. Leaving is blocked while viewModel.isSyncing is true.
 */
package com.valrevo.device.dial.detail

import android.os.Bundle
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialDetailBinding
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.device.BelvaLia
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.loadImage
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import dial.state.DialStatusState

@Route(path = "/device/watch/dial/detail/activity")
@AndroidEntryPoint
class DialDetailActivity : Hilt_DialDetailActivity<DialDetailViewModel, ActivityDeviceWatchDialDetailBinding>() {

    /**
     * Stays 0 when the extra is absent; only the value -4 is tested, in updateButtons and
     * deleteDial.
     */
    var source: Int = 0

    override fun initPreLayout() {
        source = intent.getIntExtra("source", 0)
    }

    override fun getBinding() = ActivityDeviceWatchDialDetailBinding.inflate(layoutInflater)

    override fun initView(): Unit = viewBinding.run {
        toolbar.setBackAction {
            // Same guard as onBackPressed, so the toolbar arrow cannot leave during a sync either.
            if (viewModel.isSyncing) {
                showToast(R.string.device_dial_syncing)
            } else {
                finish()
            }
        }

        toolbar.setToolbarTitle(R.string.device_dial_detail_title)
        tvDownload.setOnSingleClickListener { downloadDial() }
        tvApply.setOnSingleClickListener { applyDial() }
        tvDelete.setOnSingleClickListener { deleteDial() }
    }

    override fun initData(bundle: Bundle?): Unit = viewModel.run {
        // 37: a dynamic dial has to be replaced, 38: the dial storage is full
        messageEvent.observe(this@DialDetailActivity) {
            when (it?.what) {
                // arg1 carries the id later passed to replaceDial.
                37 -> replaceDynamicDialDialog(it.arg1)
                38 -> showDialSpaceFullDialog()
            }
        }

        stateData.observe(this@DialDetailActivity, ::updateStatus)

        // The dial extra is required; the !! throws if the caller did not put it.
        val dial: Dial = intent.getParcelableExtra("dial")!!

        viewBinding.tvName.text = dial.name
        // byte2FitMemorySize picks the unit that fits the byte count and keeps two decimal places.
        viewBinding.tvSize.text = getString(R.string.dial_size_fmt, ConvertUtils.byte2FitMemorySize(dial.size.toLong(), 2))

        // initDial calls back with the cover width, height and corner radius, which are set on the
        // view and used again for loadImage.
        viewModel.initDial(dial) { width, height, r ->
            viewBinding.ivCover.targetR = r.toFloat()
            viewBinding.ivCover.targetW = width
            viewBinding.ivCover.targetH = height

            viewBinding.ivCover.loadImage(dial.cover, width, height, r, R.drawable.default_device_img)
        }
    }

    private fun applyDial() {
        viewModel.applyDial {
            if (it) {
                showToast(R.string.device_dial_apply_success)
            } else {
                // A failed apply falls back to the full sync path, skipping the mobile-data prompt
                // that downloadDial would show.
                syncDial()
            }
        }
    }

    private fun deleteDial() {
        viewModel.deleteDial {
            // Deleting closes the screen only when it succeeds and source is -4.
            if (it && source == -4) {
                finish()
            }
        }
    }

    /**
     * Traced: source 0 and showApply false show download and progress, hiding apply and delete;
     * showApply true flips that. With source -4, showDownload is always false, so apply shows and
     * delete stays hidden.
     */
    private fun updateButtons(showApply: Boolean) {
        val isDynamic = source == -4

        val showDownload = !isDynamic && !showApply
        viewBinding.tvDownload.isVisible = showDownload
        viewBinding.barProgress.isVisible = showDownload

        viewBinding.tvApply.isVisible = !showDownload

        if (source == -4) {
            viewBinding.tvDelete.setVisible(false)
        } else {
            viewBinding.tvDelete.isVisible = !showDownload
        }
    }

    private fun updateStatus(state: DialStatusState) {
        when (state.status) {
            DialStatus.NOT_DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(false)
            }

            DialStatus.DOWNLOADING -> {
                viewBinding.tvDownload.text = String.format(getString(R.string.downloading_format), state.progress)
                // The bar and the label show the same percentage.
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            // Both failures re-enable the button as a retry, which runs downloadDial again.
            DialStatus.DOWNLOAD_FAILED, DialStatus.SYNC_FAILED -> {
                viewBinding.tvDownload.text = getString(R.string.retry)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(false)
            }

            DialStatus.SYNC_READY -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.SYNCING -> {
                // During sync the label is just the number, for example 42 becomes "42%".
                viewBinding.tvDownload.text = String.format("%d%%", state.progress)
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.SYNC_COMPLETED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(true)
                // The toast shows and the screen closes as soon as the sync completes.
                showToast(R.string.device_dial_apply_success)
                finish()
            }

            DialStatus.INSTALLING -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_installing)
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(true)
            }

            DialStatus.INSTALLED -> {
                // INSTALLED only logs; it and any status not listed leave the views unchanged.
                AppLog.debug("已安装")
            }

            else -> {}
        }
    }

    private fun downloadDial() {
        // The size prompt appears only on mobile data when no downloaded file exists yet;
        // cancelling does nothing.
        if (NetworkUtils.isMobileData() && !viewModel.hasDownloadedFile()) {
            val content = String.format(
                getString(R.string.device_download_size_mobile_data_hints),
                ConvertUtils.byte2FitMemorySize(viewModel.dialSize, 2)
            )

            HintDialog.newInstance()
                .setDialogMessage(content)
                .setDoneCallback { syncDial() }
                .setCancelCallback { }
                .show(supportFragmentManager)
        } else {
            syncDial()
        }
    }

    private fun syncDial() {
        viewModel.checkConnectAndEnergy {
            if (it) {
                // The sync starts only when the check reports true.
                viewModel.syncDial()
            }
        }
    }

    private fun choiceReplaceDial() {
        // Reuses a dialog already added under this tag so that a second one is not stacked.
        val fragment = supportFragmentManager.findFragmentByTag("dialog_replace_dial")
            ?: BelvaLia(viewModel.alsaNex)

        // If the tag belongs to a fragment of another type, nothing is shown.
        if (fragment is BelvaLia) {
            fragment.setListeners(
                {
                    // Takes the first item whose isVisible is true, else the last one, and passes
                    // its width to replaceDial; an empty list does nothing.
                    with(viewModel.alsaNex) { find { item -> item.isVisible } ?: lastOrNull() }
                        ?.run { viewModel.replaceDial(width) }
                },
                {
                    viewModel.markDownloaded()
                })
            fragment.show(supportFragmentManager, "dialog_replace_dial")
        }
    }

    private fun showDialSpaceFullDialog() {
        val message = getString(R.string.dial_space_full_hints)
        val dialog = HintDialog.newInstance()
        // Tapping outside cannot dismiss it, so the user must either replace or cancel, and
        // cancelling marks the dial downloaded.
        dialog.setOutCancel(false)
        dialog.setDialogMessage(message)
            .setDoneButton(R.string.dial_replace) { choiceReplaceDial() }
            .setCancelCallback { viewModel.markDownloaded() }
            .show(supportFragmentManager)
    }

    private fun replaceDynamicDialDialog(replaceId: Int) {
        val message = getString(R.string.dial_replace_dynamic_hints)
        val dialog = HintDialog.newInstance()
        dialog.setOutCancel(false)
        // The id from the message-37 arg1 goes straight to replaceDial on confirm.
        dialog.setDialogMessage(message)
            .setDoneButton(R.string.dial_replace) { viewModel.replaceDial(replaceId) }
            .setCancelCallback { viewModel.markDownloaded() }
            .show(supportFragmentManager)
    }

    override fun onBackPressed() {
        // The system back action is blocked during a sync, just like the toolbar arrow.
        if (viewModel.isSyncing) {
            showToast(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
