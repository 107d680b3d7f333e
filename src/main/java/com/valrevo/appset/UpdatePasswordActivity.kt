/*
 * Shows a password-change screen for the stored account, displaying its username masked. One
 * button requests a verification code through LoginRegistViewModel, and the submit button hands
 * the typed code and passwords to UpdatePasswordViewModel. The code button doubles as a 60-second
 * countdown, driven by messages on a main-looper Handler that this class handles itself. Its label
 * decides whether another code may be requested, and sendVerifyCode, handleMessage and
 * resetCountdown share countdownSeconds, the handler and that label.
 */
package com.valrevo.appset

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost

import app.ext.PermissionHelper
import helper.ViewClickHelper

import common.SPKey
import common.KeyboardHelper

import session.LoginSession

/**
 * <Pre>
 * 重置密码页面
 * </Pre>
 */
@AndroidEntryPoint
@Route(path = "/appset/updatePasswordActivity")
class UpdatePasswordActivity :
    Hilt_UpdatePasswordActivity<UpdatePasswordViewModel, ActivityUpdatePasswordBinding>(),
    Handler.Callback {

        var loginViewModel: LoginRegistViewModel?=null


        var regionHost: RegionHost? = null

        /**
         * 用户名
         */
        private var username = ""

        /**
         * Keeps the full username for code requests but shows a masked copy. For a name longer
         * than 4 characters, the 4 characters from index length/2 - 2 become "****". With 10
         * characters len is 3 and indices 3 to 6 are hidden; with 5 characters len is 0 and only
         * the last character stays visible.
         */
        override fun initData(bundle: Bundle?) {
            loginViewModel = getViewModel(LoginRegistViewModel::class.java)
            regionHost = loginViewModel?.getRegionHost()
            var tempUserName = SPUtils.getInstance().getString(SPKey.USERNAME, "")
            username = tempUserName
            if (username.length > 4) {
                val len = username.length / 2 - 2
                tempUserName = username.replaceRange(len, len + 4, "****")
            }
            viewBinding.currentUsernameActivityUpdatePassword.setText(tempUserName)
        }

        override fun initView() {
            //拦截父布局点击事件，关闭软键盘
            viewBinding.parentActivityUpdatePasswoed.setOnClickListener { KeyboardHelper.hide(viewBinding.parentActivityUpdatePasswoed) }
            //标题栏返回按钮
            viewBinding.titleBar.setBackAction { finish() }

            ViewClickHelper.setOnSingleClick(viewBinding.getSecurityActivityUpdataPassword) {
                val tvCode = viewBinding.getSecurityActivityUpdataPassword.text.toString()
                if (tvCode.contains(getString(R.string.register_activity_get_security_code))) {
                    //当前是“获取验证码”状态才发送验证码，否则提示操作频繁
                    sendVerifyCode()
                }else{
                    PermissionHelper.showToast(this,getString(R.string.register_do_not_operate_frequently))
                }
            }


            // 提交按钮点击事件
            ViewClickHelper.setOnSingleClick(viewBinding.submitActicityUpdatePassword){
                val securityCode = viewBinding.securityCodeActivityUpdatePassword.text
                val password1 = viewBinding.password1ActivityUpdatePassword.text
                val password2 = viewBinding.password2ActivityUpdatePassword.text
                // The username sent here comes from LoginSession, not from the stored value shown
                // above, and the !! operators throw if viewModel or loginResult is null.
                viewModel!!.retrievePasswordClick(this, password1, password2, LoginSession.loginResult!!.username.toString(), securityCode, viewBinding)
            }
        }

        override fun inflateBinding(): ActivityUpdatePasswordBinding {
            return ActivityUpdatePasswordBinding.inflate(layoutInflater)
        }

        /**
         * Seconds left; handleMessage counts it down and resetCountdown restores it to 60.
         */
        private var countdownSeconds: Int = 60

        private val countdownMessageWhat = 0x1000

        private val handler = Handler(Looper.getMainLooper(), this)


        /**
         * 获取验证码
         */
        private fun sendVerifyCode() {
            loginViewModel?.sendVerifyCode(
                regionHost?.abbr ?: "",
                regionHost?.code ?: "",
                username,
                3
            ){
                isLaunch->
                if(!isLaunch){
                    this.resetCountdown()
                }
            }
            // Starts the countdown as soon as the request is issued; if the callback reports that
            // it did not launch, resetCountdown stops the ticks and restores the label.
            handler.sendEmptyMessage(countdownMessageWhat)

        }


        /**
         * Each tick shows the remaining seconds, decrements and reposts itself after 1000 ms, so
         * labels "60s" down to "1s" appear before the count reaches 0 and the label is reset.
         * Returning false lets the Handler's own handling run as well.
         */
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                countdownMessageWhat -> {
                    if (countdownSeconds > 0) {
                        viewBinding.getSecurityActivityUpdataPassword.text = "${countdownSeconds}s"
                        countdownSeconds--
                        handler.sendEmptyMessageDelayed(countdownMessageWhat, 1000)
                    } else {
                        this.resetCountdown()
                    }
                }
                else -> Unit
            }
            return false
        }

        /**
         * 重置验证码发送时间
         */
        private fun resetCountdown() {
            viewBinding.getSecurityActivityUpdataPassword.setText(R.string.register_activity_get_security_code)
            // Dropping queued ticks keeps the countdown from overwriting the restored label.
            handler.removeMessages(countdownMessageWhat)
            countdownSeconds = 60
        }

        override fun onDestroy() {
            handler.removeMessages(countdownMessageWhat)
            super.onDestroy()
        }
    }
