/*
 * Drives the device-binding screen. Route extras are injected into the @Autowired fields and
 * passed to the activity's view model in initData, and initView starts the animations and
 * registers a bind-step listener. That listener switches between the in-progress content, a
 * failure view and a success view, each view inflated from its stub the first time it is shown. A
 * separately fetched ManageViewModel holds saved-device state: it loads the saved id, restores the
 * cached device after failure or cancel and resets the last id on success. While
 * viewModel.isBinding is true, back, toolbar back and cancel all cancel the bind; once finished is
 * set, back and toolbar back go to the main screen instead of only closing.
 */
package com.valrevo.bind.bind

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import ArouterHelper.RouterLauncher
import app.ext.visible as show
import log.Logger

@Route(path = "/bind/binding/activity")
@AndroidEntryPoint
class BindActivity : Hilt_BindActivity() {

    @JvmField
    @Autowired(name = "name")
    var deviceName: String? = null

    @JvmField
    @Autowired(name = "address")
    var deviceAddress: String? = null

    @JvmField
    @Autowired(name = "product")
    var product: Product? = null

    @JvmField
    @Autowired(name = "device")
    var device: DeviceEntity? = null

    // 二维码入口.
    @JvmField
    @Autowired(name = "fromQrcode")
    var fromQrcode: Boolean = false

    /**
     * Stays null until the first success, then keeps the inflated view for reuse.
     */
    private var successView: View? = null
    private var failureView: View? = null
    /**
     * Set only in showSuccessView and never reset.
     */
    private var finished = false

    override fun inflateViewBinding(): ActivityBindBinding =
        ActivityBindBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // 刷新最新状态.
        refreshDevices()
        // The dialog text is chosen from isSnValid at the moment of the event: when true, the
        // positive button restores the cached device and stays here; when false, it goes to the
        // main screen. The negative listener is empty.
        viewModel?.bindStateEvent?.observe(this) {
            val bonded = viewModel?.isSnValid ?: false
            val message = getString(if (bonded) R.string.dialog_hint_cancel_pair else R.string.dialog_hint_switch_bluetooth)
            HintDialog.newInstance()
                .setMessage(message)
                .setOnPositiveClickListener {
                    if (bonded) {
                        restoreCacheDevice(false)
                    } else {
                        navigateToMain()
                    }
                }
                .setOnNegativeClickListener { _, _ ->

                }
                .show(supportFragmentManager)
        }
        // Route extras go to the view model as they are: "address" goes to setMac and "name" goes
        // to setSn.
        viewModel?.setMac(deviceAddress)
        viewModel?.setSn(deviceName)
        viewModel?.setProduct(product)
        viewModel?.setDeviceEntity(device)
        // fromQrcode is passed on as the needBind flag.
        viewModel?.setNeedBind(fromQrcode)
    }

    override fun injectRoutes() {
        // Fills the @Autowired fields above from the route extras.
        RouterLauncher.getInstance().inject(this)
    }

    override fun isTransparentStatusBar(): Boolean = true


    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(deviceName)
        viewBinding.toolbar.setBackAction {
            onBackButtonClick()
        }
        viewBinding.backgroundImage.start()
        viewBinding.cancelText.setOnClickListener { onCancelClick() }
        val rotateAnimation =
            AnimationUtils.loadAnimation(this, R.anim.binding_rotate_anim)
        rotateAnimation.interpolator = LinearInterpolator()
        viewBinding.overlayImage.startAnimation(rotateAnimation)
        // The extra tip is shown only for products whose isMY is true.
        if (product!!.isMY) {
            viewBinding.tvTips.text = getString(R.string.bind_tips)
            viewBinding.tvTips.show()
        }
        // This resets to the in-progress layout and registers the step listener; the retry button
        // on the failure view calls the same method again.
        startBindDevice()
    }

    override fun onBackPressed() {
        if (viewModel?.isBinding == true) {
            viewModel?.cancelBind()
        } else {
            if (finished) {
                navigateToMain()
            }
            super.onBackPressed()
        }
    }

    private fun refreshDevices() {
        getViewModel(ManageViewModel::class.java).loadSavedDeviceId()
    }

    private fun startBindDevice() {
        hideFailureView()
        viewModel?.setBindStepListener { stepNo, status ->
            Logger.d("stepNo=$stepNo, status=$status")
            // The order of checks matters: status 4 at any step restores the cached device and
            // then finishes, so stepNo=8, status=4 exits rather than showing success; stepNo 8
            // with status 2 is success; status 3 at any step is failure; every other pair is only
            // logged.
            if (status == 4) {
                restoreCacheDevice(true)
            } else if (stepNo == 8 && status == 2) { // 绑定成功
                showSuccessView()
            } else if (status == 3) { // 绑定失败
                showFailureView()
            }
        }
    }

    private fun hideFailureView() {
        // Only the failure view and the content are toggled; successView is left as it is.
        failureView?.visibility = View.GONE
        viewBinding.contentLayout.visibility = View.VISIBLE
    }

    private fun showFailureView() {
        if (failureView == null) {
            // ViewStub.inflate works only once, so the inflated view is kept and reused on later
            // failures.
            failureView = viewBinding.failureStub.inflate()
        }

        // The listeners are set again on each failure; each call replaces the previous one.
        failureView!!.findViewById<TextView>(R.id.tv_tips).setHelpView()

        failureView!!.findViewById<TextView>(R.id.tv_retry).setOnClickListener {
            startBindDevice()
        }
        failureView!!.findViewById<TextView>(R.id.tv_not_bind_now).setOnClickListener {
            navigateToMain()
        }

        // After inflation, ViewStub.setVisibility is forwarded to the inflated view, so this shows
        // the failure view; on a stub that was never inflated, GONE has no visible effect.
        viewBinding.failureStub.setVisibility(View.VISIBLE)
        viewBinding.contentLayout.setVisibility(View.GONE)
        viewBinding.successStub.setVisibility(View.GONE)

        // A failure restores the cached device without finishing, so the user can still retry or
        // leave.
        restoreCacheDevice(false)
    }

    private fun showSuccessView() {
        finished = true
        if (successView == null) {
            successView = viewBinding.successStub.inflate()
        }

        successView!!.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            navigateToMain()
        }
        successView!!.setVisibility(View.VISIBLE)
        viewBinding.contentLayout.setVisibility(View.GONE)
        viewBinding.failureStub.setVisibility(View.GONE)

        // Success clears the last device id held by ManageViewModel.
        notifyBindFinished()
    }

    /**
     * Only part2 becomes the link: with part1 of 10 chars and part2 of 4, both spans cover 10..14.
     * A click asks the view model for the help URL and opens the web screen with it in the
     * callback.
     */
    private fun TextView.setHelpView() {
        val part1 = getString(R.string.bind_help_tips_part1)
        val part2 = getString(R.string.bind_help_tips_part2)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel?.queryHelpUrl {
                    RouterLauncher.getInstance().build("/web/activity")
                        .withString("web_title", getString(R.string.bind_help))
                        .withString("web_url", it)
                        .navigation(widget.context)
                }

            }
        }
        val spannableBuilder = SpannableStringBuilder()

        spannableBuilder.append(part1 + part2)
        spannableBuilder.setSpan(clickableSpan, part1.length, part1.length + part2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(
            ForegroundColorSpan(getColor(R.color.text_link_color)), part1.length, part1.length + part2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableBuilder)
    }

    private fun restoreCacheDevice(exit: Boolean) {
        // With exit true, finish happens only inside the restore callback, after restoring is
        // done.
        getViewModel(ManageViewModel::class.java).restoreCacheDevice {
            if (exit) {
                finish()
            }
        }
    }

    private fun onCancelClick() {
        if (viewModel?.isBinding == true) {
            viewModel?.cancelBind()
        } else {
            finish()
        }
    }

    private fun onBackButtonClick() {
        if (viewModel?.isBinding == true) {
            viewModel?.cancelBind()
        } else if (finished) {
            navigateToMain()
        } else {
            finish()
        }
    }

    private fun navigateToMain() {
        // The main screen receives from_bind=true, and this activity closes.
        RouterLauncher.getInstance().build("/main/activity").withBoolean("from_bind", true).navigation(this)
        finish()
    }

    private fun notifyBindFinished() {
        getViewModel(ManageViewModel::class.java).resetLastDeviceId()
    }
}
