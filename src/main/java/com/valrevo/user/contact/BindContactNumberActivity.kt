/*
 * Lets a user attach a mobile number, a fixed-line number or both to the account, or skip the
 * step. ARouter fills userId and backLogin, and a saved area code seeds both region labels.
 * Tapping a label opens a region picker whose reply rewrites the label for the checked contact
 * type. On submit, the label text and the digits are joined, checked, and handed to the view
 * model, which calls setResultAndFinish once the update reports back. The result code 4 and the
 * phone_number and fixed_telephone extras form the contract with the caller.
 */
package com.valrevo.user.contact

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.chart.PermissionUtils
import app.date.PrefKeys
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.ext.visible
import app.user.session.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindContactNumberBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/bind_contact_number/activity")
class BindContactNumberActivity : Hilt_BindContactNumberActivity<ContactNumberViewModel, ActivityBindContactNumberBinding>() {

    @JvmField
    @Autowired(name = "user_id")
    var userId: Long = 0L

    @JvmField
    @Autowired(name = "back_login")
    var backLogin: Boolean = false

    private var regionCodeLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var regionCode: String

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.contact_number_bind_bg_color)
        ARouter.getInstance().inject(this)
        // Falls back to "1" when no area code has been saved, so both labels start as "+1".
        regionCode = SPUtils.getInstance().getString(PrefKeys.getCurrentAreaCode(), "1")
        regionCodeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The region picker returns its selection with result code 4
                if (result.resultCode == 4) {
                    val data = result.data
                    if (data != null) {
                        val regionCode =
                            data.getStringExtra("region_code")

                        // Only the label of the checked contact type is updated; the regionCode
                        // field keeps the saved value and is what the picker is opened with next
                        // time.
                        when (viewBinding.contactTypeGroup.checkedRadioButtonId) {
                            R.id.rbFixedTelephone -> {
                                viewBinding.tvFixedTelephoneRegionCode.text ="+$regionCode"
                            }

                            R.id.rbPhoneNumber -> {
                                viewBinding.tvPhoneRegionCode.text ="+$regionCode"
                            }
                        }
                    }
                }
            }
    }

    override fun getBinding(): ActivityBindContactNumberBinding {
        return ActivityBindContactNumberBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.tvPhoneRegionCode.text = "+$regionCode"
        viewBinding.tvFixedTelephoneRegionCode.text = "+$regionCode"
        // Only one of the two editor rows is shown at a time, but both fields keep their text, so
        // hidden input is still submitted.
        viewBinding.contactTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbPhoneNumber -> {
                    viewBinding.llPhoneEditor.visible()
                    viewBinding.llFixedTelephone.gone()
                }

                R.id.rbFixedTelephone -> {
                    viewBinding.llFixedTelephone.visible()
                    viewBinding.llPhoneEditor.gone()
                }
            }
        }
        viewBinding.tvPhoneRegionCode.setOnSingleClickListener {
            startRouteWithRegion(
                "/region_code/activity",
                regionCode
            )
        }
        viewBinding.tvFixedTelephoneRegionCode.setOnSingleClickListener {
            startRouteWithRegion(
                "/region_code/activity",
                regionCode
            )
        }
        // Mirrors the input's focus onto the row's selected state.
        viewBinding.phoneNumberEditText.setOnFocusChangeListener { v, hasFocus ->
            viewBinding.llPhoneEditor.isSelected = hasFocus
        }

        viewBinding.fixedTelephoneEditText.setOnFocusChangeListener { v, hasFocus ->
            viewBinding.llFixedTelephone.isSelected = hasFocus
        }

        viewBinding.btnCompletar.setOnSingleClickListener {
            val phoneStr = viewBinding.phoneNumberEditText.text.toString()
            val fixedTelephoneStr = viewBinding.fixedTelephoneEditText.text.toString()
            // At least one number is required; either one alone is enough.
            if (phoneStr.isEmpty() && fixedTelephoneStr.isEmpty()) {
                showToast(R.string.not_filled)
                return@setOnSingleClickListener
            }
            // The number is built from the label text, which already starts with "+", so "+1" and
            // "5551234" become "+1-5551234" before validation.
            val phone = if (phoneStr.isNotEmpty()) {
                "${viewBinding.tvPhoneRegionCode.text.toString()}-${phoneStr}".apply {
                    if (!PermissionUtils.isValidPhoneNumber(this)) {
                        showToast(R.string.phone_incorrect_number_of_digits)
                        // A bad number aborts the whole submission, so nothing is saved even if
                        // the other number is valid.
                        return@setOnSingleClickListener
                    }
                }
            } else null
            val fixedTelephone = if (fixedTelephoneStr.isNotEmpty()) {
                "${viewBinding.tvFixedTelephoneRegionCode.text.toString()}-${fixedTelephoneStr}".apply {
                    if (!PermissionUtils.isValidPhoneNumber(this)) {
                        showToast(R.string.fixed_telephone_incorrect_number_of_digits)
                        return@setOnSingleClickListener
                    }
                }
            } else null

            // The callback receives the phone and fixedTelephone values that are passed back to
            // the caller; those names shadow the local values.
            viewModel?.updateUserInfo(userId, phone, fixedTelephone) { phone, fixedTelephone ->
                setResultAndFinish(phone, fixedTelephone)
            }
        }
        viewBinding.btnSkip.setOnSingleClickListener {
            // The skip flag is stored per user id before closing with no numbers.
            UserSession.setSkipBindContact(userId, true)
            setResultAndFinish(null, null)
        }
        viewBinding.btnSkip.setInvisibleIf(false)
    }

    override fun isImmersive(): Boolean {
        return false
    }

    private fun startRouteWithRegion(path: String, regionCode: String) {
        val postcard = ARouter.getInstance().build(path)
        postcard.withString("region_code", regionCode)
        // Completion resolves the route to its destination class so an explicit Intent can be
        // built and launched through regionCodeLauncher, letting the picker's result come back to
        // the registered callback.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        // If the launcher has not been registered yet, nothing is launched.
        regionCodeLauncher?.launch(intent)
    }

    private fun setResultAndFinish(phoneNumber: String?, fixedTelephone: String?) {
        val intent = Intent().apply {
            putExtra("phone_number", phoneNumber)
            putExtra("fixed_telephone", fixedTelephone)
        }
        // Both extras are always written, null when that number was not given.
        setResult(4, intent)
        finish()
    }

    override fun onBackPressed() {
        // When reached from login, backing out logs the session out and returns to the login
        // screen without setting a result; otherwise the caller gets RESULT_CANCELED.
        if (backLogin) {
            UserSession.logout()
            ARouter.getInstance().build("/login_regist/activity").navigation()
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
