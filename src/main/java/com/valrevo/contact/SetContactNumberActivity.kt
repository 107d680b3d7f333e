/*
 * Lets the user replace either a mobile or a fixed-line contact number, depending on the injected
 * contactNumberType. initData injects the route arguments and registers a launcher for the
 * region-code picker. initView takes the country code from the current number or from stored
 * preferences, sets the labels and wires the submit button. On submit, the input is joined with
 * the region label, checked, and sent through the view model; its callback finishes the screen
 * with result code 4. The two nested listeners do the same job from a server response and also
 * update the login session.
 */
package com.valrevo.contact

import android.content.Intent
import com.valrevo.mvvm.base.BaseActivity
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import chart.AppStateUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySetContactNumberBinding
import connectionListener.bindHelper
import dagger.hilt.android.AndroidEntryPoint
import date.SpKeys
import session.LoginSession
import app.ext.PermissionHelper
import app.ext.ViewUtils

@Route(path = "/set_contact_number/activity")
@AndroidEntryPoint
class SetContactNumberActivity : BaseActivity<ContactNumberViewModel, ActivitySetContactNumberBinding>() {

    @Autowired(name = "current_contact_number")
    @JvmField
    var currentContactNumber: String? = null

    @Autowired(name = "contact_number_type")
    @JvmField
    var contactNumberType: Int = 0

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var countryCode: String

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so the launcher is created here and not inside the click handler. Only a result with
        // code 4 and non-null data changes the region label.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 4) {
                val data = result.data
                data?.let {
                    val regionCode = it.getStringExtra("region_code")

                    binding.tvRegionCode.text = "+$regionCode"
                }
            }
        }
    }

    /**
     * Returns code 4 with both numbers and the type, so the caller can tell which field changed;
     * the field that was not edited is passed as null.
     */
    private fun finishWithResult(phoneNumber: String?, fixedTelephone: String?) {
        val resultIntent = Intent().apply {
            putExtra("phone_number", phoneNumber)
            putExtra("fixed_telephone", fixedTelephone)
            putExtra("contact_number_type", contactNumberType)
        }
        setResult(4, resultIntent)
        finish()
    }

    override fun getBinding(): ActivitySetContactNumberBinding = ActivitySetContactNumberBinding.inflate(layoutInflater)

    /**
     * The explicit intent targets postcard.destination and carries the postcard's extras, so the
     * picker receives region_code and its answer returns through resultLauncher. If the launcher
     * was never registered, nothing is launched.
     */
    private fun navigateToRoute(route: String, regionCode: String?) {
        val postcard = ARouter.getInstance().build(route).withString("region_code", regionCode)
        postcard.bindHelper()
        val intent = Intent(this, postcard.destination).apply {
            putExtras(postcard.extras)
        }
        resultLauncher?.launch(intent)
    }

    override fun initView() {
        binding.toolbar.setBackAction {
            finish()
        }

        val tips = String.format(getString(R.string.current_number), currentContactNumber ?: "")
        binding.tvTip.text = tips

        // For a stored number such as "+86-5551234", the text between the first "+" and the first
        // "-" gives "86". Any other form, or no number at all, uses the saved default region, or
        // "1" if none is saved.
        currentContactNumber?.let {
            countryCode = when {
                it.contains("+") && it.contains("-") -> it.substring(it.indexOf("+") + 1, it.indexOf("-"))
                else -> SPUtils.getInstance().getString(SpKeys.DEFAULT_REGION, "1")
            }
        } ?: run {
            countryCode = SPUtils.getInstance().getString(SpKeys.DEFAULT_REGION, "1")
        }

        binding.tvRegionCode.text = "+$countryCode"

        // Type 0 labels the screen for a fixed line and 1 for a mobile number. Other values keep
        // the layout defaults, while submit treats every value other than 1 as a fixed line.
        when (contactNumberType) {
            0 -> {
                binding.toolbar.setToolbarTitle(R.string.fixed_telephone)
                binding.tvDesc.setText(R.string.a_new_fixed_telephoner)
                binding.etPhone.setHint(R.string.fixed_telephone)
            }

            1 -> {
                binding.toolbar.setToolbarTitle(R.string.phone_number)
                binding.tvDesc.setText(R.string.a_new_mobile_phone_number)
                binding.etPhone.setHint(R.string.phone_number)
            }
        }

        ViewUtils.setClickListener(binding.tvRegionCode) {
            navigateToRoute("/region_code/activity", countryCode)
        }

        // Colours the underline while the input has focus and greys it out otherwise.
        binding.etPhone.setOnFocusChangeListener({ _, hasFocus ->
            binding.viewLine.setBackgroundResource(
                if (hasFocus) {
                    R.color.text_dominant_color
                }else{
                    R.color.gray_C6C6C6
                }
            )
        })

        // Empty input shows a toast and stops here, so no request is sent.
        ViewUtils.setClickListener(binding.btnCompletar) {
            val etPhoneString = binding.etPhone.text.toString()
            if (etPhoneString.isEmpty()) {
                PermissionHelper.showToast(this, R.string.not_filled)
                return@setClickListener
            }

            var fullPhoneNumber: String? = null

            if (etPhoneString.isNotEmpty()) {
                // The label already starts with "+", so "+86" and "5551234" give "+86-5551234".
                // This is the same form that initView parses.
                val areaCode = binding.tvRegionCode.text.toString()
                fullPhoneNumber = "$areaCode-$etPhoneString"
                // On a failed check, the message is chosen by type, and the screen stays open.
                if (!AppStateUtils.isValid(fullPhoneNumber)) {
                    PermissionHelper.showToast(
                        this,
                        if (contactNumberType == 1) {
                            R.string.phone_incorrect_number_of_digits
                        } else {
                            R.string.fixed_telephone_incorrect_number_of_digits
                        }
                    )
                    return@setClickListener
                }
            }

            // A mobile number goes in the second argument and a fixed line in the third. The
            // callback hands both back to finishWithResult.
            when (contactNumberType) {
                1 -> {
                    viewModel?.updateUserInfo(
                        LoginSession.getUserId(),
                        fullPhoneNumber,
                        null,
                    ) { phoneNumber, fixedTelNumber ->
                        finishWithResult(phoneNumber, fixedTelNumber)
                    }
                }

                else -> {
                    viewModel?.updateUserInfo(
                        LoginSession.getUserId(),
                        null,
                        fullPhoneNumber,
                    ) { phoneNumber, fixedTelNumber ->
                        finishWithResult(phoneNumber, fixedTelNumber)
                    }
                }
            }
        }
    }

    /**
     * On a success code, rebuilds the number from the current views rather than from the response
     * and stores it as the session user's phoneNumber. It finishes only if a logged-in user
     * exists. Otherwise it toasts the server message, or a fallback string when the response or
     * message is null.
     */
    private class PhoneNumberUpdateCallback(private val activity: SetContactNumberActivity) :
        ViewModelHelper.IRefreshDataListener<BaseResponse<String>> {
        override fun onRefreshData(result: BaseResponse<String>?) {
            if (result != null && SdkHelper.isSuccess(result.code)) {
                val etPhoneString = activity.binding.etPhone.text.toString()
                val areaCode = activity.binding.tvRegionCode.text.toString()
                val fullPhoneNumber = "$areaCode-$etPhoneString"
                val currentUser = LoginSession.getLoginResult()
                currentUser?.let {
                    it.phoneNumber = fullPhoneNumber
                    LoginSession.setLoginResult(it)
                    activity.finishWithResult(fullPhoneNumber, null)
                }
            } else {
                activity.showToast(result?.msg ?: activity.getString(R.string.empty_data))
            }
        }
    }

    /**
     * Follows the same steps as the mobile listener, but writes the number to the session user's
     * plotting field and returns it as the fixed telephone.
     */
    private class FixedNumberUpdateCallback(private val activity: SetContactNumberActivity) :
        ViewModelHelper.IRefreshDataListener<BaseResponse<String>> {
        override fun onRefreshData(result: BaseResponse<String>?) {
            if (result != null && SdkHelper.isSuccess(result.code)) {
                val etPhoneString = activity.binding.etPhone.text.toString()
                val areaCode = activity.binding.tvRegionCode.text.toString()
                val fullPhoneNumber = "$areaCode-$etPhoneString"
                val currentUser = LoginSession.getLoginResult()
                currentUser?.let {
                    it.plotting = fullPhoneNumber
                    LoginSession.setLoginResult(it)
                    activity.finishWithResult(null, fullPhoneNumber)
                }
            } else {
                activity.showToast(result?.msg ?: activity.getString(R.string.empty_data))
            }
        }
    }
}
