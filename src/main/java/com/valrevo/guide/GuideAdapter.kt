/*
 * Banner adapter that inflates one guide page per GuideItem and fills its image, title and
 * description from the item's resource ids.
 */
package com.valrevo.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityGuideBannerBinding
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.youth.banner.adapter.BannerAdapter

class GuideAdapter(dataList: List<GuideItem>) :
    BannerAdapter<GuideItem, GuideAdapter.ItemHolder>(dataList) {

    /**
     * Each lookup goes through the holder's ViewHolder and is skipped when the id is absent from
     * the layout; titleRes and descRes are string resources resolved with the item view's context.
     */
    override fun onBindView(holder: ItemHolder, data: GuideItem, position: Int, size: Int) {
        val context = holder.rootView.context
        holder.viewHolder.getView<ImageView>(R.id.guideImg)?.setImageResource(data.imgRes)
        holder.viewHolder.getView<TextView>(R.id.guideTitle)?.text =
            context.getString(data.titleRes)
        holder.viewHolder.getView<TextView>(R.id.guideContent)?.text =
            context.getString(data.descRes)
        // 绑定数据到holder
        holder.bindItem(data)

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // attachToRoot is false because the banner adds the returned view itself, and parent is
        // still passed so layout params come from it.
        val viewBinding =
            ActivityGuideBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(viewBinding.root)
    }
    // 定义ViewHolder来持有item的视图
    inner class ItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val viewHolder: ViewHolder = ViewHolder.create(rootView)

        fun bindItem(item: GuideItem) {
        }
    }

}
