/*
 * Lets the user edit a nickname and hand it back to the caller. The old value arrives in the
 * "nickname" extra and is used to prefill the field. The new value is returned under the same key
 * with RESULT_OK. The Done button is enabled only while the field has text, and tapping it
 * validates the input before finishing. If the nickname is unchanged, the screen finishes without
 * setting a result.
 */
package com.valrevo.user.editnickname

import android.app.Activity
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUserEditNicknameBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.finishWithNickname
import app.ext.getByteLength
import app.ext.setOnSingleClickListener
import app.ext.showToast
import util.StringUtils

@Route(path = "/user/edit/nickname/activity")
@AndroidEntryPoint
class EditNicknameActivity : Hilt_EditNicknameActivity<BaseViewModel<BaseModel>, ActivityUserEditNicknameBinding>() {
    override fun getBinding() = ActivityUserEditNicknameBinding.inflate(layoutInflater)

    override fun initView() {
        //toolBar router back
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.user_nickname)


        // Kept for the whole of initView so the Done handler can compare against it and skip
        // returning an unchanged nickname.
        val lastNickname = intent.getStringExtra("nickname")
        if (!lastNickname.isNullOrEmpty()) {
            viewBinding.etNickname.setText(lastNickname)
            // Puts the cursor after the prefilled text, so an 8-character nickname leaves the
            // cursor at position 8.
            viewBinding.etNickname.setSelection(lastNickname.length)
        }

        viewBinding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so clearing the field disables Done and typing one character
                // enables it again.
                viewBinding.tvDone.isEnabled = s.toString().isNotEmpty()
            }
        })

        viewBinding.tvDone.setOnSingleClickListener {
            val nickname = viewBinding.etNickname.text.toString()
            // The first test is simply "is empty". It still matters because the click listener can
            // fire regardless of the enabled state set by the watcher.
            if (!nickname.isNotEmpty() || StringUtils.isInvalidNickname(nickname)) {
                showToast(R.string.nickname_activity_hint)
                return@setOnSingleClickListener
            }

            // An unchanged nickname finishes without calling setResult, so the caller gets the
            // default result and no extra.
            if (lastNickname == nickname) {
                finish()
            } else {
                // The 16 limit is measured by getByteLength, not by character count, and is
                // checked only when the nickname differs from the old one.
                if (nickname.getByteLength() > 16) {
                    showToast(R.string.nickname_too_length)
                    return@setOnSingleClickListener
                }
                setResult(Activity.RESULT_OK, Intent().putExtra("nickname", nickname))
                finish()
            }

        }

        // Taps on the area outside the form are handed to finishWithNickname.
        viewBinding.contentLayout.setOnClickListener {
            finishWithNickname(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
