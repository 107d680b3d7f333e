/*
 * Supplies the bottom row of the state list. onCreateViewHolder inflates its layout and passes the
 * binder's item click listener to the base view holder.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.FragmentStateItemBottomBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StateBottomItem

class BottomItemViewBinder : BaseItemViewBinder<StateBottomItem, BottomItemViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = FragmentStateItemBottomBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  class ViewHolder(viewBinding: FragmentStateItemBottomBinding, listener: ItemClickListener<StateBottomItem>?) :
      BaseViewHolder<StateBottomItem>(viewBinding.root, listener) {

    /**
     * Reads nothing from StateBottomItem, so the row shows its layout's static content.
     */
    override fun bindData(model: StateBottomItem) {
    }
  }
}
