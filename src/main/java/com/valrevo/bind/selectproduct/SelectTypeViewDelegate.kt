/*
 * Renders each ReadyListener as a text row and, on tap, opens the product selection screen with
 * the item's id under "type_id", the extra SelectProductActivity reads into typeId. It reuses the
 * product row layout and fills only its text view.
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
import model.ReadyListener

class SelectTypeViewDelegate : ItemViewDelegate<ReadyListener, SelectTypeViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ReadyListener) {
        holder.text.text = item.name
        // Kept so the click listener set in init knows which item this recycled row currently
        // shows.
        holder.type = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_bind_select_product_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val text: TextView = itemView.findViewById(R.id.tv_text)

        var type: ReadyListener? = null

        init {
            itemView.setOnClickListener {
                ARouter.getInstance().build("/bind/selectproduct/activity")
                    .withInt("type_id", type!!.id)
                    .navigation(it.context)
            }
        }
    }
}
