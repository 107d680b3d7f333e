/*
 * Supplies the edit row of the state list. onCreateViewHolder inflates its layout and hands the
 * binder's item click listener to the base view holder.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.FragmentStateItemEditBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StateEditItem

class EditItemViewBinder : BaseItemViewBinder<StateEditItem, EditItemViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = FragmentStateItemEditBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  class ViewHolder(viewBinding: FragmentStateItemEditBinding, listener: ItemClickListener<StateEditItem>?) :
      BaseViewHolder<StateEditItem>(viewBinding.root, listener) {

    /**
     * Reads nothing from StateEditItem, so the row displays its inflated layout unchanged.
     */
    override fun bindData(model: StateEditItem) {
    }
  }
}
