/*
 * Shows the user's mobile and fixed-line contact numbers in masked form and lets each be edited on
 * a separate screen. Both rows open the same route with a type flag of 1 or 0 and the current
 * number. launchSetContact resolves that route to an Intent and starts it through resultLauncher,
 * which initData registers. When that screen returns result code 4, the returned number is masked
 * into the matching text view and written back into UserSession's login result. initData reads the
 * same login result to fill both fields on start.
 */
package com.valrevo.user.contact

import android.content.Intent
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityAccountSetContactBinding
import com.alibaba.android.arouter.core.LogisticsCenter
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.launcher.ARouter
import app.user.session.UserSession

@AndroidEntryPoint
@Route(path = "/account_set_contact/activity")
class AccountSetContactActivity : Hilt_AccountSetContactActivity<BaseViewModel<BaseModel>, ActivityAccountSetContactBinding>() {

    /**
     * Null until initData registers it; launchSetContact does nothing while it is null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getBinding(): ActivityAccountSetContactBinding {
        return ActivityAccountSetContactBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }

        // Contact number type: 1 = mobile phone, 0 = fixed telephone
        viewBinding.flPhoneNumber.setOnSingleClickListener {
            launchSetContact("/set_contact_number/activity",
                1,
                UserSession.getLoginResult()?.phone )
        }

        viewBinding.flFixedTelephone.setOnSingleClickListener {
            launchSetContact("/set_contact_number/activity",
                0,
                UserSession.getLoginResult()?.fixedPhone)
        }
    }

    override fun initData(bundle: Bundle?) {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 4) {
                    // A missing type extra defaults to 1, and any value other than 1 is treated as
                    // a fixed telephone, read from a different extra key.
                    result.data?.let { data ->
                        val contactType = data.getIntExtra("contact_number_type",
                            1
                        )
                        if (contactType == 1) {
                            val contactNumber = data.getStringExtra("phone_number")
                            // A null or empty number is ignored, so the old display and session
                            // value stay as they were.
                            if (!contactNumber.isNullOrEmpty()) {
                                viewBinding.phoneNumberText.setText(maskPhoneNumber(contactNumber))
                                // The login result is changed in place and then set again so
                                // UserSession holds the new number for later reads.
                                UserSession.getLoginResult()?.let { loginResult ->
                                    loginResult.phone = contactNumber
                                    UserSession.setLoginResult(loginResult)
                                }
                            }
                        } else {
                            val contactNumber = data.getStringExtra("fixed_telephone")
                            if (!contactNumber.isNullOrEmpty()) {
                                viewBinding.fixedTelephoneText.setText(maskPhoneNumber(contactNumber))
                                UserSession.getLoginResult()?.let { loginResult ->
                                    loginResult.fixedPhone = contactNumber
                                    UserSession.setLoginResult(loginResult)
                                }
                            }
                        }
                    }
                }
            }
        val phoneNumber = UserSession.getLoginResult()?.phone
        val fixedTelephone = UserSession.getLoginResult()?.fixedPhone
        if (!phoneNumber.isNullOrEmpty()){
            viewBinding.phoneNumberText.setText(maskPhoneNumber(phoneNumber))
        }
        if (!fixedTelephone.isNullOrEmpty()){
            viewBinding.fixedTelephoneText.setText(maskPhoneNumber(fixedTelephone))
        }
    }

    /**
     * Masks four characters in the middle of the part after the last hyphen; a number without a
     * hyphen comes back unchanged.
     */
    private fun maskPhoneNumber(phoneNumber: String): String {
        var result = phoneNumber
        if (phoneNumber.contains("-")) {
            val prefix = phoneNumber.substringBefore("-")
            val localNumber = phoneNumber.substringAfterLast("-")
            // For "010-12345678" the local part has length 8, so point is 2 and characters 2 to 5
            // become "****", giving "010-12****78". A local part shorter than 6 makes point 0 or
            // less, and the number is left unmasked.
            val point = localNumber.length / 2 -2
            if (point > 0) {
                result = prefix + "-" + localNumber.replaceRange(point, point + 4, "****")
            }
        }
        return result
    }


    private fun launchSetContact(path: String, type: Int,contactNumber: String?) {
        val postcard = ARouter.getInstance().build(path)
        postcard.withInt("contact_number_type", type)
        postcard.withString("current_contact_number", contactNumber)
        // Resolve the route so the destination class is known before building the Intent
        LogisticsCenter.completion(postcard)
        // Starting the resolved class through resultLauncher lets the callback registered in
        // initData receive the result code and extras.
        val intent = Intent(this, postcard.destination).apply {
            putExtras(postcard.extras)
        }
        resultLauncher?.launch(intent)
    }

}
