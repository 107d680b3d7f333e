/*
 * Shows a login dialog with no margin, anchored at the bottom of the screen. A caller creates it
 * with newInstance and attaches a callback with setOnLoginClick. Pressing btnLogin runs that
 * callback and then dismisses the dialog.
 */
package com.valrevo.datasharing.googlefit

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Google 登录对话框
 *
 * 使用方式（newInstance + 链式回调）：
 * ```
 * GoogleLoginDialog.newInstance()
 *     .setOnLoginClick { ... }
 * ```
 */
class GoogleLoginDialog : BaseDialog() {

    /**
     * When this is null, pressing the button only dismisses the dialog.
     */
    private var onLoginClick: (() -> Unit)? = null

    companion object {
        /**
         * 创建 Google 登录弹框。
         */
        fun newInstance(): GoogleLoginDialog = GoogleLoginDialog()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_google_login
    }

    /**
     * 设置登录按钮点击回调
     *
     * @param listener 登录按钮点击时的回调函数
     */
    fun setOnLoginClick(listener: (() -> Unit)?): GoogleLoginDialog {
        onLoginClick = listener
        // Returns the same instance, so the setter can be chained directly after newInstance.
        return this
    }

    /**
     * 处理登录按钮点击事件
     *
     * @param v 登录按钮视图
     */
    private fun handleLoginButtonClick(v: View) {
        // The callback runs first, and the dialog is dismissed right after it returns.
        onLoginClick?.invoke()
        dismiss()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        holder.setOnClickListener(R.id.btnLogin) { v -> handleLoginButtonClick(v) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margin and bottom placement are set before calling super, so they are in place when the
        // Dialog is created.
        setMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }
}
