/*
 * These binders draw the FAQ conversation rows in a multitype list: a greeting string, a row of
 * category chips, a question list and the picked question. Taps do not carry a chosen category.
 * The chip row marks the chosen chip on the shared SuggestTitleInfo objects and then calls its
 * no-argument listener. The question list passes the tapped text to its listener. Both listeners
 * are set by whoever owns the list.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ViewdelegateSuggestListBinding
import com.valrevo.databinding.ViewdelegateSuggestModelOneBinding
import com.valrevo.databinding.ViewdelegateSuggestModelThreeBinding
import com.valrevo.databinding.ViewdelegateSuggestModelTwoBinding
import com.valrevo.faq.bean.SuggestModelThreeInfo
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.faq.bean.SuggestTitleItemInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/** The robot's greeting line. */
class SuggestModelOneViewBinder : BaseItemViewBinder<String, SuggestModelOneViewBinder.ViewHolder>() {
    /**
     * The given listener is handed on to BaseViewHolder with the bound string; this row adds no
     * click handling of its own.
     */
    class ViewHolder(val viewBinding: ViewdelegateSuggestModelOneBinding, listener: Callback<String>?) :
        BaseViewHolder<String>(viewBinding.root, listener) {
        override fun bindData(model: String) {
            viewBinding.suggestContentTV.text = model
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ViewdelegateSuggestModelOneBinding.inflate(inflater, parent, false), onItemClickListener)
}

/** The category chips; picking one marks it and asks for the question list. */
class SuggestModelTwoViewBinder : BaseItemViewBinder<SuggestTitleItemInfo, SuggestModelTwoViewBinder.ViewHolder>() {
    /**
     * This is invoked with no argument, so the receiver has to read isSelect on the
     * SuggestTitleInfo list to learn which chip was picked.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    inner class ViewHolder(val viewBinding: ViewdelegateSuggestModelTwoBinding) :
        BaseViewHolder<SuggestTitleItemInfo>(viewBinding.root, null) {
        override fun bindData(model: SuggestTitleItemInfo) {
            // A new adapter is built on each bind over the model's own list. isSelect changes
            // therefore land on the model objects and are still there after a rebind.
            val adapter = MultiTypeAdapter(model.titleInfos)
            adapter.register(SuggestTitleInfo::class.java, SuggestTitleViewItemBinder().apply {
                onItemClickListener = object : Callback<SuggestTitleInfo> {
                    override fun accept(model: SuggestTitleInfo) {
                        // Comparing by identity marks only the tapped chip and clears the rest.
                        // With three chips and the second tapped, the flags become false, true,
                        // false.
                        adapter.items.forEach { (it as SuggestTitleInfo).isSelect = it === model }
                        // Two chips can change at once, the old pick and the new one, so the whole
                        // row is redrawn.
                        adapter.notifyDataSetChanged()
                        listener?.invoke()
                    }
                }
            })
            // A new layout manager is set on each bind, which keeps the chips in one horizontal
            // line.
            viewBinding.recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.recyclerView.adapter = adapter
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ViewdelegateSuggestModelTwoBinding.inflate(inflater, parent, false))
}

/** The question list of a category; tapping a question hands its text on. */
class SuggestListViewBinder : BaseItemViewBinder<ArrayList<String>, SuggestListViewBinder.ViewHolder>() {
    /**
     * This receives the text of the tapped question.
     */
    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    inner class ViewHolder(val viewBinding: ViewdelegateSuggestListBinding) :
        BaseViewHolder<ArrayList<String>>(viewBinding.root, null) {
        override fun bindData(model: ArrayList<String>) {
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            // Each bind creates a fresh adapter that reads straight from model. The list is not
            // copied, so changes made to it later show up only after a notify or a rebind.
            viewBinding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = model[position]
                    // position is captured when the row is bound. That matches model as long as
                    // the list is not changed without a rebind.
                    holder.itemView.setOnClickListener { listener?.invoke(model[position]) }
                }

                override fun getItemCount() = model.size
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ViewdelegateSuggestListBinding.inflate(inflater, parent, false))
}

/** The question the user picked. */
class SuggestModelThreeViewBinder : BaseItemViewBinder<SuggestModelThreeInfo, SuggestModelThreeViewBinder.ViewHolder>() {
    /**
     * The listener passed in goes to BaseViewHolder with the bound SuggestModelThreeInfo; this row
     * only sets the text.
     */
    class ViewHolder(val viewBinding: ViewdelegateSuggestModelThreeBinding, listener: Callback<SuggestModelThreeInfo>?) :
        BaseViewHolder<SuggestModelThreeInfo>(viewBinding.root, listener) {
        override fun bindData(model: SuggestModelThreeInfo) {
            viewBinding.suggestContentTV.text = model.suggestContent
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ViewdelegateSuggestModelThreeBinding.inflate(inflater, parent, false), onItemClickListener)
}
