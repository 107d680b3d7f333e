/*
 * Screen for cancelling the account: it shows the stored username, sends a verification code and
 * submits the cancellation with the code the user typed. initData reads the username from
 * preferences and the region from the login view model, and requestVerifyCode reuses both later.
 * The security-code button's own label acts as its state: while it reads the get-code string a tap
 * sends a code, and during the countdown handleMessage rewrites it each second until
 * resetCountdown restores it. The submit button works the same way, with its label choosing
 * between swapping the two layouts and sending the request.
 */
package com.valrevo.user.account.cancel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.chart.PermissionUtils
import app.date.PrefKeys
import app.ext.hideSoftKeyboard
import app.ext.isEmail
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.login.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/appset/cancelAccountActivity")
class CancleAccountActivity : Hilt_CancleAccountActivity<CancelAccountViewModel, ActivityCancelAccountBinding>(),
    Handler.Callback {

    private var loginViewModel: LoginRegistViewModel? = null
    private var region: RegionHost? = null
    private var username: String = ""
    /**
     * Seconds left on the resend countdown; it goes back to 60 when the countdown ends or the code
     * request fails.
     */
    private var countdownSeconds = 60
    private val countdownMessageWhat = 0x1000
    /**
     * Runs on the main looper with this activity as callback, so each countdown tick reaches
     * handleMessage on the UI thread.
     */
    private val countdownHandler = Handler(Looper.getMainLooper(), this)

    override fun getBinding() = ActivityCancelAccountBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClick(it) }
        viewBinding.root.setOnClickListener { hideKeyboardOnRootClick(it) }
        viewBinding.registerActicityAccountSet.setOnSingleClickListener(::onRegisterAccountClick)
        viewBinding.getSecurityCodeText.setOnSingleClickListener(::onGetSecurityCodeClick)
    }

    override fun initData(savedInstanceState: Bundle?) {
        loginViewModel = obtainViewModel(LoginRegistViewModel::class.java)
        region = loginViewModel?.getRegionHost()

        username = SPUtils.getInstance().getString(PrefKeys.username, "")
        // Without a region the prefix falls back to the literal "unknow"; for example, code 86 and
        // username 13812345678 give "+86 13812345678".
        val countryCode = region?.code ?: "unknow"
        var phoneNumber = "+$countryCode $username"
        // E-mail accounts and invalid phone numbers are shown without the country code
        if (username.isEmail || !PermissionUtils.isValidPhoneNumber(phoneNumber)) {
            phoneNumber = username
        }
        viewBinding.currentUsernameText.text = phoneNumber
    }

    private fun resetCountdown() {
        viewBinding.getSecurityCodeText.setText(R.string.register_activity_get_security_code)
        countdownHandler.removeMessages(countdownMessageWhat)
        countdownSeconds = 60
    }

    fun requestVerifyCode() {
        val countryAbbr = region?.abbr ?: ""
        val countryCode = region?.code ?: ""
        loginViewModel?.sendVerifyCode(countryAbbr, countryCode, username, 4) {
            // A failed send stops the countdown that was already started below and restores the
            // label, so the user can ask again.
            if (!it) {
                resetCountdown()
            }
        }

        // The countdown starts at once, without waiting for the send result.
        countdownHandler.sendEmptyMessage(countdownMessageWhat)
    }

    private fun hideKeyboardOnRootClick(view: View) {
        hideSoftKeyboard()
    }

    private fun onRegisterAccountClick(view: View) {
        val text = (view as TextView).text.toString()
        // A label containing the back string swaps the layouts and relabels the button to submit,
        // so the next tap takes the else branch.
        if (text.contains(getString(R.string.cancel_account_back))) {
            TransitionManager.beginDelayedTransition(viewBinding.root, Fade())
            viewBinding.constraintLayout2.visibility = View.GONE
            viewBinding.constraintLayout1.visibility = View.VISIBLE

            viewBinding.registerActicityAccountSet.text = getString(R.string.feedback_activity_submit)
        } else {
            val securityCode = viewBinding.securityCodeInput.text
            viewModel!!.cancellationAccount(
                this,
                UserSession.getUserId().toString(),
                securityCode,
                viewBinding
            )
        }
    }

    private fun onGetSecurityCodeClick(view: View) {
        val text = viewBinding.getSecurityCodeText.text.toString()
        // During a countdown the label reads like "42s", so this check fails and repeated taps
        // only show a warning.
        if (text.contains(getString(R.string.register_activity_get_security_code))) {
            requestVerifyCode()
        } else {
            showToast(getString(R.string.register_do_not_operate_frequently))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownMessageWhat) {
            // Starting from 60, the label shows 60s down to 1s, and the tick after that, about 60
            // s in, restores it.
            if (countdownSeconds > 0) {
                viewBinding.getSecurityCodeText.text = "${countdownSeconds}s"
                countdownSeconds--
                countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000L)
            } else {
                resetCountdown()
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }

    override fun onDestroy() {
        // Drops any pending tick so no callback touches the binding after the activity is gone.
        countdownHandler.removeMessages(countdownMessageWhat)
        super.onDestroy()
    }
}
