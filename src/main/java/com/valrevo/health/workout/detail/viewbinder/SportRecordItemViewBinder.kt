/*
 * Binds SportRecordDataItem rows in a multitype list, each showing an icon, a title and a
 * formatted value. onCreateViewHolder inflates the row layout and gives the holder the binder's
 * click listener, and bindData then switches on the item's Type. Every branch sets all three
 * views, so a recycled row keeps nothing from its previous item. Nine of the ten branches build
 * the value as number plus unit text and shrink the unit part to 0.625 of the text size with a
 * RelativeSizeSpan; duration is the only plain value. Distance units follow the logged-in user's
 * unit setting, falling back to a region flag when there is no login result or unit.
 */
package com.valrevo.health.workout.detail.viewbinder

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.format2
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySportRecordDataItemBinding
import com.valrevo.health.workout.detail.bean.SportRecordDataItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import kotlin.math.roundToInt

/**
 * 运动记录 item 列表
 */
class SportRecordItemViewBinder :
    BaseItemViewBinder<SportRecordDataItem, SportRecordItemViewBinder.ViewHolder>() {

    /**
     * attachToRoot is false because the list attaches the returned view itself; the click listener
     * is read here, once per created holder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivitySportRecordDataItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }


    /**
     * Keeps the binding to reach the icon, title and value views; the listener goes straight to
     * the base holder and is not used by bindData.
     */
    class ViewHolder(
        private val viewBinding: ActivitySportRecordDataItemBinding,
        itemClickListener: Callback<SportRecordDataItem>?
    ) : BaseItemViewBinder.BaseViewHolder<SportRecordDataItem>(viewBinding.root, itemClickListener) {


        /**
         * Picks icon, title and value text from model.type; sportType changes only the title, and
         * only for AVG_TRAIN_FREQ and AVG_TRAIN_COUNT.
         */
        override fun bindData(model: SportRecordDataItem) {

            // Each of the ten Type values has its own branch, so adding a Type needs a new branch
            // here or its rows keep the views of whatever item was bound before.
            when (model.type) {
                SportRecordDataItem.Type.DURATION -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_duration)
                    viewBinding.sportDataTitle.setText(R.string.sport_record_duration)
                    // toLong drops any fraction before formatting, and no span is applied, so the
                    // whole value keeps one size.
                    viewBinding.sportDataValue.text = DateUtils.formatDuration(model.value.toLong())
                }
                SportRecordDataItem.Type.CALORIES -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_calorie)
                    viewBinding.sportDataTitle.setText(R.string.state_calorie_title)
                    val unit = itemView.context.getString(R.string.sport_calorie_unit)
                    // Rounds to the nearest whole number, e.g. 123.6 becomes 124 and 123.4 becomes
                    // 123; a NaN value makes roundToInt throw.
                    val str = "${model.value.toFloat().roundToInt()}${unit}"
                    // The number comes first, so the first match of unit is where the unit starts,
                    // e.g. "124" plus unit puts it at index 3.
                    val unitIndex = str.indexOf(unit)
                    val spannableString = SpannableString(str)
                    // 0.625 shrinks the unit against the number, e.g. 16sp text gets a 10sp unit;
                    // the same ratio is used in every styled branch.
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_PACE -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_pace)
                    viewBinding.sportDataTitle.setText(R.string.sport_record_pace)
                    // The login result's unit wins when present, otherwise the region flag
                    // decides; 0 selects km and any other value selects miles.
                    val isKm = (UserSession.getLoginResult()?.unit
                        ?: PermissionUtils.getRegionFeatureFlag()) == 0
                    val unitStr = if (isKm) {
                        itemView.context.getString(R.string.sport_km)
                    } else {
                        itemView.context.getString(R.string.sport_mile)
                    }
                    // toInt truncates the value, e.g. 365.8 becomes 365, before it is shown as
                    // minutes and seconds; the number itself is not converted between km and
                    // miles, only the label changes.
                    val value = model.value.toInt()
                    val str = "${DateUtils.formatMinuteSecond(value.toLong())}/$unitStr"
                    // Searching for the slash together with the unit makes the small span start at
                    // the slash, so "/" and the unit are both shrunk while the time stays full
                    // size.
                    val unitIndex = str.indexOf("/$unitStr")
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_SPEED -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_speed)
                    viewBinding.sportDataTitle.setText(R.string.sport_record_avg_speed)
                    val isKm = (UserSession.getLoginResult()?.unit
                        ?: PermissionUtils.getRegionFeatureFlag()) == 0
                    val unitStr = if (isKm) {
                        itemView.context.getString(R.string.sport_km)
                    } else {
                        itemView.context.getString(R.string.sport_mile)
                    }
                    // The speed is shown as given through format2 with a two-decimal pattern; as
                    // with pace, only the unit label follows the km or mile setting.
                    val speedStr = "%.2f".format2(model.value.toFloat())
                    val timeUnit = itemView.context.getString(R.string.unit_hour)
                    val str = "$speedStr$unitStr/$timeUnit"
                    // The span covers distance unit, slash and hour unit together, e.g. if
                    // speedStr has four characters, it starts at index 4.
                    val unitIndex = str.indexOf("$unitStr/$timeUnit")
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_STEP_FREQ -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_stridefreq)
                    viewBinding.sportDataTitle.setText(R.string.sport_record_stridefreq)
                    val unit = itemView.context.getString(R.string.sport_record_avg_stridefreq_unit)
                    // toInt truncates, so a cadence of 162.9 shows as 162.
                    val str = "${model.value.toInt()}${unit}"
                    val unitIndex = str.indexOf(unit)
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_STEP_LEN -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_striderange)
                    viewBinding.sportDataTitle.setText(R.string.sport_record_striderange)
                    val isKm = (UserSession.getLoginResult()?.unit
                        ?: PermissionUtils.getRegionFeatureFlag()) == 0
                    // Both values are assigned exactly once in each branch, so the text below
                    // always has a number and a matching unit.
                    val value: Int
                    val unitStr: String
                    if (isKm) {
                        unitStr = itemView.context.getString(R.string.unit_cm)
                        value = model.value.toInt()
                    } else {
                        unitStr = itemView.context.getString(R.string.unit_inch)
                        // Converts centimetres to inches after truncating, e.g. 75.9 becomes 75,
                        // then 75 / 2.54 = 29.53 rounds to 30.
                        value = (model.value.toInt() / 2.54f).roundToInt()
                    }
                    // The span starts at the slash found below, so "/" and the length unit are
                    // drawn small after the number.
                    val str = "$value/$unitStr"
                    val unitIndex = str.indexOf("/$unitStr")
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.TOTAL_STEPS -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_total_steps)
                    viewBinding.sportDataTitle.setText(R.string.step_total_title)
                    val unitStr =
                        itemView.context.getString(R.string.sport_record_total_steps_unit)
                    // toInt truncates the step count; the unit follows the number directly and is
                    // the part that gets shrunk.
                    val str = "${model.value.toInt()}${unitStr}"
                    val unitIndex = str.indexOf(unitStr)
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_HEART_RATE -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_heart_rate)
                    viewBinding.sportDataTitle.setText(R.string.sport_chart_avg_heartrate)
                    val unitStr =
                        itemView.context.getString(R.string.device_format_heart_rate)
                    // String.format uses the default locale, whose digits need not match
                    // model.value.toInt().toString(), which is what the index step below searches
                    // for.
                    val str = String.format(unitStr, model.value.toInt())
                    // Deleting the number from str leaves the format's own text, and its index
                    // marks where the smaller span starts. For example, a format like "%d x"
                    // filled with 72 leaves " x" at index 2. This relies on the number leading the
                    // format. If the whole-number text does not appear in str, nothing is removed, the
                    // index is 0 and the span covers the whole text.
                    val unitIndex = str.indexOf(str.replace(model.value.toInt().toString(), ""))
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_TRAIN_FREQ -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_train_freq)

                    // Only this branch and AVG_TRAIN_COUNT read sportType; 57 and 83 get their own
                    // titles here and any other code uses the generic frequency title.
                    viewBinding.sportDataTitle.setText(
                        when (model.sportType) {
                            57 -> {
                                R.string.sport_record_paddling_frequency
                            }
                            83 -> {
                                R.string.sport_record_avg_freq_hopping
                            }
                            else -> {
                                R.string.sport_record_freq
                            }
                        }
                    )

                    // Uses the same format resource as the heart-rate row, so the number and its
                    // trailing text are laid out the same way.
                    val unitStr =
                        itemView.context.getString(R.string.device_format_heart_rate)
                    val str = String.format(unitStr, model.value.toInt())
                    // Same unit-index step as the heart-rate branch, with the same outcome when
                    // the number text is not found.
                    val unitIndex = str.indexOf(str.replace(model.value.toInt().toString(), ""))
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
                SportRecordDataItem.Type.AVG_TRAIN_COUNT -> {
                    viewBinding.sportDataIcon.setImageResource(R.drawable.sport_record_avg_train_count)

                    // Four sportType codes get their own count titles, 57 and 83 among them as in
                    // the frequency branch; every other code gets the generic total title.
                    viewBinding.sportDataTitle.setText(
                        when (model.sportType) {
                            67 -> {
                                R.string.sport_record_number_of_boxing
                            }
                            115 -> {
                                R.string.sport_record_dumbbell_reps
                            }
                            83 -> {
                                R.string.sport_record_number_of_skipping_ropes
                            }
                            57 -> {
                                R.string.sport_record_number_of_paddles
                            }
                            else -> {
                                R.string.sport_record_total_number
                            }
                        }

                    )

                    // The count format is filled with the truncated value and the text after the
                    // number is shrunk by the same index step as the heart-rate branch.
                    val unitStr =
                        itemView.context.getString(R.string.spo_measure_count)
                    val str = String.format(unitStr, model.value.toInt())
                    val unitIndex = str.indexOf(str.replace(model.value.toInt().toString(), ""))
                    val spannableString = SpannableString(str)
                    spannableString.setSpan(
                        RelativeSizeSpan(0.625f),
                        unitIndex,
                        str.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewBinding.sportDataValue.text = spannableString
                }
            }
        }
    }
}
