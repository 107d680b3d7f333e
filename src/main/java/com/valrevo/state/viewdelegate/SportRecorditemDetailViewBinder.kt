/*
 * Binds a stored sport record into a list row. The record's type sets the icon and name, its
 * duration is formatted, and one value slot shows either distance or calories. bindData picks
 * showDistance or showCalories from the type code to fill that slot. Both helpers write the same
 * pair of text views, so the last call decides what the row shows. Distance formatting reads the
 * unit setting from the login session at bind time, so a rebound row follows the current setting.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.format2
import app.gps.UnitConverter
import app.date.MathUtils
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentStateItemSportrecordDetailBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import sporttype.mapping.SportTypeMapper

class SportRecorditemDetailViewBinder : BaseItemViewBinder<DBSportRecordBean,SportRecorditemDetailViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemSportrecordDetailBinding.inflate(inflater, parent, false)
        return ViewHolder(binding,onItemClickListener)
    }

    inner class ViewHolder(private val viewBinding: FragmentStateItemSportrecordDetailBinding, callback: Callback<DBSportRecordBean>?) : BaseViewHolder<DBSportRecordBean>(viewBinding.root,callback) {
        override fun bindData(record: DBSportRecordBean) {
            viewBinding.run {
                ivSportType.setImageResource(SportTypeMapper.getDrawableId(record.type))
                // The last argument is true only when the record's device_id is 0.
                tvSportType.text = SportTypeMapper.getSportName(itemView.context, record.type, record.device_id==0.toLong())
                tvSportDur.text = DateUtils.formatDuration(record.duration)
                // The listed type codes, and 48 and 50, always show distance. Code 49 shows
                // distance only when the stored distance is above 0, so a record with 0 falls back
                // to calories. Every other code shows calories.
                when (record.type) {
                    1, 2, 4, 5, 52, 54, 1004, 1006, 2007, 1001, 1002, 2000, 2001 -> {
                        showDistance(record.distance)
                    }
                    49 -> {
                        if (record.distance > 0) {
                            showDistance(record.distance)
                        }else{
                            showCalories(record.calories)
                        }
                    }
                    48,50 -> {
                        showDistance(record.distance)
                    }
                    else -> {
                        showCalories(record.calories)
                    }
                }
            }
        }

        /**
         * Reuses the distance views rather than separate calorie views, putting the formatted
         * calorie value and the kilocalorie unit label in the same slot.
         */
        fun showCalories(calories:Float){
            val unitStr = itemView.context.getString(R.string.kcalorie)
            viewBinding.run { 
                tvSportDistance.text = MathUtils.formatCalories(calories).toString()
                tvSportDistanceUnit.text = unitStr
            }
        }
        
        fun showDistance(distance:Long){
            // The unit comes from the login result. When there is no login result or its unit is
            // null, it comes from the region flag instead. The converted value is rounded to two
            // decimals.
            val distance = "%.2f".format2(UnitConverter.toMiles(distance, UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()))
            // Repeats the lookup above so the label matches the conversion: 0 selects the
            // kilometre label and any other value the mile label.
            val unitStr = if ((UserSession.getLoginResult()?.unit?:PermissionUtils.getRegionFeatureFlag())==0) itemView.context.getString(R.string.sport_km) else itemView.context.getString(R.string.sport_mile)
            viewBinding.run {
                tvSportDistance.text = distance
                tvSportDistanceUnit.text = unitStr
            }
        }
    }
}
