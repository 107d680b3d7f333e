/*
 * Bottom-anchored prompt with an icon, a title, a required message, an optional scrolling list of
 * rows, and two buttons. Chained setters store string or drawable resource ids, and convertView
 * applies them, leaving the layout's defaults wherever a value is null. If no message resource was
 * set, convertView dismisses the dialog. List rows are MessageItem values drawn by
 * MessageItemBinder through a MultiTypeAdapter. The list sits inside a card that is hidden when
 * there are no items, and its height is capped at a share of the usable screen height.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import date.ScreenUtils
import listener.OnItemClickListener
import app.ext.ViewUtils

/**
 * 对话框
 */
class MultiItemsPromptDialog : BaseDialog() {

    /**
     * Mostly resource ids; null means the matching view keeps whatever its layout defines.
     */
    private var iconResId: Int? = null
    private var title: String? = null
    private var titleResId: Int? = null
    private var messageResId: Int? = null
    private var negativeResId: Int? = null
    private var positiveResId: Int? = null
    private var messageItems: List<MessageItem>? = null
    private var positive: (() -> Unit)? = null
    private var negative: (() -> Unit)? = null

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A String title takes precedence over titleResId; if neither is set, the layout's title
        // stays.
        if (title != null) {
            holder.getView<TextView>(R.id.tvTitle).text = title
        } else {
            titleResId?.let { holder.getView<TextView>(R.id.tvTitle).setText(it) }
        }
        // A message resource is required: without one the dialog dismisses itself, but the rest of
        // this binding still runs.
        if (messageResId != null) {
            holder.getView<TextView>(R.id.tvMessage).setText(messageResId!!)
        } else {
            dismiss()
        }
        iconResId?.run { holder.getView<ImageView>(R.id.ivIcon).setImageResource(this) }
        negativeResId?.let { holder.getView<TextView>(R.id.tvNegative).setText(it) }
        positiveResId?.let { holder.getView<TextView>(R.id.btnPositive).setText(it) }
        // Each button runs its callback (null until setOnDialogClickListener is called) and then
        // dismisses.
        ViewUtils.setClickListener(holder.getView(R.id.tvNegative)) {
            negative?.invoke()
            dismiss()
        }
        ViewUtils.setClickListener(holder.getView(R.id.btnPositive)) {
            positive?.invoke()
            dismiss()
        }
        val cvMessageItems = holder.getView<CardView>(R.id.cvMessageItems)
        val rvMessageItems = holder.getView<MaxHeightRecyclerView>(R.id.rvMessageItems)
        val context = requireContext()
        // 列表最大高度：(屏幕高度 - 状态栏高度 - 导航栏高度 - 10dp) * 0.45
        val maxHeight = ScreenUtils.screenHeight(context) - ScreenUtils.statusBarHeight(context) - ScreenUtils.navigationBarHeight(context)
        // Example: with a usable height of 2000 px and 10dp equal to 30 px, (2000 − 30) × 0.45 =
        // 886.5, which is truncated to 886 px.
        rvMessageItems.maxHeight = ((maxHeight - dp2px(context, 10f)) * 0.45).toInt()
        rvMessageItems.layoutManager = LinearLayoutManager(context)
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.run {
            // The binder is registered and the adapter attached even when the list is empty; only
            // the card's visibility changes.
            register(MessageItem::class.java, MessageItemBinder())
            if (!messageItems.isNullOrEmpty()) {
                ViewUtils.show(cvMessageItems)
                items = messageItems!!
            } else {
                ViewUtils.hide(cvMessageItems)
            }
        }
        rvMessageItems.adapter = multiTypeAdapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // All settings go through the chained calls before run delegates to super.onCreateDialog:
        // a 10 margin, a 10 bottom margin, bottom placement, and outside-cancel turned off.
        return setMargin(10)
            .setBottomMargin(10)
            .setShowBottom(true)
            .setOutCancel(false)
            .run {
                super.onCreateDialog(savedInstanceState)
            }
    }

    fun setIcon(iconResId: Int?): MultiItemsPromptDialog {
        this.iconResId = iconResId
        return this
    }

    fun setMessage(messageResId: Int?): MultiItemsPromptDialog {
        this.messageResId = messageResId
        return this
    }

    fun setMessageItems(messageItems: List<MessageItem>?): MultiItemsPromptDialog {
        this.messageItems = messageItems
        return this
    }

    fun setNegativeText(negativeResId: Int?): MultiItemsPromptDialog {
        this.negativeResId = negativeResId
        return this
    }

    /**
     * Both callbacks are replaced at once; if this is never called, the buttons just dismiss.
     */
    fun setOnDialogClickListener(negative: () -> Unit, positive: () -> Unit): MultiItemsPromptDialog {
        this.negative = negative
        this.positive = positive
        return this
    }

    fun setPositiveText(positiveResId: Int?): MultiItemsPromptDialog {
        this.positiveResId = positiveResId
        return this
    }

    /**
     * This has no effect once a String title is set, because that title wins in convertView.
     */
    fun setTitle(titleResId: Int?): MultiItemsPromptDialog {
        this.titleResId = titleResId
        return this
    }

    fun setTitle(title: String?): MultiItemsPromptDialog {
        this.title = title
        return this
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_multi_items_prompt

    /**
     * Each field is a string resource id; a null id leaves that text view as it is in the row
     * layout.
     */
    data class MessageItem(val titleResId: Int?, val messageResId: Int?, val stateNameResId: Int? = null)

    class MessageItemBinder : BaseItemViewBinder<MessageItem, MessageItemBinder.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val rootView = inflater.inflate(R.layout.dialog_multi_items_prompt_item, parent, false)
            return ViewHolder(rootView, mItemClickListener)
        }

        /**
         * The click listener comes from the base binder's mItemClickListener.
         */
        inner class ViewHolder(rootView: View, onItemClickListener: OnItemClickListener<MessageItem>?) : BaseViewHolder<MessageItem>(rootView, onItemClickListener) {

            private val tvItemTitle: TextView = rootView.findViewById(R.id.tvItemTitle)
            private val tvItemMessage: TextView = rootView.findViewById(R.id.tvItemMessage)
            private val tvItemState: TextView = rootView.findViewById(R.id.tvItemState)
            private val divider: View = rootView.findViewById(R.id.divider)

            override fun bindData(model: MessageItem) {
                model.titleResId?.let { tvItemTitle.setText(it) }
                model.messageResId?.let { tvItemMessage.setText(it) }
                model.stateNameResId?.let { tvItemState.setText(it) }
                // The divider is hidden only on the row whose position equals the last index of
                // the binder's items; for 3 items, row 2 hides it and rows 0 and 1 show it.
                ViewUtils.setGone(divider, adapterPosition == adapterItems.lastIndex)
            }
        }
    }

    companion object {
        fun newInstance() = MultiItemsPromptDialog()
    }
}
