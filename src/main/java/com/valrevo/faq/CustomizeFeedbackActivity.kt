package com.valrevo.faq

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCustomizeFeedbackBinding

import account.LoginSession

import extensions.KeyboardUtils
import extensions.bindHelper
import app.ext.loadImage

import helper.ImageHelper
import helper.SpKeys

import media.ImagePicker

@Route(path = "/user/customizeFeedbackActivity")
class CustomizeFeedbackActivity : Hilt_CustomizeFeedbackActivity<CustomizeFeedbackViewModel, ActivityCustomizeFeedbackBinding>() {

    override fun initData(extras: Bundle?) {
        // Any area code containing "86" as a substring counts, so the login username is prefilled
        // as a phone number; every other code prefills it as an email. A logged-in session is
        // required, since a null login result throws here.
        val code = SPUtils.getInstance().getString(SpKeys.areaCode())
        if (code.contains("86")) {
            viewBinding.phoneNumberEdit.setText(LoginSession.getLoginResult()!!.username)
        } else {
            viewBinding.emailEdit.setText(LoginSession.getLoginResult()!!.username)
        }
    }

    override fun createBinding(): ActivityCustomizeFeedbackBinding =
        ActivityCustomizeFeedbackBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }

        viewBinding.contentLayout.setOnClickListener {
            //隐藏键盘
            KeyboardUtils.hideKeyboard(this)
        }

        viewBinding.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            //隐藏键盘
            KeyboardUtils.hideKeyboard(this)
        }

        viewBinding.uploadLogActivityFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This is a display counter only and does not cap input at 300. A null Editable
                // would show "null/300".
                viewBinding.fontCountsText.text = "${s?.length}/300"
            }

        })
        viewBinding.uploadLogLayout.bindHelper {
            // Tapping anywhere on the row toggles the checkbox, not only the box itself.
            viewBinding.feedbackChoiceCheckBox.isChecked = !viewBinding.feedbackChoiceCheckBox.isChecked
        }

        viewBinding.feedbackPlusActivityFeedbackChild.bindHelper {
            viewModel!!.pickImage(this@CustomizeFeedbackActivity)
        }

        viewBinding.submitActicityFeedback.bindHelper {
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is handled whatever the resultCode; a cancelled pick carries no data URI
        // and falls through to super.
        if (requestCode == 1) {
            data?.data?.let { uri ->
                data?.let {
                    // 获取文件的路径
                    val imagePath = ImagePicker.getRealPath(this, uri) ?: return
                    // 获取文件的bitmap对象
                    val bitmap = ImagePicker.decodeBitmap(uri, this) ?: return
                    viewModel?.setPreviewImage(bitmap) {
                        // The long press is attached only once a preview is set. It clears the
                        // stored image and restores the placeholder icon.
                        viewBinding.feedbackPlusActivityFeedbackChild.setOnLongClickListener {
                            ImageHelper.removeImage(this)
                            viewBinding.feedbackPlusActivityFeedbackChild.setImageResource(R.mipmap.feedback_add_img_icon)
                            true
                        }
                        viewBinding.feedbackPlusActivityFeedbackChild.loadImage(imagePath)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
