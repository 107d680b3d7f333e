package com.valrevo.mvvm.base.multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.drakeet.multitype.ItemViewBinder

/**
 * Item binder whose holders bind their item through bindData and report taps on the row to
 * onItemClickListener.
 */
abstract class BaseItemViewBinder<T, VH : BaseItemViewBinder.BaseViewHolder<T>> : ItemViewBinder<T, VH>() {

    @JvmField
    var onItemClickListener: Callback<T>? = null

    /** Holders made after this call report taps to listener. */
    fun setOnItemClickListener(listener: Callback<T>?) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: VH, item: T) {
        holder.bind(item)
    }

    abstract class BaseViewHolder<T>(itemView: View, private val listener: Callback<T>?) :
        RecyclerView.ViewHolder(itemView) {

        /** The item bound last; null before the first bind. */
        var item: T? = null
            private set

        init {
            if (listener != null) {
                itemView.setOnClickListener { item?.let { listener.accept(it) } }
            }
        }

        fun bind(model: T) {
            item = model
            bindData(model)
        }

        abstract fun bindData(model: T)
    }
}
