/*
 * Binds each Product to a row showing its name and image, and sends a tap to the device search
 * screen. onBindViewHolder stores the bound Product in the holder, and the click listener, set
 * once in the holder's init, reads it at tap time.
 */
package com.valrevo.bind.selectproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import utils.isConnected
import app.ext.loadImage
import utils.showNoNetworkToast

class SelectProductViewDelegate : ItemViewDelegate<Product, SelectProductViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Product) {
        holder.text.text = item.name
        val url = item.imgUrl
        // A null or empty imgUrl falls back to the bundled watch image instead of loading one.
        if (url.isNullOrEmpty()) {
            holder.image?.setImageResource(R.mipmap.select_device_watch)
        } else {
            holder.image?.loadImage(url)
        }
        holder.product = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_bind_select_product_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val text: TextView = itemView.findViewById(R.id.tv_text)

        /**
         * Nullable, so binding still works for a layout without this view; the image calls are
         * then skipped.
         */
        val image: ImageView? = itemView.findViewById(R.id.imageView)

        var product: Product? = null

        init {
            itemView.setOnClickListener {
                // Navigates only when connected, passing the product's prefix and the product
                // itself; product is set by onBindViewHolder before the row can be tapped.
                if (isConnected(it.context)) {
                    ARouter.getInstance().build("/bind/search/activity")
                        .withString("prefix", product!!.prefix)
                        .withParcelable("product", product)
                        .navigation(it.context)
                } else {
                    showNoNetworkToast(it.context)
                }
            }
        }
    }
}
