/*
 * Fills one workout record row in a multitype list from a DBSportRecordBean. onCreateViewHolder
 * inflates the row and passes the binder's click listener to the holder. bindData then sets the
 * sport icon and name, the start time, the duration, the source device icon and one value. That
 * value is a distance with a km or mile label for the listed type codes, and calories for every
 * other type.
 */
package com.valrevo.health.workout.list.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.format2
import app.gps.UnitConverter
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ViewdelegateSportRecordBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.date.MathUtils
import sporttype.mapping.SportTypeMapper
import java.util.Date

class SportRecordListViewBinder :
    BaseItemViewBinder<DBSportRecordBean, SportRecordListViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val viewBinding = ViewdelegateSportRecordBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ViewdelegateSportRecordBinding,
        itemClickListener: Callback<DBSportRecordBean>?
    ) : BaseItemViewBinder.BaseViewHolder<DBSportRecordBean>(viewBinding.root, itemClickListener) {

        override fun bindData(model: DBSportRecordBean) {
            // Icon and name both come from SportTypeMapper keyed by model.type; the name call also
            // receives whether device_id is 0.
            viewBinding.icon.setImageResource(SportTypeMapper.getDrawableId(model.type))
            viewBinding.typeName.text =
                SportTypeMapper.getSportName(itemView.context, model.type, model.device_id == 0L)
            // A non-empty dateTime is parsed as yyyy-MM-dd HH:mm:ss and reformatted with a Chinese
            // or a non-Chinese pattern chosen by language. If parsing returns null, the current
            // time is shown instead. A null or empty dateTime uses the bean's own formatMMddHHmm.
            viewBinding.time.text = if (!TextUtils.isEmpty(model.dateTime)) {
                DateUtils.formatWithPattern(
                    DateUtils.parseDateWithFormat(model?.dateTime ?: "", "yyyy-MM-dd HH:mm:ss")
                        ?: Date(),
                    if (PermissionUtils.isChineseLanguage()) "MM月dd日 HH:mm" else "MMMdd HH:mm"
                )
            } else {
                model.formatMMddHHmm()
            }
            // Duration is divided by 60 and the localized minute string is appended straight after
            // the number.
            viewBinding.duration.text =
                "${model.duration / 60}${itemView.context.getString(R.string.minute)}"
            // Any positive device_id shows the watch icon; zero or a negative id shows the mobile
            // icon.
            viewBinding.deviceIcon.setImageResource(
                if (model.device_id > 0) R.drawable.ic_device_type_watche else R.drawable.ic_device_type_mobile
            )

            // Distance-based sport types show the distance, all others show calories
            if (
                model.type == 48
                || model.type == 52
                || model.type == 50
                || model.type == 4
                || model.type == 54
                || model.type == 1001
                || model.type == 1002
                || model.type == 1004
                || model.type == 1006
                || model.type == 2000
                || model.type == 2001
                || model.type == 2007
            ) {
                val distance = model.distance
                // With no login result, the conversion follows regionFeatureFlag, as the label does.
                val unit = UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
                val miles = UnitConverter.toMiles(distance, unit)
                val km = "%.2f".format2(miles)
                // Elvis binds tighter than ==, so this reads (unit ?: regionFeatureFlag) == 0.
                // Without a login result, the label follows regionFeatureFlag, as the conversion
                // does.
                val shortUnit = if (UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag() == 0) {
                    itemView.context.getString(R.string.sport_km)
                } else {
                    itemView.context.getString(R.string.sport_mile)
                }
                // Number and unit label are joined with no space between them.
                viewBinding.value.text = km + shortUnit

            } else {
                // Every type not in the list above shows calories formatted by MathUtils, with the
                // kcalorie string appended.
                val shortUnit = itemView.context.getString(R.string.kcalorie)
                viewBinding.value.text =
                    MathUtils.formatCalories(model.calories) + shortUnit
            }
        }
    }
}
