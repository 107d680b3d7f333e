/*
 * Collects the email address or phone number to bind for the account picked out by the routed
 * arguments, then opens the verification-code screen. verifyCodeType picks the mode: 5 for email,
 * 6 for phone. The mode sets the keyboard, the hint, whether Skip shows and which checks Next
 * runs. The region display name comes from the current app language. Skip is shown only in phone
 * mode and goes straight to password setup.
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
import com.valrevo.databinding.ActivityBindAccountV2Binding
import com.valrevo.regioncode.v2.RegionHost
import app.chart.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageManager
import app.ext.isEmail
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import java.util.Locale

@Route(path = "/bind_account_v2/activity")
@AndroidEntryPoint
class BindAccountActivity : Hilt_BindAccountActivity<LoginRegistViewModel, ActivityBindAccountV2Binding>() {

    /**
     * Gives both the region name shown on screen and the dialing code. While it is null, both Next
     * branches stop with a prompt to pick a region.
     */
    @Autowired(name = "region_host_item")
    @JvmField var regionHost: RegionHost? = null
    /**
     * 5 selects email binding and 6 selects phone binding. With any other value, Next does nothing
     * and Skip stays hidden.
     */
    @Autowired(name = "verify_code_type")
    @JvmField var verifyCodeType: Int = 5
    @Autowired(name = "username")
    @JvmField var username: String = ""
    @Autowired(name = "source")
    @JvmField var source: String = ""
    @Autowired(name = "uuid")
    @JvmField var uuid: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Fills the @Autowired fields from the launch extras. Until this call runs, they keep the
        // defaults declared above.
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityBindAccountV2Binding = ActivityBindAccountV2Binding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.tvRegion.text = getString(R.string.login_regist_region) + "："

        // 地区名称：根据语言显示中文/英文名
        val currentLocale = LanguageManager.getCurrentLocale()
        val isChinese = Locale.CHINESE == currentLocale || Locale.SIMPLIFIED_CHINESE == currentLocale
        // The contains("zh") check also matches regional variants such as zh_TW, which equal
        // neither constant. Every other language shows englishName.
        if (isChinese || currentLocale.toString().contains("zh")) {
            viewBinding.tvRegionName.text = regionHost?.name ?: ""
        } else {
            viewBinding.tvRegionName.text = regionHost?.englishName ?: ""
        }

        // 跳过按钮（仅手机号绑定场景显示）
        if (verifyCodeType == 6) {
            // Skip only appears in phone mode, which is the only mode where its click handler can
            // be reached.
            viewBinding.tvSkip.setVisible(true)
            // 手机号：数字键盘
            viewBinding.etAccount.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.etAccount.setHint(R.string.login_activity_phone)
        } else {
            viewBinding.tvSkip.setVisible(false)
            viewBinding.etAccount.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.etAccount.setHint(R.string.login_activity_email)
        }

        // 设置返回键
        viewBinding.ibBack.setOnSingleClickListener {
            finish()
        }
        // 点击下一步
        viewBinding.btnNext.setOnSingleClickListener {
            // The input is trimmed, so spaces around an address or number never reach validation
            // or the next screen.
            val account = viewBinding.etAccount.text.toString().trim()
            if (verifyCodeType == 5) {
                // 邮箱绑定
                if (regionHost == null) {
                    showToast(R.string.select_country_region)
                    return@setOnSingleClickListener
                }
                if (account.isEmpty()) {
                    // When the field is empty, the toast reuses the hint text to say what is
                    // expected.
                    showToast(R.string.login_activity_email)
                    return@setOnSingleClickListener
                }
                val countryCode = regionHost!!.code
                if (!account.isEmail) {
                    showToast(R.string.login_regist_format_error)
                    return@setOnSingleClickListener
                }
                // Email mode sends the typed address as username, together with the caller's
                // source and uuid.
                ARouter.getInstance().build("/input_verifycode/activity")
                    .withInt("verify_code_type", verifyCodeType)
                    .withString("username", account)
                    .withString("source", source)
                    .withString("uuid", uuid)
                    .navigation(this@BindAccountActivity)
            } else if (verifyCodeType == 6) {
                // 手机号绑定：仅支持手机号
                if (regionHost == null) {
                    showToast(R.string.select_country_region)
                    return@setOnSingleClickListener
                }
                if (account.isEmpty()) {
                    showToast(R.string.login_activity_phone)
                    return@setOnSingleClickListener
                }
                // The number is checked in international form: region code 44 plus input
                // 7700900123 becomes "+447700900123".
                if (!PermissionUtils.isValidPhoneNumber("+${regionHost!!.code}$account")) {
                    showToast(R.string.login_regist_format_error)
                    return@setOnSingleClickListener
                }
                // Phone mode keeps the caller's username and passes the typed number separately as
                // phone_number.
                ARouter.getInstance().build("/input_verifycode/activity")
                    .withInt("verify_code_type", verifyCodeType)
                    .withString("username", username)
                    .withString("phone_number", account)
                    .navigation(this@BindAccountActivity)
            }
        }
        // 跳过（仅手机号绑定场景）
        viewBinding.tvSkip.setOnSingleClickListener {
            // Clears the phone in the view model before moving on without binding one. The
            // finish() call below takes this screen off the back stack.
            viewModel?.clearPhone()
            ARouter.getInstance().build("/set_password/activity")
                .withString("username", username)
                .navigation(this@BindAccountActivity)
            finish()
        }

        // 输入框默认空内容，无法点击“下一步”
        viewBinding.btnNext.isEnabled = false
        // Next is enabled only for non-blank text. For example, "  " trims to empty and keeps the
        // button disabled, which matches its initial state.
        val afterTextChanged: (Editable?) -> Unit = {
            val content = viewBinding.etAccount.text.toString().trim()
            viewBinding.btnNext.isEnabled = content.isNotEmpty()
        }
        viewBinding.etAccount.addTextChangedListener(afterTextChanged = afterTextChanged)
    }
}
