package com.valrevo.device

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * 蓝牙连接提示弹窗
 *
 * 使用 `newInstance()` + 各 `setXxx` + 链式调用串联构造与配置。
 * 支持通过 savedInstanceState 恢复蓝牙名称。
 *
 * 示例：
 * ```
 * BtConnectHintDialog.newInstance()
 *     .setBtName(deviceName)
 * ```
 *
 * @see BaseDialog
 */
class BtConnectHintDialog : BaseDialog() {

    /** 蓝牙设备名称 */
    private var btName: String? = null

    /** 确认按钮文案 */
    @StringRes
    private var confirmTextRes: Int = R.string.done

    /** 取消按钮文案 */
    @StringRes
    private var cancelTextRes: Int = R.string.cancel

    /**
     * When true, tv_cancel is hidden and only the confirm button shows. Kept across recreation
     * through the saved bundle.
     */
    private var onlyShowDone: Boolean = false

    /** 确认按钮点击事件回调 */
    private var onConfirmClick: (() -> Unit)? = null

    /** 取消按钮点击事件回调 */
    private var onCancelClick: (() -> Unit)? = null
    /** 对话框取消监听 */
    private var onCancelListener: ((DialogInterface) -> Unit)? = null

    /** 对话框关闭监听 */
    private var onDismissListener: ((DialogInterface) -> Unit)? = null

    /**
     * Set in init so every instance, including one the system recreates, is shown at the bottom.
     */
    init {
        setShowBottom(true)
    }

    companion object {
        /**
         * 创建新的 [BtConnectHintDialog] 实例。
         */
        fun newInstance(): BtConnectHintDialog = BtConnectHintDialog()
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_bt_connect

    /**
     * 创建对话框实例。
     *
     * @param bundle 保存实例状态
     * @return 对话框实例
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        setMargin(0)
        return super.onCreateDialog(bundle)
    }

    /**
     * 创建时恢复蓝牙名称、onlyShowDone。
     *
     * @param bundle 保存实例状态
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The bundle is non-null only on recreation. Button texts and callbacks are not restored,
        // so a recreated dialog falls back to the default texts and has no callbacks.
        bundle?.run {
            btName = getString("btName", "")
            onlyShowDone = getBoolean("onlyShowDone", false)
        }
    }

    /**
     * 确认按钮点击。
     *
     * @param v 视图
     */
    private fun handleConfirmClick(v: View) {
        onConfirmClick?.invoke()
        // Dismisses even when no confirm callback was set.
        dismiss()
    }

    /**
     * 取消按钮点击。
     *
     * @param v 视图
     */
    private fun handleCancelClick(v: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    /**
     * 设置蓝牙名称。
     *
     * @param btName 蓝牙设备名称
     */
    fun setBtName(btName: String?): BtConnectHintDialog = apply {
        this.btName = btName
    }

    /**
     * 设置确认按钮文案与点击，需与 [setUpLayoutId] 的 [R.layout.dialog_bt_connect] 中 tv_ok 配合。
     *
     * @param resId 确认按钮文案资源 ID
     * @param listener 确认按钮点击
     */
    fun setConfirmButton(@StringRes resId: Int, listener: (() -> Unit)?): BtConnectHintDialog = apply {
        confirmTextRes = resId
        onConfirmClick = listener
    }

    /**
     * 设置取消按钮文案与点击，需与 [setUpLayoutId] 的 [R.layout.dialog_bt_connect] 中 tv_cancel 配合。
     *
     * @param resId 取消按钮文案资源 ID
     * @param listener 取消按钮点击
     */
    fun setCancelButton(@StringRes resId: Int, listener: (() -> Unit)?): BtConnectHintDialog = apply {
        cancelTextRes = resId
        onCancelClick = listener
    }

    /**
     * 绑定自定义布局中的视图。
     *
     * @param holder 视图持有者
     * @param dialog 弹窗
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A null name is shown as empty text.
        holder.setText(R.id.bt_name, btName ?: "")
        holder.setText(R.id.tv_ok, dialog.getString(confirmTextRes))
        holder.setOnClickListener(R.id.tv_ok) { v -> handleConfirmClick(v) }
        holder.setText(R.id.tv_cancel, dialog.getString(cancelTextRes))
        holder.setOnClickListener(R.id.tv_cancel) { v -> handleCancelClick(v) }

        holder.getView<View>(R.id.tv_cancel).setVisible(!onlyShowDone)
    }

    /**
     * 保存蓝牙名称。
     *
     * @param outState 保存状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null or empty name is not saved, and the "" default in onCreate then restores it as
        // empty.
        if (!btName.isNullOrEmpty()) {
            outState.putString("btName", btName)
        }
        outState.putBoolean("onlyShowDone", onlyShowDone)
    }

    /**
     * 对话框被取消。
     *
     * @param dialog 对话框
     */
    override fun onCancel(dialog: DialogInterface) {
        // The caller's listener runs before the base class handles the cancel.
        onCancelListener?.invoke(dialog)
        super.onCancel(dialog)
    }

    /**
     * 对话框被关闭。
     *
     * @param dialog 对话框
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke(dialog)
        super.onDismiss(dialog)
    }
}
