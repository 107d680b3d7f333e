/*
 * Lets the user enter a mobile or fixed-line number with a region code in front and submits it
 * through ContactNumberViewModel. Route arguments picked up by ARouter set the number type and the
 * number shown as current. The region code comes from that number or, failing that, from saved
 * preferences. Tapping the code opens the region picker through the result launcher registered in
 * initData, and the picker's answer rewrites the code label. After a successful update the
 * activity returns the saved numbers to its caller with result code 4 and finishes.
 */
package com.valrevo.user.contact

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.chart.PermissionUtils
import app.date.PrefKeys
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySetContactNumberBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/set_contact_number/activity")
class SetContactNumberActivity : Hilt_SetContactNumberActivity<ContactNumberViewModel, ActivitySetContactNumberBinding>() {

    /**
     * A value of 1 means mobile phone. In initView, 0 sets the fixed-line title and hint, and on
     * submit every value other than 1 is saved as a fixed line.
     */
    @JvmField
    @Autowired(name = "contact_number_type")
    var contactNumberType: Int = -1

    @JvmField
    @Autowired(name = "current_contact_number")
    var currentContactNumber: String? = null

    /**
     * Stays null until initData registers it, and launchRoute launches nothing without it.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 当前国家区号
     */
    private lateinit var countryCode: String

    override fun getBinding() = ActivitySetContactNumberBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.tvCurrentNumber.text = getString(R.string.current_number).format(currentContactNumber ?: "")

        // 从当前联系号码中提取区号，格式为: +区号-电话号码
        countryCode = if (currentContactNumber != null && currentContactNumber!!.contains("+")) {
            // 查找加号和横杠的位置
            if (currentContactNumber!!.contains("-")) {
                // Example: "+86-5551234" gives startIndex 1 and endIndex 3, so the code is "86".
                val startIndex = currentContactNumber!!.indexOf("+") + 1
                val endIndex = currentContactNumber!!.indexOf("-")
                // 提取加号和横杠之间的区号
                currentContactNumber!!.substring(startIndex, endIndex)
            } else {
                // 如果没有横杠但有加号，尝试获取默认区号
                SPUtils.getInstance().getString(PrefKeys.getCurrentAreaCode(), "1")
            }
        } else {
            // 如果没有找到加号，使用缓存的区号，默认为1
            SPUtils.getInstance().getString(PrefKeys.getCurrentAreaCode(), "1")
        }
        viewBinding.tvRegionCode.text = "+$countryCode"

        when (contactNumberType) {
            0 -> {
                viewBinding.toolbar.setToolbarTitle(R.string.fixed_telephone)
                viewBinding.etNumber.setHint(R.string.fixed_telephone)
            }

            1 -> {
                viewBinding.toolbar.setToolbarTitle(R.string.phone_number)
                viewBinding.etNumber.setHint(R.string.phone_number_hint)
            }
        }

        viewBinding.tvRegionCode.setOnSingleClickListener {
            launchRoute("/region_code/activity", countryCode)
        }

        viewBinding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enables submit only while the field holds text, which matches the disabled state
                // set just below.
                viewBinding.btnCompletar.isEnabled = s.toString().length > 0
            }
        })
        viewBinding.btnCompletar.isEnabled = false
        viewBinding.btnCompletar.setOnSingleClickListener {
            val text = viewBinding.etNumber.text.toString()
            if (text.isEmpty()) {
                showToast(R.string.not_filled)
                return@setOnSingleClickListener
            }

            val completeNumber = if (text.isNotEmpty()) {
                // The code is read from the label rather than from countryCode, so a region picked
                // later is the one used. For example, "+44" and "2071234" give "+44-2071234".
                viewBinding.tvRegionCode.text.toString() + "-" + text
            } else null

            // 验证电话号码是否有效（包括区号）
            if (completeNumber != null && !PermissionUtils.isValidPhoneNumber(completeNumber)) {
                // The same validity check applies to both types, and only the message shown
                // differs.
                val digitError = if (contactNumberType == 1) {
                    R.string.phone_incorrect_number_of_digits
                } else {
                    R.string.fixed_telephone_incorrect_number_of_digits
                }
                showToast(digitError)
                return@setOnSingleClickListener
            }

            // Exactly one of the two numbers is sent and the other is passed as null, so the view
            // model leaves the cached value for it unchanged.
            if (contactNumberType == 1) {
                viewModel?.updateUserInfo(
                    UserSession.getUserId(),
                    phoneNumber = completeNumber,
                    fixedTelNumber = null,
                ) { phoneNumber, fixedTelNumber ->
                    finishWithNumbers(phoneNumber, fixedTelNumber)
                }
            } else {
                viewModel?.updateUserInfo(
                    UserSession.getUserId(),
                    phoneNumber = null,
                    fixedTelNumber = completeNumber
                ) { phoneNumber, fixedTelNumber ->
                    finishWithNumbers(phoneNumber, fixedTelNumber)
                }
            }
        }
    }

    override fun initData(bundle: Bundle?, ) {
        // Fills the @Autowired fields from the route extras and registers the launcher that
        // launchRoute later uses.
        ARouter.getInstance().inject(this)
        // 注册 Activity 结果启动器
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onRegionResult(result) }
    }

    /**
     * 处理地区系选择结果
     */
    private fun onRegionResult(result: ActivityResult) {
        // The picker reports a chosen region with result code 4, the same code this activity
        // returns. Other codes, such as the cancel result from a back press, leave the label as it
        // was.
        if (result.resultCode == 4) {
            val data = result.data
            data?.let {
                val regionCode = it.getStringExtra("region_code")
                viewBinding.tvRegionCode.text = "+$regionCode"
            }
        }
    }

    private fun finishWithNumbers(phoneNumber: String?, fixedTelNumber: String?) {
        val data = Intent().apply {
            putExtra("phone_number", phoneNumber)
            putExtra("fixed_telephone", fixedTelNumber)
            putExtra("contact_number_type", contactNumberType)
        }
        // In the returned extras only the submitted type's number is non-null, because the other
        // one was sent as null.
        setResult(4, data)
        finish()
    }

    private fun launchRoute(routePath: String, value: String?) {
        ARouter.getInstance()
            .build(routePath)
            .withString("region_code", value)
            .apply {
                // Resolves the route path into a destination class on the postcard. The explicit
                // Intent below needs that class so the screen can be started through
                // resultLauncher instead of ARouter's own navigation, and its answer then arrives
                // in onRegionResult.
                LogisticsCenter.completion(this)
                val postcard = this
                resultLauncher?.launch(Intent(this@SetContactNumberActivity, destination).apply {
                    // Carries region_code, which holds the current countryCode, to the picker.
                    putExtras(postcard.extras)
                })
            }
    }
}
