/*
 * Backs the feedback screen. It loads the list of problem types into LiveData, picks an image once
 * storage permissions are granted, and checks the form fields in the view binding before sending
 * them with file paths through the model. One lazily built shake animation is reused on whichever
 * view fails a check. Both network calls go through launchRequest with a loading indicator, and
 * they map errors to toasts the same way. The hosting activity must handle permission request code
 * 101 and activity result code 1.
 */
package com.valrevo.appset

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.appset.http.FeedbackModel
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.databinding.ActivityFeedbackBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import util.StringFormatter
import app.ext.toast
import util.toastRes
import config.SpKeys
import widget.EditTextUtils
import account.LoginSession
import dialog.DialogHelper

class FeedbackViewModel @Inject constructor(
    val app: Application,
    val feedbackModel: FeedbackModel
) : BaseViewModel<FeedbackModel>(app, feedbackModel) {

    /**
     * 动画
     */
    val animation2 by lazy {
        // Built once on first use. The same instance is started on the choice layout, the
        // description field or the mobile field.
        createShakeAnimation()
    }

    /**
     * 问题类型列表
     */
    val feedbackStyleEntyLiveData by lazy {
        // Filled only by getProblemType on a successful response. postValue lets the request block
        // set it off the main thread.
        MutableLiveData<ArrayList<FeedbackStyleEnty>>()
    }

    @Suppress("DEPRECATION")
    fun pickImage(context: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user chose not to be asked again.
                val show1 = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val show2 = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // If either flag is false, the settings dialog is shown and the permissions are
                // still requested right after it.
                if (!show1 || !show2) {
                    dialog(context)
                }
                ActivityCompat.requestPermissions(
                    context, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 101
                )
            } else {
                // The activity receives the chosen image in onActivityResult under request code 1.
                context.startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    1
                )
            }
        }
    }

    fun dialog(context: Activity) {
        // Only a BaseActivity gets the dialog. For any other Activity nothing is shown.
        if (context is BaseActivity<*>) {
            DialogHelper.showPermissionDialog(context, {}, {
                // 跳转到应用设置页
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's package name opens this app's own details page
                // in system settings.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            })
        }
    }

    /**
     * 获取问题类型
     */
    fun getProblemType(mActivity: Activity) {
        launchRequest(showLoading = true, block = {
            val result = feedbackModel.getFeedbackStyles()
            if (result != null && result.toString() != "") {
                // Only code 200 publishes the data. Any other code shows the server's message.
                if (result.code == 200) {
                    //设置值
                    feedbackStyleEntyLiveData.postValue(result.data)
                } else {
                    mActivity.toast(result.message.toString())
                }
            } else {
                mActivity.toastRes(R.string.toast_network_error)
            }
        }, error = {
            when (it) {
                is ApiException -> {
                    // ApiException shows its own message, or the generic network error string if
                    // that message is null.
                    app.toast(it.message ?: app.getString(R.string.toast_network_error))
                }

                else -> {
                    app.toastRes(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * 创建震动动画
     */
    private fun createShakeAnimation(): TranslateAnimation {
        // Slides horizontally from +10 to -10 px. With 20 ms per pass, repeatCount 2 and REVERSE,
        // it plays three passes of about 60 ms in all, and the overshoot interpolator exaggerates
        // each end.
        val translateAnimation = TranslateAnimation(10f, -10f, 0f, 0f)
        translateAnimation.interpolator = OvershootInterpolator()
        translateAnimation.duration = 20
        translateAnimation.repeatCount = 2
        translateAnimation.repeatMode = Animation.REVERSE
        return translateAnimation
    }

    /**
     * 上传数据
     */
    fun submitClick(mActivity: Activity, mActivityFeedbackBinding: ActivityFeedbackBinding, pos: Int, file: ArrayList<String>) {
        // The choice checkbox must be ticked first. Otherwise it is highlighted, the layout
        // shakes, and nothing is sent.
        if (!mActivityFeedbackBinding.checkChoice0ActicityFeedback.isChecked) {
            EditTextUtils.highlight(
                mActivityFeedbackBinding.checkChoice0ActicityFeedback,
                mActivityFeedbackBinding.checkChoice0ActicityFeedback
            )
            mActivityFeedbackBinding.choiceLayout.startAnimation(animation2)
            return
        }
        // Only space characters are removed, so a description of just spaces counts as empty. The
        // stripped text is what gets submitted, so "app crashes" is sent as "appcrashes".
        val describe = mActivityFeedbackBinding.etDescribe.text.toString().replace(" ", "")
        if (TextUtils.isEmpty(describe)) {
            mActivity.toastRes(R.string.feedback_activity_sugeest_null)
            mActivityFeedbackBinding.etDescribe.startAnimation(animation2)
            return
        }
        val mobile = mActivityFeedbackBinding.etMobile.text.toString().replace(" ", "")
        val email = mActivityFeedbackBinding.etEmail.text.toString().replace(" ", "")
        // At least one of mobile or email is required. Only email is format-checked, and only when
        // it is not empty.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
            mActivity.toastRes(R.string.feedback_activity_phone_num_null)
            mActivityFeedbackBinding.etMobile.startAnimation(animation2)
            return
        } else if (email.isNotEmpty() && !StringFormatter.isEmail(email)) {
            app.toastRes(R.string.login_regist_format_error)
            return
        }
        // These keys form the request body passed to submitData together with the image file
        // paths.
        val map = HashMap<String, Any>()
        map["description"] = describe
        map["feedback_type"] = pos
        map["name"] = SPUtils.getInstance().getString(SpKeys.getUserNameKey())
        map["userId"] = LoginSession.getUserId().toInt()
        map["email"] = email
        map["mobile"] = mobile
        // The submit result is not inspected here. Only failures produce feedback, through the
        // error branch.
        launchRequest(showLoading = true, block = {
            feedbackModel.submitData(mActivity, map, file)
        }, error = {
            when (it) {
                is ApiException -> {
                    app.toast(it.message ?: app.getString(R.string.toast_network_error))
                }
                else -> {
                    app.toastRes(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * Runs the compressImg overload that takes the callback first inside launchTask, passing the
     * task's receiver. The callback gets the resulting String.
     */
    fun compressImg(bitmap: Bitmap, callback: (String) -> Unit) {
        launchTask(block = {
            compressImg(callback, bitmap, this)
        })
    }
}
