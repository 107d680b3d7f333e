/*
 * Shows each Series as a one-line row in a MultiType list and, when the row is tapped, routes to a
 * guide screen with the series name and its products. The click listener is set once per holder,
 * and each bind updates the holder's item, so a recycled row always sends the Series it shows now.
 */
package com.valrevo.product.series

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSeriesItemBinding

class SeriesViewDelegate : ItemViewDelegate<Series, SeriesViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ActivityBindSeriesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Series) {
        holder.nameView.text = item.name
        // The click listener in init reads this field, so after a holder is recycled it sends the
        // new item. Before the first bind it is null, and null is passed for both extras.
        holder.item = item
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_text)
        var item: Series? = null

        init {
            itemView.setOnClickListener { view ->
                ARouter.getInstance().build("/bind/bind/search/guide/activity")
                    .withString("name", item?.name)
                    .withParcelableArrayList("products", item?.products)
                    .navigation(view.context)
            }
        }
    }
}
