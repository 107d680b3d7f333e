/*
 * Inflates a fixed layout for a SportRecordPaceMore row and binds nothing to it, since the model
 * has no fields. onCreateViewHolder creates the binding and hands it with the binder's click
 * listener to ViewHolder, which passes only the root view and listener to its base. bindData is
 * left empty, so the row's contents come only from the layout.
 */
package com.valrevo.health.workout.detail.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ActivitySportRecordPaceItemMoreBinding
import com.valrevo.health.workout.detail.bean.SportRecordPaceMore
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class SportRecordPaceMoreViewBinder :
    BaseItemViewBinder<SportRecordPaceMore, SportRecordPaceMoreViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
            ActivitySportRecordPaceItemMoreBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(
        viewBinding: ActivitySportRecordPaceItemMoreBinding,
        itemClickListener: Callback<SportRecordPaceMore>?
    ) : BaseItemViewBinder.BaseViewHolder<SportRecordPaceMore>(
        viewBinding.root,
        itemClickListener
    ) {


        override fun bindData(model: SportRecordPaceMore) {

        }
    }
}
