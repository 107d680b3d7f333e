/*
 * Collects an account for password recovery, checks it and opens the verification-code screen.
 * ARouter injects the region and username from extras in initData, and initView relies on those
 * fields being set. initView labels the region by locale, pre-fills the account, enables Next only
 * for non-blank input, and picks the hint and keyboard from the view model's region code.
 * handleNext then reads the view model's region rather than the injected field, accepts either an
 * email or a phone number, and navigates with type 3.
 */
package com.valrevo.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import androidx.core.widget.addTextChangedListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityFindPwdBinding
import com.valrevo.regioncode.v2.RegionHost
import app.chart.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageManager
import app.ext.isEmail
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import java.util.Locale

@Route(path = "/find_password/activity")
@AndroidEntryPoint
class FindPasswordActivity : Hilt_FindPasswordActivity<LoginRegistViewModel, ActivityFindPwdBinding>() {

    /**
     * Filled from the "region_host_item" extra. It only sets the region label, while the hint,
     * keyboard and checks all use the view model's region.
     */
    @Autowired(name = "region_host_item")
    @JvmField var regionHost: RegionHost? = null
    @Autowired(name = "username")
    @JvmField var username: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityFindPwdBinding = ActivityFindPwdBinding.inflate(layoutInflater)

    fun isBackEnabled(): Boolean = true

    override fun initView() {
        viewBinding.tvRegion.text = getString(R.string.login_regist_region) + "："
        // 地区名称：根据语言切换中文/英文名
        val currentLocale = LanguageManager.getCurrentLocale()
        val isChinese = Locale.CHINESE == currentLocale || Locale.SIMPLIFIED_CHINESE == currentLocale
        // Any locale string containing "zh" selects the Chinese region name. A missing region
        // shows an empty label.
        if (isChinese || currentLocale.toString().contains("zh")) {
            viewBinding.tvRegionTag.text = regionHost?.name ?: ""
        } else {
            viewBinding.tvRegionTag.text = regionHost?.englishName ?: ""
        }
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.btnNext.setOnSingleClickListener {
            handleNext()
        }
        // 输入框默认空内容，无法点击“下一步”
        viewBinding.btnNext.isEnabled = false
        val afterTextChanged: (Editable?) -> Unit = {
            val content = viewBinding.etAccount.text.toString().trim()
            viewBinding.btnNext.isEnabled = content.isNotEmpty()
        }
        // The listener is attached before the pre-fill below, so a passed-in username enables Next
        // at once.
        viewBinding.etAccount.addTextChangedListener(afterTextChanged = afterTextChanged)

        // 带入账号
        if (username.isNotEmpty()) {
            viewBinding.etAccount.setText(username)
        }

        // 根据地区设置输入框提示与键盘
        val code = viewModel?.regionHost!!.code ?: ""
        // Only code "86" counts as phone entry, with the phone hint and a numeric keyboard. Every
        // other code, including an empty one, gets the username hint and a text keyboard.
        val isPhone = code == "86"
        viewBinding.etAccount.setHint(if (isPhone) R.string.login_activity_phone else R.string.login_regist_username_hint)
        viewBinding.etAccount.inputType = if (isPhone) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    /**
     * Checks run in order: region present, account not blank, then format. The first failure shows
     * a toast and returns without navigating.
     */
    private fun handleNext() {
        if (viewModel?.regionHost == null) {
            showToast(R.string.select_country_region)
            return
        }
        val countryCode = viewModel?.regionHost!!.code ?: ""

        val account = viewBinding.etAccount.text.toString().trim()
        // Built whether or not the input is a phone number. For example, code "1" with account
        // "5551234567" gives "+15551234567".
        val phoneNumber = "+$countryCode$account"
        val isPhone = countryCode == "86"

        // Both branches reject an empty account and differ only in the toast, so the message
        // matches the hint chosen in initView.
        if (isPhone) {
            if (account.isEmpty()) {
                showToast(R.string.login_activity_phone)
                return
            }
        } else {
            if (account.isEmpty()) {
                showToast(R.string.login_regist_username_hint)
                return
            }
        }

        // Input passes if it is a valid email or a valid +code phone number, whichever hint was
        // shown.
        if (!account.isEmail && !PermissionUtils.isValidPhoneNumber(phoneNumber)) {
            showToast(R.string.login_regist_format_error)
            return
        }

        // Type 3 is fixed for this flow, and the account is sent as username whether it is an
        // email or a phone number.
        ARouter.getInstance().build("/input_verifycode/activity")
            .withInt("verify_code_type", 3)
            .withString("username", account)
            .navigation(this@FindPasswordActivity)
    }
}
