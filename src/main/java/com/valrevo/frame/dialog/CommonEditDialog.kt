/*
 * Text-entry dialog that is preloaded with content. On confirm, the edited text is copied back
 * into content before the confirm callback runs, so the callback can read it through getContent.
 * On cancel, content keeps its preset value. Both buttons dismiss the dialog after their callback.
 */
package com.valrevo.frame.dialog

import android.widget.EditText
import android.widget.TextView
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class CommonEditDialog : BaseDialog() {

    /** 弹框内容*/
    private var content: String? = null

    /** 输入类型*/
    private var inputType = 0

    /** 取消点击*/
    private var onCancelClick: (() -> Unit)? = null

    /** 确定点击*/
    private var onConfirmClick: (() -> Unit)? = null

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_common_edit
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val tvConfirm: TextView = holder.getView(R.id.tv_ok)
        val tvCancel: TextView = holder.getView(R.id.tv_cancel)
        val etInput: EditText = holder.getView(R.id.et_content)
        etInput.setText(content)
        // Puts the cursor at the end of the text, e.g. "abc" gives 3. A null content gives 0.
        etInput.setSelection(content?.length ?: 0)
        tvCancel.setOnSingleClickListener {
            // Cancel does not touch content, so getContent still returns the preset value or null.
            onCancelClick?.invoke()
            dismiss() }
        tvConfirm.setOnSingleClickListener {
            // The assignment must come before onConfirmClick so that getContent returns the edited
            // text inside the callback.
            content = etInput.text.toString()
            onConfirmClick?.invoke()
            dismiss() }
    }

    /**
     * Returns null if content was never set and confirm was never tapped.
     */
    fun getContent(): String? {
        return content
    }

    fun setContent(content: String): CommonEditDialog {
        this.content = content
        return this
    }


    fun setInputType(inputType: Int): CommonEditDialog {
        this.inputType = inputType
        return this
    }

    fun getInputType(): Int {
        return inputType
    }

    /**
     * onCancelClick defaults to null, so cancel then only dismisses.
     */
    fun setListeners(onConfirmClick: (() -> Unit)?, onCancelClick: (() -> Unit)? = null):
            CommonEditDialog{
        this.onConfirmClick = onConfirmClick
        this.onCancelClick = onCancelClick
        return this
    }

    companion object {

        fun newInstance(): CommonEditDialog {
            return CommonEditDialog()
        }
    }

}
