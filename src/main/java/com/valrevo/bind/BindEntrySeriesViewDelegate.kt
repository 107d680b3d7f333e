/*
 * Renders each Series as a row with its name and the image of its first product. Tapping a row
 * routes to the bind search guide page with the series name and product list. The holder keeps the
 * bound Series, so the click listener, set once when the holder is created, uses whichever item
 * was bound last.
 */
package com.valrevo.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import com.valrevo.bind.selectproduct.Series
import com.valrevo.databinding.ActivityBindEntrySeriesItemBinding
import ArouterHelper.RouteNavigator
import app.ext.loadImage

class BindEntrySeriesViewDelegate : ItemViewDelegate<Series, BindEntrySeriesViewDelegate.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until the first bind, in which case the route would get a null name and null
         * products.
         */
        var series: Series? = null
        val tvText: TextView = itemView.findViewById(R.id.tv_text)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

        init {
            itemView.setOnClickListener {
                selectPosition(this, it)
            }
        }

        companion object {
            /**
             * 点击系列条目
             * @param holder 选中对象
             * @param view 当前视图
             */
            private fun selectPosition(holder: ViewHolder, view: View) {
                //跳转绑定引导页面
                RouteNavigator.getInstance()
                    .build("/bind/bind/search/guide/activity")
                    .withString("name", holder.series?.name)
                    .withParcelableArrayList("products", holder.series?.products)
                    .navigation(view.context)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ActivityBindEntrySeriesItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Series) {
        holder.tvText.text = item.name
        holder.series = item
        // With no products, no first product or no image URL, the icon is left as it was.
        item.products?.let {
            it.firstOrNull()?.imgUrl?.let { url ->
                holder.ivIcon.loadImage(url)
            }
        }
    }
}
