/*
 * Lets the user grant or revoke this app's Google Fit access and shows the current state. On
 * opening, connected is shown only when the account from initData has Fit permission and the
 * "upload_data_to_google_fit_tip" preference is true. Connecting passes through a login dialog and
 * then a Google permission request, whose result reaches onActivityResult, which sets that flag.
 * Disconnecting asks for confirmation, clears the flag and disables Fit for the account.
 */
package com.valrevo.datasharing.googlefit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityConnectGoogleFitBinding
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.log.AppLog

@AndroidEntryPoint
@Route(path = "/googlefit/ConnectGoogleFitActivity")
class ConnectGoogleFitActivity : Hilt_ConnectGoogleFitActivity<ConnectGoogleFitViewModel, ActivityConnectGoogleFitBinding>() {
    /**
     * True while the connected layout is shown; only showConnectedState and showDisconnectedState
     * set it, and the connect button reads it to choose between connecting and disconnecting.
     */
    private var connected: Boolean = false
    private val fitnessOptions = GoogleFitOptions.fitnessOptions

    /**
     * Set in initData; hasFitPermissions and the Fit calls read it, so initData must run before
     * initView.
     */
    private lateinit var fitnessAccount: GoogleSignInAccount
    override fun initData(bundle: Bundle?) {
        fitnessAccount = GoogleSignIn.getAccountForExtension(this@ConnectGoogleFitActivity, fitnessOptions)
    }

    override fun initView() {
        // Example: if the flag is true but permissions were revoked outside the app, this shows
        // disconnected, so the button starts a new login.
        if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip") && hasFitPermissions()) {
            showConnectedState()
        } else {
            showDisconnectedState()
        }

        viewBinding.connectButton.setOnSingleClickListener {
            if (!connected) {
                loginGoogle()
            } else {
                disCounncet()
            }
        }

        viewBinding.toolbar.setBackAction {
            finish()
        }

        // Runs after the first check; it changes the UI only when permissions are granted, and
        // then follows the flag alone.
        refreshConnectionState()
    }


    private fun disCounncet() {
        HintDialog.newInstance()
            .setDialogTitle(this.getString(R.string.google_fit_disconnect_title))
            .setDialogMessage(this.getString(R.string.google_fit_disconnect_conect))
            .setCancelCallback { }
            .setDoneButton(
                R.string.google_fit_disconnect
            ) {
                //断开Google Fit，
                disableGoogleFit()
            }
            .show(this@ConnectGoogleFitActivity.supportFragmentManager)
    }

    /**
     * Request code 10 tags this request; its outcome arrives in onActivityResult.
     */
    private fun requestGoogleFitPermissions() {
        GoogleSignIn.requestPermissions(
            this@ConnectGoogleFitActivity,
            10,
            fitnessAccount,
            fitnessOptions
        )
    }

    private fun disableGoogleFit() {
        // The flag is cleared before the Fit call, so the app stays marked disconnected even if
        // disabling fails.
        SPUtils.getInstance().put("upload_data_to_google_fit_tip", false)
        // disableFit runs asynchronously; both the success and the failure listener show the
        // disconnected state, and only the log differs.
        Fitness.getConfigClient(this@ConnectGoogleFitActivity, fitnessAccount)
            .disableFit()
            .addOnSuccessListener {
                AppLog.debug("Disabled Google Fit")
                showDisconnectedState()
            }.addOnFailureListener { e ->
                AppLog.errorWithMessage(e, "There was an error disabling Google Fit")
                showDisconnectedState()
            }
    }

    private fun refreshConnectionState() {
        // Without permissions nothing changes, which leaves whatever state is already shown.
        if (hasFitPermissions()) {
            val isConnected = SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip")
            if (isConnected) {
                showConnectedState()
            } else {
                showDisconnectedState()
            }
        }
    }

    override fun getBinding(): ActivityConnectGoogleFitBinding = ActivityConnectGoogleFitBinding.inflate(layoutInflater)


    /**
     * The permission request starts only from the dialog's login action.
     */
    private fun loginGoogle() {
        GoogleLoginDialog.newInstance()
            .setOnLoginClick {
                requestGoogleFitPermissions()
            }
            .show(supportFragmentManager)
    }


    /**
     * Every non-OK result ends here: it logs both codes, resets to the disconnected layout and
     * shows a toast, and it leaves the flag as it was.
     */
    private fun handleSignInError(requestCode: Int, resultCode: Int) {
        AppLog.error(
            """
            There was an error signing into Fit. Check the troubleshooting section of the README
            for potential issues.
            Request code was: $requestCode
            Result code was: $resultCode
        """.trimIndent()
        )
        showDisconnectedState()
        showToast(this@ConnectGoogleFitActivity, this@ConnectGoogleFitActivity.getString(R.string.google_fit_conntect_error))
    }


    /**
     * Checks the account from initData against the scopes in GoogleFitOptions.fitnessOptions.
     */
    private fun hasFitPermissions() = GoogleSignIn.hasPermissions(fitnessAccount, fitnessOptions)


    private fun showConnectedState() {
        connected = true
        viewBinding.connectButton.text = this@ConnectGoogleFitActivity.getString(R.string.google_fit_disconnect)
        viewBinding.connectStateText.text = this@ConnectGoogleFitActivity.getString(R.string.google_fit_connected)
        viewBinding.connectContentText.text = this@ConnectGoogleFitActivity.getString(R.string.google_fit_connected_content)
    }

    private fun showDisconnectedState() {
        connected = false
        viewBinding.connectButton.text = this@ConnectGoogleFitActivity.getString(R.string.google_fit_connect)
        viewBinding.connectStateText.text =
            this@ConnectGoogleFitActivity.getString(R.string.google_fit_tip, AppUtils.getAppName())
        viewBinding.connectContentText.text =
            this@ConnectGoogleFitActivity.getString(R.string.google_fit_content, AppUtils.getAppName())
    }

    /**
     * A RESULT_OK marks the screen connected and saves the flag, so the next launch shows
     * connected while the permissions remain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            showConnectedState()
            SPUtils.getInstance().put("upload_data_to_google_fit_tip", true)
        } else {
            handleSignInError(requestCode, resultCode)
        }

    }
}
