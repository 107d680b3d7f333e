/*
 * Runs a feedback form screen. On start it puts the logged-in username into either the phone or
 * the email field, chosen by the stored area code. The keyboard hides when the background is
 * tapped or the page scrolls, a label tracks the text box length, and tapping a row flips a
 * checkbox. One image is picked through the view model and comes back in onActivityResult, which
 * hands a bitmap to the view model and, once accepted, shows it and arms a long press that removes
 * it. initData throws if no login result is stored, because of the !!.
 */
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

import app.user.session.UserSession

import app.ext.hideSoftKeyboard
import app.ext.setOnSingleClickListener
import app.ext.loadImageWithPlaceholder

import app.date.PrefKeys
import app.gps.BitmapLoader
import com.blankj.utilcode.util.UriUtils

@Route(path = "/user/customizeFeedbackActivity")
class CustomizeFeedbackActivity : Hilt_CustomizeFeedbackActivity<CustomizeFeedbackViewModel, ActivityCustomizeFeedbackBinding>() {

    override fun initData(extras: Bundle?) {
        // A stored code containing "86" anywhere, for example "+86", fills the phone field; any
        // other code fills the email field with the same username.
        val code = SPUtils.getInstance().getString(PrefKeys.getCurrentAreaCode())
        if (code.contains("86")) {
            viewBinding.phoneNumberActivityFeedback.setText(UserSession.getLoginResult()!!.username)
        } else {
            viewBinding.emailActivityFeedback.setText(UserSession.getLoginResult()!!.username)
        }
    }

    override fun getBinding(): ActivityCustomizeFeedbackBinding =
        ActivityCustomizeFeedbackBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.backActivityFeedback.setBackAction {
            finish()
        }

        viewBinding.mainReInActivityFeedback.setOnClickListener {
            //隐藏键盘
            hideSoftKeyboard()
        }

        // Any scroll movement, however small, closes the keyboard.
        viewBinding.scrollActivityFeedback.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            //隐藏键盘
            hideSoftKeyboard()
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

            // The count is recomputed from the full text after every edit, so 42 characters show
            // "42/300"; the 300 only appears in this label.
            override fun afterTextChanged(s: Editable?) {
                viewBinding.fontCountsActivityFeedback.text = "${s?.length}/300"
            }

        })
        // The whole row acts as a larger tap target for the checkbox.
        viewBinding.uploadLogLayout.setOnSingleClickListener {
            viewBinding.feekbackChoice0ActicityFeedback.isChecked = !viewBinding.feekbackChoice0ActicityFeedback.isChecked
        }

        viewBinding.feedbackPlusActivityFeedbackChild.setOnSingleClickListener {
            // The picked image is handled in onActivityResult, which reacts only to request code
            // 1.
            viewModel!!.pickImage(this@CustomizeFeedbackActivity)
        }

        viewBinding.submitActicityFeedback.setOnSingleClickListener {
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; a pick that returns no data URI leaves the form unchanged.
        if (requestCode == 1) {
            data?.data?.let { uri ->
                data?.let {
                    // 获取文件的路径
                    val imagePath = UriUtils.uri2File(uri)?.path ?: return
                    // 获取文件的bitmap对象
                    val bitmap = BitmapLoader.loadBitmap(uri, this) ?: return
                    // Only inside this callback does the view show the image file and gain a long
                    // press that clears the view model's image and restores the add icon.
                    viewModel?.setPreviewImage(bitmap) {
                        viewBinding.feedbackPlusActivityFeedbackChild.setOnLongClickListener {
                            viewModel?.removeImage()
                            viewBinding.feedbackPlusActivityFeedbackChild.setImageResource(R.mipmap.feedback_add_img_icon)
                            true
                        }
                        viewBinding.feedbackPlusActivityFeedbackChild.loadImageWithPlaceholder(imagePath)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
