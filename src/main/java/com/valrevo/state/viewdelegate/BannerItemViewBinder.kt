/*
 * Binds a banner row that pages through BannerItemCard entries. bindData wraps the item's cards in
 * an ItemAdapter and installs it on the banner with a lifecycle observer and a line indicator.
 * Card taps flow from the adapter's listener to the callback set through setOnCardClickListener,
 * which is separate from the row-level item click listener.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.FragmentStateItemBannerBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.BannerItem
import com.valrevo.state.bean.BannerItemCard
import com.youth.banner.indicator.RoundLinesIndicator

class BannerItemViewBinder(val owner: LifecycleOwner) : BaseItemViewBinder<BannerItem, BannerItemViewBinder.ViewHolder>() {
  /**
   * Read when a card is tapped, not at bind time, so setting it after rows are bound still takes
   * effect.
   */
  private var onCardClickListener: ((card: BannerItemCard) -> Unit)? = null

  fun setOnCardClickListener(listener: (card: BannerItemCard) -> Unit) {
    onCardClickListener = listener
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = FragmentStateItemBannerBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  inner class ViewHolder(viewBinding: FragmentStateItemBannerBinding, listener: ItemClickListener<BannerItem>?) :
    BaseViewHolder<BannerItem>(viewBinding.root, listener) {
    private val binding: FragmentStateItemBannerBinding = viewBinding

    override fun bindData(model: BannerItem) {
      // A null items list is replaced with an empty list before the adapter is built.
      val adapter = ItemAdapter(model.items ?: emptyList()).apply {
        // Null cards reported by the adapter are dropped, and nothing happens if no card callback
        // is set.
        listener = { card -> card?.let { onCardClickListener?.invoke(it) } }
      }
      binding.banner.apply {
        // Uses the constructor's LifecycleOwner, which is why ViewHolder is an inner class.
        addBannerLifecycleObserver(this@BannerItemViewBinder.owner)
        setIndicator(RoundLinesIndicator(itemView.context))
        setAdapter(adapter)
      }
    }
  }
}
