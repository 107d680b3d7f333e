/*
 * Builds a bottom-anchored prompt dialog that shows a title, a message, an optional icon, two
 * buttons and a height-capped list of message items. Callers chain the setters on a new instance
 * to fill private fields. convertView later reads those fields to fill the layout, so every setter
 * must run before the dialog's view is built. The nested binder draws each MessageItem row through
 * a MultiTypeAdapter that convertView registers. Both buttons run their stored action, if any, and
 * then dismiss the dialog.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.Callback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.visible
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.widget.MaxHeightRecyclerView

class MultiItemsPromptDialog : BaseDialog() {

    private var title: String? = null
    private var titleResId: Int? = null
    /**
     * convertView needs this value: when it is null, the dialog dismisses itself while its view is
     * being set up.
     */
    private var messageResId: Int? = null

    private var positiveResId: Int? = null

    private var negativeResId: Int? = null
    private var negativeAction: (() -> Unit)? = null
    private var positiveAction: (() -> Unit)? = null

    private var iconResId: Int? = null
    private var items: List<MessageItem>? = null

    companion object {
        fun newInstance(): MultiItemsPromptDialog {
            return MultiItemsPromptDialog()
        }
    }

    fun setTitle(title: String?): MultiItemsPromptDialog {
        this.title = title
        return this
    }

    fun setMessageResId(@StringRes messageResId: Int?): MultiItemsPromptDialog {
        this.messageResId = messageResId
        return this
    }

    fun setPositiveResId(positiveResId: Int?): MultiItemsPromptDialog {
        this.positiveResId = positiveResId
        return this
    }

    fun setNegativeResId(@StringRes negativeResId: Int?): MultiItemsPromptDialog {
        this.negativeResId = negativeResId
        return this
    }

    /**
     * Both callbacks are stored together, and each one runs before the dismiss that its button
     * triggers.
     */
    fun setActions(negativeAction: () -> Unit, positiveAction: () -> Unit): MultiItemsPromptDialog {
        this.negativeAction = negativeAction
        this.positiveAction = positiveAction
        return this
    }

    fun setIconResId(@DrawableRes iconResId: Int?): MultiItemsPromptDialog {
        this.iconResId = iconResId
        return this
    }

    fun setItems(items: List<MessageItem>?): MultiItemsPromptDialog {
        this.items = items
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // A non-null string title takes priority, and titleResId is used only when title is null;
        // if both are null, the title view keeps its layout text.
        title?.run {
            holder.getView<TextView>(R.id.tvTitle).text = this
        } ?: titleResId?.run {
            holder.getView<TextView>(R.id.tvTitle).setText(this)
        }
        // With no message resource the dialog calls dismiss, but the remaining setup steps below
        // still run on the views.
        messageResId?.run {
            holder.getView<TextView>(R.id.tvMessage).setText(this)
        } ?: run { dismiss() }
        iconResId?.run {
            holder.getView<ImageView>(R.id.ivIcon).setImageResource(this)
        }
        negativeResId?.run {
            holder.getView<TextView>(R.id.tvNegative).setText(this)
        }
        positiveResId?.run {
            holder.getView<TextView>(R.id.btnPositive).setText(this)
        }
        // Each button invokes its action first and then dismisses; a null action only dismisses.
        holder.getView<View>(R.id.tvNegative).setOnSingleClickListener {
            negativeAction?.invoke()
            dismiss()
        }
        holder.getView<View>(R.id.btnPositive).setOnSingleClickListener {
            positiveAction?.invoke()
            dismiss()
        }
        val cvItems: CardView = holder.getView(R.id.cvMessageItems)
        val rvItems: MaxHeightRecyclerView = holder.getView(R.id.rvMessageItems)
        // Caps the list at 45% of the usable height, which is screen height minus the navigation
        // and status bars minus 10dp. For example, 2400px minus 130px, 80px and 30px gives 2160px,
        // and 2160 * 0.45 = 972px.
        rvItems.maxHeight = (((ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight() - BarUtils.getStatusBarHeight()) - ConvertUtils.dp2px(10f)) * 0.45).toInt()
        rvItems.layoutManager = LinearLayoutManager(context)
        val adapter: MultiTypeAdapter = MultiTypeAdapter()
        adapter.register(MessageItem::class.java, MessageItemBinder())
        // A null or empty list hides the whole card, while the adapter is still attached with no
        // items.
        if (items == null || items!!.isEmpty()) {
            cvItems.gone()
        } else {
            cvItems.visible()
            adapter.items = items!!
        }
        rvItems.adapter = adapter
    }

    /**
     * Passes margin 0, bottom display and outside-cancel false to the base dialog before it builds
     * the Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0)
            .setShowBottom(true)
            .setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_multi_items_prompt
    }

    /**
     * One row of the list; any null resource id leaves the matching TextView as inflated.
     */
    data class MessageItem(
        @StringRes val titleResId: Int?,
        @StringRes val messageResId: Int?,
        @StringRes val stateNameResId: Int? = null
    )

    class MessageItemBinder : BaseItemViewBinder<MessageItem, MessageItemBinder.ViewHolder>() {

        inner class ViewHolder : BaseViewHolder<MessageItem> {
            private val titleView: TextView
            private val messageView: TextView
            private val stateView: TextView

            private val dividerView: View

            constructor(rootView: View, listener: Callback<MessageItem>?) : super(rootView, listener) {
                titleView = rootView.findViewById(R.id.tvItemTitle)
                messageView = rootView.findViewById(R.id.tvItemMessage)
                stateView = rootView.findViewById(R.id.tvItemState)
                dividerView = rootView.findViewById(R.id.divider)
            }

            /**
             * A null id skips its setText, so that view keeps its current text.
             */
            override fun bindData(model: MessageItem) {
                model.titleResId?.let { titleView.setText(it) }
                model.messageResId?.let { messageView.setText(it) }
                model.stateNameResId?.let { stateView.setText(it) }
                // Hides the divider only on the last row; with 3 items, rows 0 and 1 show it and
                // row 2 does not.
                dividerView.setInvisibleIf(adapterPosition == adapterItems.lastIndex)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            // Inflates the row without attaching it, since RecyclerView attaches rows itself, and
            // hands the binder's click listener to the holder.
            return ViewHolder(inflater.inflate(R.layout.dialog_multi_items_prompt_item, parent, false), onItemClickListener)
        }

    }
}
