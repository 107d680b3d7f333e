/*
 * Shows the first-launch consent dialog: a welcome title, a description filled with the app name,
 * and an agreement line whose two phrases are clickable links. Taps on the links and on the two
 * buttons are forwarded to a LaunchListener set through setListener, and the buttons also dismiss
 * the dialog. The layout comes from setUpLayoutId, and convertView binds it through the base
 * dialog's ViewHolder. convertView calls initAgreementText to build the link spans.
 */
package com.valrevo.guide

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.widget.span.SpanClickableSpan

class LaunchDialog : BaseDialog() {
    /**
     * This is nullable: without a listener, link taps do nothing and the buttons only dismiss the
     * dialog.
     */
    private var listener: LaunchListener? = null

    companion object {
        /**
         * Creates a bare dialog; callers attach the listener with setListener before showing it.
         */
        fun newInstance() = LaunchDialog()
    }

    private fun initAgreementText(tvAgreePrivacy: TextView) {
        val mAreaSetDiText: String = this.getString(R.string.area_set_describe_is_agree)
        val mAgreementText: String = this.getString(R.string.agreement_back)
        // Both link phrases must appear verbatim in the describe string, because indexOf returns
        // -1 otherwise and setSpan rejects a negative start.
        val agreementIndex: Int = mAreaSetDiText.indexOf(mAgreementText)
        val mPrivacyText: String = this.getString(R.string.privary_back)
        val privacyIndex: Int = mAreaSetDiText.indexOf(mPrivacyText)
        val spannable = SpannableStringBuilder(mAreaSetDiText)
        val privacySpanClick: SpanClickableSpan = SpanClickableSpan(
            requireContext().getColor(R.color.text_link_color), { _, _ -> listener?.onPrivacyClick() }
        )
        val agreementSpanClick: SpanClickableSpan = SpanClickableSpan(
            requireContext().getColor(R.color.text_link_color), { _, _ -> listener?.onAgreementClick() }
        )
        agreementSpanClick.setUrlString(this.getString(R.string.agreement_back))
        privacySpanClick.setUrlString(this.getString(R.string.privary_back))
        //设置文字的点击事件
        // 设置文字的前景色
        spannable.setSpan(
            agreementSpanClick,
            agreementIndex,
            agreementIndex + this.getString(R.string.agreement_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Each span covers exactly its phrase; for example, a phrase found at index 10 with length
        // 4 spans 10 up to 14. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // link.
        spannable.setSpan(
            privacySpanClick,
            privacyIndex,
            privacyIndex + this.getString(R.string.privary_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置TextView可点击
        tvAgreePrivacy.text = spannable
        // Without LinkMovementMethod the TextView would not send taps to the clickable spans; the
        // transparent highlight hides the color otherwise shown on a tapped link.
        tvAgreePrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvAgreePrivacy.highlightColor = Color.TRANSPARENT
    }

    /**
     * Returns this dialog through apply so the call can be chained after newInstance.
     */
    fun setListener(listener: LaunchListener) = apply {
        this.listener = listener
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // The welcome format receives the app name once, and the description format receives it
        // for three placeholders, so both resources must match those argument counts.
        holder.setText(R.id.tvTitle, String.format(getString(R.string.login_regist_welcome), getString(R.string.app_name)))
        holder.setText(
            R.id.tvContent, String.format(
                getString(R.string.area_set_describe),
                getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name)
            )
        )
        initAgreementText(holder.getView(R.id.tvAgreePrivacy))
        holder.setOnClickListener(R.id.tvNegative) {
            listener?.onNegativeClick()
            dismiss()
        }
        // The listener is notified before dismiss, so its callback runs while the dialog is still
        // showing.
        holder.setOnClickListener(R.id.tvPositive) {
            listener?.onPositiveClick()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0).setShowBottom(true).setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_launch

    interface LaunchListener {
        fun onNegativeClick()
        fun onPositiveClick()
        fun onAgreementClick()
        fun onPrivacyClick()
    }
}
