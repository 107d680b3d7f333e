/*
 * Fills one list row from a stored sport record: icon, type name, start time, duration, device
 * badge, and a distance or calorie value. The binder inflates the row layout and passes the click
 * listener to each ViewHolder. bindData then sets every view from the record each time the row is
 * bound.
 */
package com.valrevo.sport.list.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ViewdelegateSportRecordBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import appstate.AppStateUtils
import user.UserManager
import text.StringFormatter
import date.DateUtils
import listener.OnItemClickListener
import sporttype.SportTypeHelper
import distance.DistanceConverter
import calorie.CalorieFormatter
import java.util.Date

class SportRecordListViewBinder : BaseItemViewBinder<DBSportRecordBean, SportRecordListViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateSportRecordBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(viewBinding: ViewdelegateSportRecordBinding, listener: OnItemClickListener<DBSportRecordBean>?) : BaseItemViewBinder.BaseViewHolder<DBSportRecordBean>(viewBinding.root, listener) {
        private val binding = viewBinding

        override fun bindData(model: DBSportRecordBean) {
            binding.ivSportIcon.setImageResource(SportTypeHelper.getIconRes(type = model.type))

            binding.tvSportType.text = SportTypeHelper.getTypeName(context = itemView.context, type = model.type)

            val dateMMMddHHmm = if (!TextUtils.isEmpty(model.dateTime)) {
                // A non-empty dateTime is parsed as "yyyy-MM-dd HH:mm:ss". If parsing fails, the
                // current time is shown instead of the record's time. An empty or null dateTime
                // uses the record's own formatMMddHHmm.
                val sourceDate = DateUtils.parse(model.dateTime ?: "", "yyyy-MM-dd HH:mm:ss")
                // Chinese locale gets month and day characters. Other locales get an abbreviated
                // month, such as "Mar05 14:30".
                DateUtils.format(sourceDate ?: Date(), if (AppStateUtils.isChinese()) "MM月dd日 HH:mm" else "MMMdd HH:mm")
            } else {
                model.formatMMddHHmm()
            }
            binding.tvDate.text = dateMMMddHHmm

            // The duration is divided by 60 before the minute label is added. With an integer
            // duration the result is truncated, so 150 shows as 2.
            binding.tvDuration.text = "${model.duration / 60}${itemView.context.getString(R.string.minute)}"

            // A positive device_id shows the watch icon. Zero or a negative id shows the phone
            // icon.
            binding.ivDeviceType.setImageResource(if (model.device_id > 0) R.mipmap.ic_device_type_watche else R.mipmap.ic_device_type_mobile)

            // These sport types show distance; all others show calories
            when (model.type) {
                48, 52, 50, 4, 54, 1001, 1002, 1004, 1006, 2000, 2001, 2007 -> {
                    val distance = model.distance
                    // The unit comes from the logged-in user and falls back to the app default
                    // when there is no login result.
                    val unit = UserManager.getLoginResult()?.unit ?: AppStateUtils.getDefaultUnit()
                    val distanceStr = StringFormatter.format("%.2f", DistanceConverter.convert(distance, unit))
                    // The unit is read again here. A value of 0 gives the km label, and any other
                    // value gives the mile label.
                    val trailing = if ((UserManager.getLoginResult()?.unit ?: AppStateUtils.getDefaultUnit()) == 0) {
                        itemView.context.getString(R.string.sport_km)
                    } else {
                        itemView.context.getString(R.string.sport_mile)
                    }
                    binding.tvValue.text = "${distanceStr}${trailing}"
                }

                else -> {
                    val cal = itemView.context.getString(R.string.kcalorie)
                    binding.tvValue.text = "${CalorieFormatter.format(model.calories)}$cal"
                }
            }
        }
    }
}
