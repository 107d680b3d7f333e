/*
 * Lets the user enter a mobile number, a fixed line or both, each prefixed with a region code, and
 * hands them back to the caller. initData injects the routed extras, loads the default region code
 * and registers the picker launcher, and initView then wires the controls. Submitting checks each
 * filled field and sends both through ContactNumberViewModel. On success the screen finishes with
 * result code 4 and the numbers; skipping records the choice in LoginSession and returns nulls.
 */
package com.valrevo.contact

import account.LoginSession
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindContactNumberBinding
import com.valrevo.mvvm.base.BaseMvvmActivity
import config.Constants
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import routing.LogisticsCenter
import app.ext.PermissionHelper
import app.ext.gone as hide
import ui.setEnable
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.visible as show
import util.AppStateUtils

/**
 * 绑定联系电话（手机号/固定电话）
 */
@AndroidEntryPoint
@Route(path = "/bind_contact_number/activity")
class BindContactNumberActivity : BaseMvvmActivity<ContactNumberViewModel, ActivityBindContactNumberBinding>() {
    @Autowired(name = "user_id")
    @JvmField
    var userId = 0L
    
    @Autowired(name = "back_login")
    @JvmField
    var backLogin = false
    
    /**
     * This is assigned only in initData, and initView reads it, so initData must run first or the
     * access throws. Picker results change the labels, not this field, so the picker always opens
     * with the stored default.
     */
    private lateinit var regionCode: String
    var regionCodeLauncher: ActivityResultLauncher<Intent>? = null
    
    override fun inflateBinding() = ActivityBindContactNumberBinding.inflate(layoutInflater)
    
    /**
     * The title bar back action also comes here. When the screen is opened with back_login true,
     * going back ends the session and opens the login screen instead of returning a cancelled
     * result. The activity finishes in both cases.
     */
    override fun onBackPressed() {
        if (backLogin) {
            LoginSession.logout()
            ARouter.getInstance().build("/login_regist/activity").navigation()
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
    
    override fun isSwipeBackEnabled() = false
    
    override fun initView() {
        viewBinding.titleBar.setBackAction { onBackPressed() }
        // Both labels start from the same default, for example "+1" when no region is stored.
        viewBinding.tvPhoneRegionCode.text = "+$regionCode"
        viewBinding.tvFixedTelephoneRegionCode.text = "+$regionCode"
        // Only one input row is visible at a time, and it matches the checked radio button.
        viewBinding.rgRegion.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbPhoneNumber -> {
                    viewBinding.llPhoneEditor.show()
                    viewBinding.llFixedTelephone.hide()
                }
                
                R.id.rbFixedTelephone -> {
                    viewBinding.llFixedTelephone.show()
                    viewBinding.llPhoneEditor.hide()
                }
            }
        }
        viewBinding.tvPhoneRegionCode.setOnClick {
            openRegionCodeRouteFrom("/region_code/activity", regionCode)
        }
        viewBinding.tvFixedTelephoneRegionCode.setOnClick {
            openRegionCodeRouteFrom("/region_code/activity", regionCode)
        }
        
        viewBinding.etPhoneNumber.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.llPhoneEditor.isSelected = hasFocus
        }
        viewBinding.etFixedTelephone.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.llFixedTelephone.isSelected = hasFocus
        }
        viewBinding.btnCompletar.setOnClick {
            val phone = viewBinding.etPhoneNumber.text.toString()
            val fixedTel = viewBinding.etFixedTelephone.text.toString()
            // At least one number must be filled. An empty field is not validated and is sent as
            // null.
            if (phone.isEmpty() && fixedTel.isEmpty()) {
                PermissionHelper.showToast(this, R.string.not_filled)
                return@setOnClick
            }
            var tmpPhone: String? = null
            var tmpFixedTel: String? = null
            if (phone.isNotEmpty()) {
                // The label already holds the plus sign, so region 1 and number 12345 give
                // "+1-12345". That string is what gets validated and sent.
                tmpPhone = "${viewBinding.tvPhoneRegionCode.text}-$phone"
                if (!AppStateUtils.isValidPhoneNumber(tmpPhone)) {
                    PermissionHelper.showToast(this, R.string.phone_incorrect_number_of_digits)
                    return@setOnClick
                }
            }
            if (fixedTel.isNotEmpty()) {
                tmpFixedTel = "${viewBinding.tvFixedTelephoneRegionCode.text}-$fixedTel"
                if (!AppStateUtils.isValidPhoneNumber(tmpFixedTel)) {
                    PermissionHelper.showToast(this, R.string.fixed_telephone_incorrect_number_of_digits)
                    return@setOnClick
                }
            }
            // The callback runs only after a successful response, so a failed update leaves the
            // screen open for another try.
            viewModel?.updateUserInfo(userId, tmpPhone, tmpFixedTel) { phoneNumber, fixedTelNumber ->
                returnResult(phoneNumber, fixedTelNumber)
            }
        }
        viewBinding.btnSkip.setOnClick {
            // The skip is recorded for this user before returning, with both numbers null.
            LoginSession.setSkipBindContact(userId, true)
            returnResult(null, null)
        }
        viewBinding.btnSkip.setEnable(false)
    }
    
    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.contact_number_bind_bg_color)
        ARouter.getInstance().inject(this)
        val default =
            SPUtils.getInstance().getString(Constants.DEFAULT_REGION, "1")
        regionCode = default
        // The picker reports a choice with result code 4 and a region_code extra. The code goes
        // only to the label of the row that is currently checked, and nothing changes if no radio
        // button is checked.
        regionCodeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 4) {
                    result.data?.let {
                        val code = it.getStringExtra("region_code")
                        when (viewBinding.rgRegion.checkedRadioButtonId) {
                            R.id.rbPhoneNumber -> {
                                viewBinding.tvPhoneRegionCode.text = "+$code"
                            }
                            
                            R.id.rbFixedTelephone -> {
                                viewBinding.tvFixedTelephoneRegionCode.text = "+$code"
                            }
                        }
                    }
                }
            }
    }
    
    /**
     * Resolves the route's destination class so the screen can be started through
     * regionCodeLauncher, whose result reaches the callback registered in initData. Nothing opens
     * if the launcher is still null.
     */
    private fun openRegionCodeRouteFrom(path: String, regionCode: String?) {
        val postcard = ARouter.getInstance().build(path)
            .withString("region_code", regionCode)
        // 补全路由信息以取得目标 Activity，再通过 launcher 启动
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        regionCodeLauncher?.launch(intent)
    }
    
    private fun returnResult(phone: String?, fixedTel: String?) {
        // Both extras are always put, and a null one means that number was not entered or the user
        // skipped.
        setResult(4, Intent().apply {
            this.putExtra("phone_number", phone)
            this.putExtra("fixed_telephone", fixedTel)
        })
        finish()
    }
}
