/*
 * Lets the user connect or disconnect the app's Google Fit upload from one screen. The shown state
 * is the Fit permission check (Google Sign-In) combined with the stored flag
 * "upload_data_to_google_fit_tip". The button's label is what the click handler reads to choose
 * between connecting and disconnecting. A permission request started from the login dialog comes
 * back through onActivityResult, which then sets the flag and the labels.
 */
package com.valrevo.googlefit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityConnectGoogleFitBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.GoogleLoginDialog
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.showToast

@Route(path = "/googlefit/ConnectGoogleFitActivity")
@AndroidEntryPoint
class ConnectGoogleFitActivity : BaseActivity<ActivityConnectGoogleFitBinding>() {
    /**
     * Built lazily and reused, so the permission check, the permission request and the account
     * lookup all use the same FitnessOptions.
     */
    private val fitnessOptions by lazy { createFitnessOptions() }


    override fun inflateVb() =
            ActivityConnectGoogleFitBinding.inflate(layoutInflater)


    override fun onSetup(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. If permissions are missing it changes nothing, so the labels
        // stay as initView set them.
        checkConnectionState()
    }

    /**
     * 检查连接状态
     */
    private fun checkConnectionState(){
        if (hasFitPermissions()) {
            if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip")) {
                showConnectedState()
            } else {
                showDisconnectedState()
            }
        }
    }

    /**
     * 显示授权弹窗
     */
    private fun showLoginDialog() {
        val dialog = GoogleLoginDialog.newInstance().setLoginGoogle {
            // The enum's ordinal becomes the request code that onActivityResult later receives.
            requestFitPermissions(FitActionRequestCode.INSERT_AND_READ_DATA)
        }
        dialog.show(supportFragmentManager)
    }

    private fun onSignInFailed(requestCode: Int, resultCode: Int) {
        Logger.log(
            """
            There was an error signing into Fit. Check the troubleshooting section of the README
            for potential issues.
            Request code was: $requestCode
            Result code was: $resultCode
        """.trimIndent()
        )
        // Resets the labels so the button reads "connect" again and the next click retries.
        showDisconnectedState()
        val str = getString(R.string.google_fit_conntect_error)
        showToast(str)
    }

    /**
     * 是否有权限
     */
    private fun hasFitPermissions(): Boolean {
        return GoogleSignIn.hasPermissions(
            getGoogleAccount(),
            fitnessOptions
        )
    }

    private fun requestFitPermissions(fitPermission: FitActionRequestCode) {
        GoogleSignIn.requestPermissions(
            this,
            fitPermission.ordinal,
            getGoogleAccount(),
            fitnessOptions
        )
    }

    /**
     * 获取google账号
     */
    private fun getGoogleAccount(): GoogleSignInAccount = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            showConnectedState()
            // Any RESULT_OK counts as connected, whatever the request code. The flag is what later
            // launches read to restore this state.
            SPUtils.getInstance().put("upload_data_to_google_fit_tip", true)
        } else {
            onSignInFailed(requestCode, resultCode)
        }
    }

    private fun showConnectedState(){
        // The button text set here is later compared in the click handler, so it doubles as the
        // screen's connection state.
        viewBinding.btnSetConnectGoogleFit.text = getString(R.string.google_fit_disconnect)
        viewBinding.tvTitle.text = getString(R.string.google_fit_connected)
        viewBinding.tvContent.text = getString(R.string.google_fit_connected_content)
    }

    private fun showDisconnectedState(){
        viewBinding.btnSetConnectGoogleFit.text = getString(R.string.google_fit_connect)
        viewBinding.tvTitle.text = getString(R.string.google_fit_tip,AppUtils.getAppName())
        viewBinding.tvContent.text = getString(R.string.google_fit_content,AppUtils.getAppName())
    }

    /**
     * 显示断开连接弹窗
     */
    private fun showDisconnectDialog() {
        val dialog = HintDialog.newInstance()
            .setTitle(getString(R.string.google_fit_disconnect_title))
            .setMessage(getString(R.string.google_fit_disconnect_conect))
            .setOnNegativeClickListener { }
            .setOnPositiveClickListener(R.string.google_fit_disconnect) {
                // Only the local flag and the labels are changed. The Fit permissions granted
                // earlier are left as they are, so a later connect takes the hasFitPermissions
                // shortcut without a dialog.
                SPUtils.getInstance().put("upload_data_to_google_fit_tip", false)
                showDisconnectedState()
            }
        dialog.show(supportFragmentManager)
    }

    override fun initView() {
        // Both the flag and live permissions must hold. Revoked permissions with a stale true flag
        // still show disconnected.
        if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip") && hasFitPermissions()){
            showConnectedState()
        }else{
            showDisconnectedState()
        }
        viewBinding.btnSetConnectGoogleFit.setOnClick {
            // If the label matches the "connect" string, the click connects. Any other label opens
            // the disconnect dialog.
            if (viewBinding.btnSetConnectGoogleFit.text.equals(getString(R.string.google_fit_connect))){
                //连接google fit
                if (hasFitPermissions()){
                    showConnectedState()
                    // Permissions are already granted, so the flag is stored directly without
                    // asking again.
                    SPUtils.getInstance().put("upload_data_to_google_fit_tip", true)
                }else{
                    showLoginDialog()
                }
            }else{
                showDisconnectDialog()
            }

        }
        viewBinding.toolbar.setBackAction {
            finish()
        }
    }
}
