/*
 * Feeds tip cards into a banner carousel, filling icon, title, description and button text
 * according to each card's type. A tap on the button passes the holder's current card to the
 * adapter-wide listener.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.visible
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStateItemBannerCardBinding
import com.valrevo.state.bean.BannerItemCard
import com.youth.banner.adapter.BannerAdapter

class ItemAdapter(items: List<BannerItemCard>) : BannerAdapter<BannerItemCard, ItemAdapter.ItemHolder>(items) {
    var listener: ((BannerItemCard?) -> Unit)? = null

    inner class ItemHolder(val viewBinding: FragmentStateItemBannerCardBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Set in onBindView, so the click handler, created once per holder, reports whichever card
         * the holder shows now; it stays null until the first bind.
         */
        var card: BannerItemCard? = null

        init {
            viewBinding.goText.setOnSingleClickListener {
                listener?.invoke(card)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val viewBinding = FragmentStateItemBannerCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(viewBinding)
    }

    override fun onBindView(holder: ItemHolder, data: BannerItemCard, position: Int, size: Int) {
        holder.card = data
        // Each branch sets description visibility explicitly because a recycled holder may carry
        // the other type's state. Any other type falls to else and keeps whatever the holder last
        // showed, apart from card.
        when (data.type) {
            BannerItemCard.Type.NotificationEnableTip -> {
                holder.viewBinding.icon.setBackgroundResource(R.drawable.banner_notification_ico)
                holder.viewBinding.title.setText(R.string.state_notification_permission_disable)
                holder.viewBinding.description.setText(R.string.state_notification_permission_disable_desc)
                holder.viewBinding.goText.setText(R.string.enable)
                holder.viewBinding.description.visible()
            }
            BannerItemCard.Type.FirmwareUpdateTip -> {
                holder.viewBinding.icon.setBackgroundResource(R.drawable.banner_fw_watch_ico)
                holder.viewBinding.title.setText(R.string.fw_update_available)
                holder.viewBinding.goText.setText(R.string.upgrade)
                holder.viewBinding.description.gone()
            }
            else -> {}
        }
    }
}
