/*
 * Supplies the view holder for the active card group row. onCreateViewHolder inflates its layout
 * and passes the binder's item click listener to the base view holder.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.FragmentStateItemActiveCardGroupBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.ActiveCardGroup

class ActiveCardItemViewBinder : BaseItemViewBinder<ActiveCardGroup, ActiveCardItemViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = FragmentStateItemActiveCardGroupBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  inner class ViewHolder(viewBinding: FragmentStateItemActiveCardGroupBinding, listener: ItemClickListener<ActiveCardGroup>?) :
      BaseViewHolder<ActiveCardGroup>(viewBinding.root, listener) {

    /**
     * Sets no views from the ActiveCardGroup, so the row shows only what its inflated layout
     * defines.
     */
    override fun bindData(item: ActiveCardGroup) {
    }
  }
}
