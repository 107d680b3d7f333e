/*
 * Draws one Series row in the series list and opens the search guide when the row is tapped.
 * onBindViewHolder shows the series name and keeps the item in the holder. Because of this, the
 * click listener, set once when the holder is created, reads whichever series is bound to that row
 * at the moment of the tap.
 */
package com.valrevo.bind.selectproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSeriesItemBinding

class SeriesViewDelegate : ItemViewDelegate<Series, SeriesViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Series) {
        holder.title.text = item.name
        holder.series = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            ActivityBindSeriesItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null until the first bind. A tap before that sends a null name and a null product list.
         */
        var series:Series? = null

        val title: TextView = itemView.findViewById(R.id.tv_text)

        init {
            itemView.setOnClickListener { v ->
                onItemClicked(this, v)
            }
        }

        private fun onItemClicked(holder: ViewHolder, view: View) {
            // The guide screen gets the series name and its product list as route extras.
            ARouter.getInstance().build("/bind/bind/search/guide/activity")
                .withString("name", holder.series?.name)
                .withParcelableArrayList("products", holder.series?.products)
                .navigation(view.context)
        }

    }

}
