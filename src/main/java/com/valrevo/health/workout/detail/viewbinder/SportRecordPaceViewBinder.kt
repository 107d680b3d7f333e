/*
 * Binds one pace row: distance and formatted pace as text, plus a progress bar whose length is the
 * pace measured against the item's max. onCreateViewHolder inflates the row and passes the
 * binder's click listener to ViewHolder; bindData then fills the views from SportRecordPaceItem.
 * The showTag flag drives both the bar background and the tag, so the two are shown or hidden
 * together.
 */
package com.valrevo.health.workout.detail.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.date.DateUtils
import app.ext.setInvisibleIf
import com.valrevo.databinding.ActivitySportRecordPaceItemBinding
import com.valrevo.health.workout.detail.bean.SportRecordPaceItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class SportRecordPaceViewBinder :
    BaseItemViewBinder<SportRecordPaceItem, SportRecordPaceViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivitySportRecordPaceItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }


    class ViewHolder(
        private val viewBinding: ActivitySportRecordPaceItemBinding,
        itemClickListener: Callback<SportRecordPaceItem>?
    ) : BaseItemViewBinder.BaseViewHolder<SportRecordPaceItem>(
        viewBinding.root,
        itemClickListener
    ) {


        override fun bindData(model: SportRecordPaceItem) {

            // setInvisibleIf gets true when showTag is false, for the background bar here and the
            // tag below.
            viewBinding.barProgressBg.setInvisibleIf(!model.showTag)

            viewBinding.tvTag.setInvisibleIf(!model.showTag)


            viewBinding.tvDistance.text = model.distance.toString()
            viewBinding.tvPace.text = DateUtils.formatMinuteSecond(model.pace).toString()

            // The bar's share is pace over max, e.g. pace 300 with max 600 fills half; with the
            // default max of 100, any pace above 100 fills it.
            viewBinding.barProgress.progress = model.pace.toInt()
            viewBinding.barProgress.max = model.max.toInt()

        }
    }
}
