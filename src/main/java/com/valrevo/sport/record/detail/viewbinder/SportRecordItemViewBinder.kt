/*
 * Renders one SportRecordDataItem in a multitype RecyclerView list as an icon, a title and a value
 * text. bindData picks the icon, title and value formatting by the item's type. Every branch
 * except duration builds text with a number followed by a unit, then shrinks the unit part with a
 * RelativeSizeSpan of 0.625. The span start is found by searching the built text for the unit.
 * Distance-based units depend on the logged-in user's unit setting, or on
 * AppStateUtils.defaultUnit() when there is no login result. Each holder receives the binder's
 * item click listener when it is created.
 */
package com.valrevo.sport.record.detail.viewbinder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySportRecordDataItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.sport.record.detail.bean.SportRecordDataItem
import com.valrevo.sport.record.detail.bean.SportRecordDataItem.Type
import common.AppStateUtils
import session.LoginSession
import utils.StringFormatter
import timeutils.DateUtils
import listener.OnItemClickListener
import numbers.CalorieFormatter

class SportRecordItemViewBinder : BaseItemViewBinder<SportRecordDataItem,
        SportRecordItemViewBinder.ViewHolder>() {
    /**
     * Inflates without attaching to parent, leaving attachment to the RecyclerView, and passes
     * mItemClickListener into the holder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivitySportRecordDataItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(
        val binding: ActivitySportRecordDataItemBinding,
        clickListener: OnItemClickListener<SportRecordDataItem>?,
    ) : BaseItemViewBinder.BaseViewHolder<SportRecordDataItem>(binding.root, clickListener) {

        /**
         * Each branch sets all three views, so a recycled holder shows only the current item's
         * data.
         */
        override fun bindData(model: SportRecordDataItem) {
            when (model.type) {
                Type.DURATION -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_duration)
                    binding.title.setText(R.string.sport_record_duration)
                    // The raw value is converted to Long and formatted by
                    // DateUtils.formatDuration; no span is applied.
                    val value = DateUtils.formatDuration(model.value.toLong())
                    binding.valueText.text = value
                }
                Type.CALORIES -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_calorie)
                    binding.title.setText(R.string.state_calorie_title)
                    val unit = itemView.context.getString(R.string.sport_calorie_unit)
                    // The unit is appended after the formatted number, so the unit is the tail of
                    // the text.
                    val value = StringBuilder().append(CalorieFormatter.format(model.value.toFloat())).append(unit).toString()
                    // The first match of the unit marks the span start. The span then runs to the
                    // end of the text, covering the unit only.
                    val unitStartIndex = value.indexOf(unit)
                    val spannable = SpannableString(value)
                    // A factor of 0.625 draws the unit at five eighths of the value's size, for
                    // example 16sp text with a 10sp unit.
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_PACE -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_pace)
                    binding.title.setText(R.string.sport_record_pace)
                    // A unit setting of 0 selects the km string; any other value selects the mile
                    // string.
                    val unitValue = (LoginSession.getLoginResult()?.unit ?: AppStateUtils.defaultUnit())
                    var unit: String
                    if (0 == unitValue) {
                        unit = itemView.context.getString(R.string.sport_km)
                    } else {
                        unit = itemView.context.getString(R.string.sport_mile)
                    }
                    // toInt truncates the value before it is passed to formatPace, so 330.9
                    // becomes 330.
                    val second = model.value.toInt()
                    val filter = "${DateUtils.formatPace(second)}/$unit"
                    // Searching for the slash plus the unit puts the slash inside the small span
                    // and skips any unit-like text within the pace itself.
                    val unitStartIndex = filter.indexOf("/$unit")
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_SPEED ->{
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_speed)
                    binding.title.setText(R.string.sport_record_avg_speed)
                    val unitValue = (LoginSession.getLoginResult()?.unit ?: AppStateUtils.defaultUnit())
                    var unit: String
                    if (0 == unitValue) {
                        unit = itemView.context.getString(R.string.sport_km)
                    } else {
                        unit = itemView.context.getString(R.string.sport_mile)
                    }
                    // The speed keeps two decimals, for example 8.456 becomes "8.46", followed by
                    // the unit, a slash and the hour unit.
                    val format  = StringFormatter.format("%.2f", model.value.toFloat())
                    val hour = itemView.context.getString(R.string.unit_hour)
                    val filter = "$format$unit/$hour"
                    // The span starts at the distance unit, so both units and the slash are shrunk
                    // together.
                    val unitStartIndex = filter.indexOf("$unit/$hour")
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_STEP_FREQ -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_stridefreq)
                    binding.title.setText(R.string.sport_record_stridefreq)
                    val unit = itemView.context.getString(R.string.sport_record_avg_stridefreq_unit)
                    // The cadence is shown as a whole number: 172.9 becomes 172 before the unit is
                    // appended.
                    val filter = "${model.value.toInt()}$unit"
                    val unitStartIndex = filter.indexOf(unit)
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_STEP_LEN -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_striderange)
                    binding.title.setText(R.string.sport_record_striderange)
                    val unitValue = (LoginSession.getLoginResult()?.unit ?: AppStateUtils.defaultUnit())
                    var unit: String
                    // Metric shows the stored value as whole centimetres. Imperial divides by 2.54
                    // and formats the result with CalorieFormatter. For example, 170 becomes about
                    // 66.93 before formatting.
                    var value = 0;
                    if (0 == unitValue) {
                        unit = itemView.context.getString(R.string.unit_cm)
                        value = model.value.toInt()
                    } else {
                        unit = itemView.context.getString(R.string.unit_inch)
                        // The value is truncated to Int before dividing, so 170.8 is converted as
                        // 170.
                        value = CalorieFormatter.format((model.value.toInt() / 2.54f))
                    }
                    // A slash separates the number from the unit, and the small span starts at
                    // that slash.
                    val filter = "$value/$unit"
                    val unitStartIndex = filter.indexOf("/$unit")
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.TOTAL_STEPS ->{
                    binding.icon.setImageResource(R.mipmap.sport_record_total_steps)
                    binding.title.setText(R.string.step_total_title)
                    val unit = itemView.context.getString(R.string.sport_record_total_steps_unit)
                    val filter = "${model.value.toInt()}$unit"
                    val unitStartIndex = filter.indexOf(unit)
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_HEART_RATE -> {
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_heart_rate)
                    binding.title.setText(R.string.sport_chart_avg_heartrate)
                    val format = itemView.context.getString(R.string.device_format_heart_rate)
                    // The integer is placed into the device_format_heart_rate resource with
                    // String.format, which uses the default locale.
                    val filter = String.format(format,model.value.toInt())
                    // The span start is the first position of the text left after removing
                    // the whole-number text from the formatted string.
                    val unitStartIndex = filter.indexOf(filter.replace(model.value.toInt().toString(),""))
                    // For example, if the formatted text were "72 bpm", removing "72" leaves "
                    // bpm". That text is found at index 2, so the space and the suffix are shrunk.
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }
                Type.AVG_TRAIN_FREQ ->{
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_train_freq)
                    // A few sportType codes choose a specific title; any other code falls back to
                    // the generic frequency title.
                    binding.title.setText(when(model.sportType){
                        83-> R.string.sport_record_avg_freq_hopping
                        57-> R.string.sport_record_paddling_frequency
                        else -> R.string.sport_record_freq
                    })
                    // Uses the same format resource and span rule as the heart-rate case, so the
                    // number is laid out the same way.
                    val format = itemView.context.getString(R.string.device_format_heart_rate)
                    val filter = String.format(format,model.value.toInt())
                    val unitStartIndex = filter.indexOf(filter.replace(model.value.toInt().toString(),""))
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable


                }
                Type.AVG_TRAIN_COUNT ->{
                    binding.icon.setImageResource(R.mipmap.sport_record_avg_train_count)
                    // Four sportType codes pick specific count titles; other codes use the generic
                    // total title.
                    binding.title.setText(when(model.sportType){
                        83-> R.string.sport_record_number_of_skipping_ropes
                        57-> R.string.sport_record_number_of_paddles
                        67->R.string.sport_record_number_of_boxing
                        115->R.string.sport_record_dumbbell_reps
                        else -> R.string.sport_record_total_number
                    })
                    // The count is placed into the spo_measure_count resource. The small span
                    // starts where the text left after removing the number first appears.
                    val format = itemView.context.getString(R.string.spo_measure_count)
                    val filter = String.format(format,model.value.toInt())
                    val unitStartIndex = filter.indexOf(filter.replace(model.value.toInt().toString(),""))
                    val spannable = SpannableString(filter)
                    spannable.setSpan(RelativeSizeSpan(0.625f), unitStartIndex, filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.valueText.text = spannable
                }

            }
        }
    }
}
