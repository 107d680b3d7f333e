/*
 * Renders a feedback row with suggestion text, an email field and a send button. Each bind sets
 * the text and then wires three hooks. A text watcher restyles the button depending on whether the
 * field has text. A layout listener hides the button while the soft keyboard seems open, and a
 * click handler shows a thank-you toast.
 */
package com.valrevo.faq.viewdelegate

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateSuggestModelFiveBinding
import com.valrevo.faq.bean.SuggestModelFiveInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.callback2.Callback
import app.ext.showToast

class SuggestModelFiveViewBinder :
    BaseItemViewBinder<SuggestModelFiveInfo, SuggestModelFiveViewBinder.ViewHolder>() {

    inner class ViewHolder(
        val viewBinding: ViewdelegateSuggestModelFiveBinding,
        itemClickListener: Callback<SuggestModelFiveInfo>?,
    ) :
        BaseItemViewBinder.BaseViewHolder<SuggestModelFiveInfo>(viewBinding.root, itemClickListener) {
        override fun bindData(model: SuggestModelFiveInfo) {

            // Captured so the anonymous TextWatcher and lambdas below can reach this holder's
            // bindings, since inside the object expression `this` is the watcher.
            val holder = this

            viewBinding.suggestContentTV.text = model.suggestContent

            viewBinding.suggestMailEdt.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //输入前
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //输入中

                }

                override fun afterTextChanged(s: Editable?) {
                    //输入后
                    if (holder.viewBinding.suggestMailEdt.text.isNotEmpty()) {
                        holder.viewBinding.btnSend.setTextColor(Color.WHITE)
                        holder.viewBinding.btnSend.setBackgroundResource(R.drawable.background_white_top_radius_60)
                    } else {
                        holder.viewBinding.btnSend.setTextColor(itemView.resources.getColor(R.color.black_333333, null))
                        holder.viewBinding.btnSend.setBackgroundResource(R.drawable.shape_default_button_unbind)
                    }
                }
            })

            //键盘显示监听
            viewBinding.suggestMailEdt.viewTreeObserver.addOnGlobalLayoutListener {

                // Runs on every layout pass of the view tree, so button visibility follows the
                // window as it resizes.
                updateKeyboardVisibility(holder)

            }

            viewBinding.btnSend.setOnClickListener {

                onSubmitClick(holder, it)
            }
        }

    }


    //更新键盘显示隐藏状态
    private fun updateKeyboardVisibility(holder: ViewHolder) {

        val rect = Rect()
        holder.itemView.getWindowVisibleDisplayFrame(rect)
        // Gap in pixels between the item's height and the visible frame's bottom; e.g. height 1800
        // and bottom 1000 give 800, over 200, so the button is hidden, while bottom 1700 gives 100
        // and shows it.
        val keypadHeight = holder.itemView.height - rect.bottom
        if (keypadHeight > 200) {
            // 软键盘弹出
            holder.viewBinding.btnSend.visibility = View.GONE
        } else {
            // 软键盘隐藏
            holder.viewBinding.btnSend.visibility = View.VISIBLE
        }

    }

    private fun onSubmitClick(holder: ViewHolder, view: View) {

        val mail = holder.viewBinding.suggestMailEdt.text
        // An empty field leaves the click without effect; otherwise only a toast is shown.
        if (mail.isNotEmpty()) {
            showToast(holder.itemView.context, "已收到您的意见反馈，感谢您对Acme的支持")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ViewdelegateSuggestModelFiveBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

}
