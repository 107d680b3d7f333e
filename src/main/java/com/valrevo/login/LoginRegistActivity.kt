/*
 * Runs the login and registration screen: the user types an account, picks a region, and either
 * continues to a verification-code screen or submits a password, with LINE, Facebook and Google
 * sign-in offered as alternatives. The selected RegionHost kept on the view model is the shared
 * state that gates every login path, sets the account field's hint and input type, and decides
 * whether the third-party row is shown. Region picks and phone-binding data come back through
 * onActivityResult, which also forwards each result to the social-login helper. Every login action
 * first requires the privacy agreement to be ticked, where the path checks it, and a live network
 * connection.
 */
package com.valrevo.login

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityLoginRegistBinding
import com.valrevo.login.bean.ThirdPartyItem
import com.valrevo.login.viewbinder.ThirdPartyItemViewBinder
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.widget.CustomLinkMovementMethod
import com.valrevo.widget.span.SpanClickableSpan
import dagger.hilt.android.AndroidEntryPoint
import app.login.RegionChecker
import app.login.SocialLogin
import app.callback2.Callback
import app.date.LanguageManager
import app.date.PrefKeys
import app.ext.hideSoftKeyboard
import app.ext.isEmail
import app.ext.playShakeAnimation
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setPasswordToggle
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import app.user.session.UserSession
import app.gps.GoogleSignInHelper
import app.chart.PermissionUtils
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Reached through the "/login_regist/activity" route; Google sign-in results arrive through the
 * SignInListener callbacks implemented below.
 */
@Route(path = "/login_regist/activity")
@AndroidEntryPoint
class LoginRegistActivity : Hilt_LoginRegistActivity<LoginRegistViewModel, ActivityLoginRegistBinding>(), GoogleSignInHelper.SignInListener {

    /**
     * 传递过来的账号，可能是邮箱，也可能是手机号码
     */
    private lateinit var username: String

    /**
     * 为 true 时显示密码输入框，使用账号密码登录；为 false 时使用验证码登录
     */
    private var verifyCodeLogin: Boolean = false

    /**
     * Created in initData and set to null in onDestroy, so LINE and Facebook logins do nothing
     * before creation or after teardown.
     */
    private var thirdPartyLoginHelper: SocialLogin? = null
    /**
     * Built at the end of initView; its requestCode identifies Google results in onActivityResult.
     */
    private var googleSignInHelper: GoogleSignInHelper? = null

    /**
     * Holds the third-party login icons; its view binder is registered in initThirdpartyLoginView
     * before items are assigned.
     */
    private val thirdPartyAdapter = MultiTypeAdapter()

    override fun isImmersive(): Boolean = true

    override fun getBinding(): ActivityLoginRegistBinding {
        return ActivityLoginRegistBinding.inflate(layoutInflater)
    }

    override fun initPreLayout() {
        super.initPreLayout()
        // Falls back to an empty string so the lateinit field is always set; it must run before
        // initView reads it into the account field.
        username = intent?.getStringExtra("username") ?: ""
    }

    override fun initView() {
        // Applies the current mode before any listener runs, so the password field, find-password
        // link and toggle text start out consistent.
        updateLoginModeViews()

        // 恢复已选的区域
        val regionHost = viewModel?.regionHost
        // A region already on the view model takes over the hint and input type; otherwise only
        // the hint is set, with no change to input type.
        if (regionHost != null) {
            applyRegion(regionHost)
        } else {
            if (isEmailAccount(null)) {
                viewBinding.etUsername.setHint(R.string.login_activity_email)
            } else {
                viewBinding.etUsername.setHint(R.string.login_regist_username_hint)
            }
        }
        // 恢复隐私协议的勾选状态
        val agree = SPUtils.getInstance().getBoolean("agree_user_agreement_privacy_policy", false)
        viewBinding.cbAgreePrivacy.isSelected = agree
        // Starts disabled; the shared text listener below is the only place that enables it again.
        viewBinding.btnLogin.isEnabled = false

        // 动态监听输入框的变化
        val afterTextChanged: (Editable?) -> Unit = {
            val username = viewBinding.etUsername.text.toString().trim()
            val enable: Boolean
            if (username.isEmpty()) {
                enable = false
            } else {
                // When verifyCodeLogin is true the password field is shown, so the button also
                // needs at least 6 password characters, e.g. "12345" keeps it disabled and
                // "123456" enables it.
                if (verifyCodeLogin) {
                    // 密码登录模式下，密码至少6位才可点击登录
                    val verifyCode = viewBinding.etPassword.text.toString().trim()
                    enable = verifyCode.isNotEmpty() && verifyCode.length >= 6
                } else {
                    enable = true
                }
            }
            viewBinding.btnLogin.isEnabled = enable
        }
        // The same lambda watches both fields, so an edit to either recomputes the button state
        // from both values.
        viewBinding.etUsername.addTextChangedListener(afterTextChanged = afterTextChanged)
        // Set after the listener is attached, so a prefilled account immediately runs the enable
        // check.
        viewBinding.etUsername.setText(username)
        viewBinding.etPassword.addTextChangedListener(afterTextChanged = afterTextChanged)

        viewBinding.etPassword.setPasswordToggle(R.drawable.login_password_visible, R.drawable.login_password_invisible)
        // 游客模式，随便看看
        viewBinding.tvVisitor.setOnSingleClickListener {
            // A null view model makes this comparison false, so the screen just finishes instead
            // of starting a guest session.
            if (viewModel?.isGuestLoggedIn() == false) {
                // 未登录的状态而去了随便看看界面，那么就要直接显示首页
                goMain()
            } else {
                finish()
            }
        }
        // 登录按钮
        viewBinding.btnLogin.setOnSingleClickListener {
            hideSoftKeyboard()
            onLoginClick()
        }
        // 区号选择
        viewBinding.tvRegion.setOnSingleClickListener {
            // Passes the current region so the picker can show it; the choice returns under
            // request code 4098.
            ARouter.getInstance()
                .build("/region_code/activity_v2")
                .withParcelable("region_host_item", viewModel?.regionHost)
                .navigation(this@LoginRegistActivity, 4098)
        }
        // 账号密码登录-->验证码登录切换
        viewBinding.btnLoginType.setOnSingleClickListener {
            verifyCodeLogin = !verifyCodeLogin
            updateLoginModeViews()
            hideSoftKeyboard()
            // Re-assigning the same text fires the text listener, so the login button state is
            // recomputed for the newly selected mode.
            viewBinding.etUsername.setText(viewBinding.etUsername.text)
        }
        // 找回密码
        viewBinding.tvFindPassword.setOnSingleClickListener {
            goFindPassword()
        }
        initThirdpartyLoginView()
        setupAgreementText()
        viewBinding.llAgreePrivacy.setOnSingleClickListener {
            viewBinding.cbAgreePrivacy.isSelected = !viewBinding.cbAgreePrivacy.isSelected
            // Persists every toggle, and initView reads this key back so the tick survives a
            // restart of the screen.
            SPUtils.getInstance().put("agree_user_agreement_privacy_policy", viewBinding.cbAgreePrivacy.isSelected)
        }
        viewBinding.parent.setOnClickListener {
            hideSoftKeyboard()
        }
        // The helper receives this activity both as host and as listener, so onSignInSuccess and
        // onSignInFailed are called here.
        googleSignInHelper = GoogleSignInHelper(this, this).also { it.setGoogleSignListener(this) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // May open the region picker immediately; its result is applied in onActivityResult under
        // request code 4098.
        ensureRegionSelected()
        thirdPartyLoginHelper = SocialLogin()
    }

    override fun onSignInSuccess(account: GoogleSignInAccount) {
        // Only accounts with an email are forwarded; the ID token is sent to the view model as
        // "accessToken" with source "google".
        if (account.email != null) {
            // 登陆成功之后的操作
            val params: MutableMap<String, String> = LinkedHashMap()
            params["accessToken"] = "${account.idToken}"
            viewModel?.thirdPartyLogin(params, "google")
            AppLog.info("account.idToken received")
        }
    }

    override fun onSignInFailed(message: String) {
    }

    /**
     * 如果登录的时候没有选择区号，将提示用户选择区号
     */
    private fun ensureRegionSelected() {
        // Checks the region on the view model returned by obtainViewModel; the picker is launched
        // without a preselected region.
        val viewModel = obtainViewModel(LoginRegistViewModel::class.java)
        if (viewModel.regionHost == null) {
            ARouter.getInstance()
                .build("/region_code/activity_v2")
                .navigation(this, 4098)
        }
    }

    private fun showAgreementPrompt() {
        // Shakes the agreement row and shows a toast; used by both the login button and the
        // third-party icons when the box is unticked.
        viewBinding.llAgreePrivacy.playShakeAnimation(0.9f, 1.0f, 0.5f, 300L, false)
        showToast(R.string.login_regist_pls_agree_privacy)
    }

    private fun startGoogleSignIn() {
        // A null result, meaning no helper, skips both branches; any status other than SUCCESS
        // goes to the helper's error handling instead of sign-in.
        val result = googleSignInHelper?.checkPlayServices(this)
        if (result == ConnectionResult.SUCCESS) {
            googleSignInHelper?.startSignIn()
        } else if (result != null) {
            googleSignInHelper?.resolveGooglePlayError(this, result)
        }
    }

    private fun goFindPassword() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.toast_network_error)
            return
        }
        // Without a region the find-password screen is not opened; with one it receives the
        // trimmed account, the region and verify_code_type 3.
        if (viewModel?.regionHost != null) {
            val username = viewBinding.etUsername.text.toString().trim()
            ARouter.getInstance()
                .build("/find_password/activity")
                .withInt("verify_code_type", 3)
                .withParcelable("region_host_item", viewModel?.regionHost)
                .withString("username", username).navigation(this)
        } else {
            showToast(R.string.select_country_region)
        }
    }

    private fun goMain() {
        // Navigation to the main screen and finishing this one happen only inside the guestLogin
        // callback, after the view model reports completion.
        viewModel.guestLogin {
            ARouter.getInstance().build("/main/activity").withBoolean("is_login", true).navigation(this)
            finish()
        }
    }

    private fun setupAgreementText() {
        // The agreement and privacy link texts are searched for inside the formatted sentence, so
        // each span covers exactly the first occurrence of that text.
        val agree = String.format(getString(R.string.login_regist_agree_privacy), getString(R.string.app_name))
        val agreement = getString(R.string.agreement_back)
        val privacy = getString(R.string.privary_back)
        val agreeStart = agree.indexOf(agreement)
        val privacyStart = agree.indexOf(privacy)
        val builder = SpannableStringBuilder(agree)
        val clickAgreement = SpanClickableSpan(getColor(R.color.text_link_color)) { widget, span -> // 用户协议
            obtainViewModel(PrivacyAndAgreementViewModel::class.java).agreementClick()
        }
        val clickPrivacy = SpanClickableSpan(getColor(R.color.text_link_color)) { widget, span ->
            obtainViewModel(PrivacyAndAgreementViewModel::class.java).privacyClick()
        }

        clickAgreement.setUrlString(agreement)
        clickPrivacy.setUrlString(privacy)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each link from growing when text is inserted at its
        // edges.
        builder.setSpan(clickAgreement, agreeStart, agreeStart + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickPrivacy, privacyStart, privacyStart + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvAgreePrivacy.text = builder
        viewBinding.tvAgreePrivacy.movementMethod = CustomLinkMovementMethod.instance
        // A transparent highlight stops the tapped link from getting a coloured background.
        viewBinding.tvAgreePrivacy.highlightColor = Color.TRANSPARENT
    }

    private fun loginByLine() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.toast_network_error)
            return
        }
        if (viewModel?.regionHost != null) {
            // The helper's callback hands its token map and source name straight to the same
            // thirdPartyLogin call used for Google.
            thirdPartyLoginHelper?.loginWithLine(this) { authToken: Map<String, String>, source: String ->
                viewModel?.thirdPartyLogin(authToken, source)
            }
        } else {
            showToast(R.string.select_country_region)
        }
    }

    private fun initThirdpartyLoginView() {
        val register = ThirdPartyItemViewBinder()
        register.onItemClickListener = object : Callback<ThirdPartyItem> {
            override fun accept(model: ThirdPartyItem) {
                // Every third-party icon is blocked until the privacy box is ticked; the login
                // method is then chosen by exact item name, and unmatched names do nothing.
                if (!viewBinding.cbAgreePrivacy.isSelected) {
                    showAgreementPrompt()
                    return
                }
                when (model.name) {
                    "LINE" -> loginByLine()
                    "Facebook" -> loginByFacebook()
                    "google" -> loginByGoogle()
                }
            }
        }
        thirdPartyAdapter.register(ThirdPartyItem::class.java, register)
        viewBinding.rvThirdpartyLogin.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.dp_26)
        viewBinding.rvThirdpartyLogin.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 第一个之后的图标左侧留出间距
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = itemSpace
                }
            }
        })
        // Items are assigned before the adapter is attached, so the first layout already has the
        // full list.
        thirdPartyAdapter.items = ThirdPartyItem.getDefaultList()
        viewBinding.rvThirdpartyLogin.adapter = thirdPartyAdapter
    }

    private fun loginByGoogle() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.toast_network_error)
            return
        }
        if (viewModel?.regionHost != null) {
            startGoogleSignIn()
        } else {
            showToast(R.string.select_country_region)
        }
    }

    private fun loginByFacebook() {
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.toast_network_error)
            return
        }
        if (viewModel?.regionHost != null) {
            thirdPartyLoginHelper?.loginWithFacebook(this) { authToken: Map<String, String>, source: String ->
                viewModel?.thirdPartyLogin(authToken, source)
            }
        } else {
            showToast(R.string.select_country_region)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the social-login helper first, whatever its request code,
        // before the branches below handle region, phone and Google results.
        thirdPartyLoginHelper?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4098) {
            val result = data?.getParcelableExtra<RegionHost>("region_host_item")
            result?.let {
                // The region is stored on the view model before applyRegion, so later checks of
                // regionHost see the new value.
                viewModel?.setRegionHost(it)
                applyRegion(it)
            }
        } else if (requestCode == 4097) {
            // Each non-empty phone extra is copied onto the session's login result with isPhone
            // set to 2; routing continues whenever data is present, even if both extras are empty.
            if (data != null) {
                val phone = data.getStringExtra("phone_number")
                val fixedPhone = data.getStringExtra("fixed_telephone")
                if (!TextUtils.isEmpty(phone)) {
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null) {
                        loginResult.phone = phone
                        loginResult.isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedPhone)) {
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null) {
                        loginResult.fixedPhone = fixedPhone
                        loginResult.isPhone = 2
                    }
                }
                viewModel?.routeAfterLogin()
            }
        } else if (googleSignInHelper != null && requestCode == googleSignInHelper?.requestCode) {
            // Matched through the helper's own request code, the result intent is turned into a
            // sign-in task that the helper resolves into the listener callbacks.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            googleSignInHelper?.handleSignInResult(task)
        }
    }

    override fun onDestroy() {
        thirdPartyLoginHelper = null
        super.onDestroy()
    }

    private fun onLoginClick() {
        // Checks run in a fixed order: agreement, network, region, account format, then the
        // password in password mode.
        if (!viewBinding.cbAgreePrivacy.isSelected) {
            showAgreementPrompt()
            return
        }
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.toast_network_error)
            return
        }
        if (viewModel?.regionHost != null) {
            val abbr = viewModel?.regionHost!!.abbr ?: ""
            val areaCode = viewModel?.regionHost!!.code ?: ""
            val account = viewBinding.etUsername.text.toString().trim()
            // The region code and account are joined with a leading plus for phone validation,
            // e.g. code "44" and account "7700900123" give "+447700900123".
            val phone = "+" + areaCode + account
            // The region decides the check: a phone region requires a valid phone number, an email
            // region a valid email, and any other region accepts either.
            val isPhoneAccount = isPhoneAccount(areaCode)
            if (isPhoneAccount) {
                if (account.isEmpty()) {
                    showToast(R.string.login_activity_phone)
                    return;
                } else if (!PermissionUtils.isValidPhoneNumber(phone)) {
                    showToast(R.string.login_regist_format_phone_error)
                    return;
                }
            } else if (isEmailAccount(areaCode)) {
                if (account.isEmpty()) {
                    showToast(R.string.login_activity_email)
                    return;
                } else if (!account.isEmail) {
                    showToast(R.string.login_regist_format_email_error)
                    return;
                }
            } else {
                // 不确定是手机号还是邮箱时，满足其中一种格式即可
                if (account.isEmpty()) {
                    showToast(R.string.login_regist_username_hint)
                    return;
                } else if (!account.isEmail && !PermissionUtils.isValidPhoneNumber(phone)) {
                    showToast(R.string.login_regist_account_format_error)
                    return;
                }
            }
            // In code mode no password is read; the trimmed account is handed to the
            // verification-code screen with verify_code_type 2.
            if (!verifyCodeLogin) {
                ARouter.getInstance()
                    .build("/input_verifycode/activity")
                    .withInt("verify_code_type", 2)
                    .withString("username", account)
                    .navigation(this)
            } else {
                val password = viewBinding.etPassword.text.toString().trim()
                // Empty or shorter-than-5 passwords are rejected here, after trimming.
                if (password.isEmpty() || password.length < 5) {
                    showToast(R.string.register_password_null)
                    return
                }
                // Only the password path calls the view model directly, passing null in the fourth
                // argument.
                viewModel?.loginOrRegist(abbr, areaCode, account, null, password)
            }
        } else {
            showToast(R.string.select_country_region)
        }
    }

    /**
     * Both checks take the region code; initView calls isEmailAccount with null when no region
     * exists yet.
     */
    fun isEmailAccount(regionCode: String?) = RegionChecker.isNotChina(regionCode)

    fun isPhoneAccount(regionCode: String?) = RegionChecker.isChina(regionCode)

    private fun applyRegion(region: RegionHost) {
        SPUtils.getInstance().put(PrefKeys.CURRENT_AREA_CODE, region.code ?: "")
        // The region code is saved to preferences and passed on as the base URL before any view
        // changes, so later requests follow the selected region.
        PermissionUtils.updateBaseUrl(region.code ?: "")
        val currentLocale = LanguageManager.getCurrentLocale()
        // Any Chinese locale, including variants whose string starts with "zh" such as zh_TW,
        // shows the region's name; every other locale shows englishName.
        val regionName = if (Locale.CHINESE == currentLocale || Locale.SIMPLIFIED_CHINESE == currentLocale) {
            region.name
        } else if (currentLocale.toString().startsWith("zh")) {
            region.name
        } else {
            region.englishName
        }
        viewBinding.tvRegion.text = regionName
        // Third-party login is hidden only for region code "86".
        viewBinding.clThirdPartyLogin.setVisible(region.code != "86")
        viewBinding.etUsername.setHint(
            when {
                isPhoneAccount(region.code) -> R.string.login_activity_phone
                isEmailAccount(region.code) -> R.string.login_activity_email
                else -> R.string.login_regist_username_hint
            }
        )
        // Phone regions get a numeric keyboard; all other regions get a plain text keyboard.
        viewBinding.etUsername.inputType = if (isPhoneAccount(region.code)) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    private fun updateLoginModeViews() {
        // The toggle button's text, the password field, the find-password link and the separator
        // all follow verifyCodeLogin, so every mode switch must call this.
        viewBinding.btnLoginType.setText(if (verifyCodeLogin) R.string.login_regist_verificationcode_login else R.string.login_regist_pwd_login)
        viewBinding.etPassword.setVisible(verifyCodeLogin)
        viewBinding.tvFindPassword.setVisible(verifyCodeLogin)
        // 验证码登录的时候不显示分割线
        viewBinding.sepLine.setInvisibleIf(!verifyCodeLogin)
    }
}
