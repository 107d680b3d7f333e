/*
 * Feeds a banner carousel from a list of BannerResp items. The banner library calls onCreateHolder
 * to inflate a view-bound item, then onBindView for each position. onBindView loads the item's
 * picturePath into the guideImg view with a placeholder, then passes the item to the holder.
 */
package com.valrevo.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImageWithPlaceholder
import com.valrevo.databinding.FragmentDeviceBannerItemBinding
import com.valrevo.http.bean.BannerResp
import com.youth.banner.adapter.BannerAdapter

class RotationAdapter(items: List<BannerResp>) :
    BannerAdapter<BannerResp, RotationAdapter.ItemHolder>(items) {

    override fun onBindView(holder: ItemHolder, data: BannerResp, position: Int, size: Int) {
        val imgUrl = holder.binding.guideImg
        imgUrl.loadImageWithPlaceholder(data.picturePath)
        holder.bindData(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // The view is not attached here because the banner's RecyclerView attaches holder views
        // itself.
        val binding = FragmentDeviceBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: FragmentDeviceBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: BannerResp) {

        }
    }
}
