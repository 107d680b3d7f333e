/*
 * Edits a nickname received in the "nickname" extra and returns it to the caller. initView fills
 * in the field, and the done button then checks the input. An empty name or one with special
 * characters shows a hint toast. An unchanged name just closes the screen, and a name over 16
 * bytes shows a length toast. Otherwise the new name is returned with RESULT_OK under the same
 * extra key.
 */
package com.valrevo.user.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUserEditNicknameBinding
import dagger.hilt.android.AndroidEntryPoint
import text.TextChecker
import ui.HelpLauncher
import app.ext.PermissionHelper
import ui.StringFormatter
import app.ext.ViewUtils

@Route(path = "/user/edit/nickname/activity")
@AndroidEntryPoint
class EditNicknameActivity : BaseMviActivity<ActivityUserEditNicknameBinding, EmptyViewState, BaseContract.Event, BaseContract.Effect, EmptyViewModel>() {

    override fun createViewBinding(): ActivityUserEditNicknameBinding {
        return ActivityUserEditNicknameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction(::onBackClick)
        viewBinding.toolbar.setToolbarTitle(R.string.user_nickname)

        // Null when no extra is passed, so any valid non-empty input then counts as changed.
        val originalNickname = intent.getStringExtra("nickname")
        originalNickname?.apply {
            if (isNotEmpty()) {
                viewBinding.etNickname.setText(this)
                // Puts the cursor after the filled-in text.
                viewBinding.etNickname.setSelection(this.length)
            }
        }

        ViewUtils.setClickListener(viewBinding.tvDone) {
            val nickname = viewBinding.etNickname.text.toString()
            if (nickname.isEmpty() || TextChecker.containsSpecial(nickname)) {
                PermissionHelper.showToast(this@EditNicknameActivity, R.string.nickname_activity_hint)
            } else if(originalNickname == nickname){
                finish()
            } else if(StringFormatter.byteLength(nickname) > 16){
                PermissionHelper.showToast(this@EditNicknameActivity, R.string.nickname_too_length)
            }else {
                setResult(Activity.RESULT_OK, Intent().putExtra("nickname", nickname))
                finish()
            }
        }

        viewBinding.tvHelp.setOnClickListener(::onHelpClick)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {

    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onHelpClick(v: View) {
        HelpLauncher.launch(this)
    }
}
