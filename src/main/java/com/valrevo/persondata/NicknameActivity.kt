/*
 * Collects a nickname and a sex choice, checks the nickname and passes both to the birthday route.
 * The chosen sex is not stored in a field: it lives only in which of the two pitch icons is
 * visible, and the next button reads that visibility back. Pressing back twice in quick succession
 * closes every open activity.
 */
package com.valrevo.persondata

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityNicknameBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.getByteLength
import app.ext.setOnSingleClickListener as setOnClick
import ext.showHelp
import app.ext.showToast

@AndroidEntryPoint
@Route(path = "/login/nicknameActivity")
class NicknameActivity : Hilt_NicknameActivity() {

    override fun isOyvBuild(): Boolean = false

    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ActivityNicknameBinding {
        return ActivityNicknameBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.contentLayout.setOnClickListener { showHelp(this) }
        // Woman is the default selection until the user taps the man option.
        viewBinding.manPitchIcon.visibility = View.GONE
        viewBinding.womanPitchIcon.visibility = View.VISIBLE

        viewBinding.manActivityNickname.setOnClick {
            viewBinding.manPitchIcon.visibility = View.VISIBLE
            viewBinding.womanPitchIcon.visibility = View.GONE
        }

        viewBinding.womanActivityNickname.setOnClick {
            viewBinding.manPitchIcon.visibility = View.GONE
            viewBinding.womanPitchIcon.visibility = View.VISIBLE
        }

        viewBinding.nextActivityNickname.setOnClick {
            val nickName = viewBinding.nicknameEdit.text
            // This catches both a null and a zero-length text, so the length check below always
            // gets a non-empty string.
            if (TextUtils.isEmpty(nickName)) {
                showToast(getString(R.string.nickname_is_null))
                return@setOnClick
            }
            // The 16 limit is measured with getByteLength, not with the plain character count.
            if (nickName.toString().getByteLength() > 16) {
                showToast(R.string.nickname_too_length)
                return@setOnClick
            }
            var sex = "woman"
            // The icon visibility decides the value. In the default state, or after tapping woman,
            // "woman" is sent.
            if (viewBinding.manPitchIcon.visibility == View.VISIBLE) {
                sex = "man"
            }
            // The birthday screen receives both values as string extras named "sex" and
            // "nickname".
            ARouter.getInstance().build("/login/birthdayActivity").withString("sex", sex).withString("nickname", nickName.toString()).navigation(this)
        }
    }

    override fun initData(bundle: Bundle?) {}

    // A second back press within one second closes the whole app
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed()
            ActivityUtils.finishAllActivities()
        } else {
            // lastBackPressTime starts at 0, so the first press always lands here. For example, a
            // press at 5000 ms followed by one at 5800 ms gives a gap of 800, so the app exits. A
            // second press at 6200 ms would only restart the window.
            lastBackPressTime = System.currentTimeMillis()
            showToast(R.string.press_agagin_exit)
        }
    }
}
