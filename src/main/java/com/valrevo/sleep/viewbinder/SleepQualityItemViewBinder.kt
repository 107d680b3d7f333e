/*
 * Renders one row of a sleep-quality detail list. The binder inflates the row layout, and its view
 * holder fills in a metric name, a value and a colored tag from a SleepQualityItem. The item's
 * type, from 1 to 5, picks the metric. Its tag picks the tag's text, text color and outline
 * background, and the same tag number means different things for different types. The range given
 * to the constructor switches most names between the single-day wording, when it equals "day", and
 * the averaged wording otherwise.
 */
package com.valrevo.sleep.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepItemScoreBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.sleep.bean.SleepQualityItem

import app.ext.ViewUtils

import listener.OnItemClickListener

/**
 *
 * desc   : 数据细节类型 item
 */
class SleepQualityItemViewBinder(val range: String) :
    BaseItemViewBinder<SleepQualityItem, SleepQualityItemViewBinder.ViewHolder>() {

    /**
     * An inner class, so bindData can read the outer binder's range. It hands the root view and
     * the optional listener to BaseViewHolder.
     */
    inner class ViewHolder(
        viewBinding: FragmentSleepItemScoreBinding,
        listener: OnItemClickListener<SleepQualityItem>?
    ) : BaseViewHolder<SleepQualityItem>(viewBinding.root, listener) {
        /**
         * Set once in init and reused on every bind. Because holders are reused for other items,
         * each type branch overwrites the name, the value and all three tag properties, so no
         * styling is left over from the previous item.
         */
        private val binding: FragmentSleepItemScoreBinding

        init {
            binding = viewBinding

            // 箭头与标签的点击交给整个 item 处理
            ViewUtils.setClickListener(binding.ivTypeArrow) {
                // performClick runs whatever click handling is registered on the root view. A tap
                // on the arrow therefore counts as a tap on the row, with no listener needed here.
                binding.root.performClick()
            }

            ViewUtils.setClickListener(binding.tvTypeTag) {
                binding.root.performClick()
            }
        }

        /**
         * Dispatches on model.type. A type outside 1 to 5 matches no branch and leaves the views
         * exactly as the previous bind left them.
         */
        override fun bindData(model: SleepQualityItem) {
            val ctx = binding.root.context
            when (model.type) {
                1 -> {
                    // Only the exact string "day" gives the per-day label; any other range value
                    // gets the averaged label.
                    binding.tvTypeName.text =
                        if (range == "day") ctx.getString(R.string.sleep_latency) else ctx.getString(R.string.avg_sleep_latency)
                    // The raw string is shown with no unit or parsing, so any text is accepted
                    // here. An empty value shows "--".
                    binding.tvTypeValue.text = if (model.value.isNotEmpty()) {
                        model.value
                    } else {
                        "--"
                    }

                    // Type 1 handles tags 1 and 2 only. Any other tag, including 0 or 3, falls to
                    // the gray no-data look.
                    when (model.tag) {
                        //数据为正常 为绿色
                        1 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.green_1CDE35))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //数据过多 为红色
                        2 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_late)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.red_FD0A0A))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                        }
                        //数据不足 灰色
                        else -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.gray_CCCCCC))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                2 -> {
                    // Same day-versus-average choice as type 1, applied to the duration label.
                    binding.tvTypeName.text =
                        if (range == "day") ctx.getString(R.string.sleep_duration) else ctx.getString(R.string.avg_sleep_duration)

                    // Stays empty when there is no value. The emptiness check below then shows
                    // "--" instead of an empty string.
                    var time = ""
                    if (model.value.isNotEmpty()) {
                        // The value is treated as whole minutes and split with / and %: "450"
                        // gives hours 7 and minute 30, which fill the format string in that order.
                        // The value must parse as an Int, otherwise toInt throws
                        // NumberFormatException.
                        val hours = model.value.toInt() / 60
                        val minute = model.value.toInt() % 60
                        time = String.format(
                            ctx.getString(R.string.sleep_item_time),
                            hours,
                            minute
                        )
                    }
                    // Repeats the emptiness test from above, so the formatted time is shown only
                    // when a value was present.
                    binding.tvTypeValue.text = if (model.value.isNotEmpty()) {
                        time
                    } else {
                        "--"
                    }

                    // Here tag 2 means too little sleep (red) and tag 3 means too much (yellow).
                    // The color resources also differ from type 1's.
                    when (model.tag) {
                        //数据为正常 为绿色
                        1 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_sufficient_sleeping)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //数据不足 红色
                        2 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_undersleep)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_high))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                        }
                        //多
                        3 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_hypersomnia)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //不做处理 灰色
                        else -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                3 -> {
                    // Same range rule as the types above, applied to the deep-sleep ratio label.
                    binding.tvTypeName.text =
                        if (range == "day") ctx.getString(R.string.sleep_deepsleep_ratio) else ctx.getString(R.string.avg_deepsleep_ratio)
                    // The && stops at an empty string, so toInt only runs on non-empty values.
                    // "25" shows "25%", while "0" or a negative number shows "--", so a zero ratio
                    // reads as no data.
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        model.value + "%"
                    } else {
                        "--"
                    }
                    // Tags 2 and 3 share the yellow style and differ only in their text; any other
                    // tag is gray.
                    when (model.tag) {
                        //正常 绿色
                        1 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //偏低 黄色
                        2 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_lower)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //过高 黄色
                        3 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }

                        else -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                4 -> {
                    // The same day-versus-average choice, written as an if/else instead of an
                    // expression.
                    if (range == "day"){
                        binding.tvTypeName.text = ctx.getString(R.string.sleep_lightsleep_ratio)
                    }else{
                        binding.tvTypeName.text = ctx.getString(R.string.avg_lightsleep_ratio)
                    }
                    // Same rule as type 3: a percent sign is added only to positive integers, and
                    // an empty or non-positive value shows "--".
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        model.value + "%"
                    } else {
                        "--"
                    }
                    // For this type tag 2 means higher, while for type 3 it means lower. Tag 3 is
                    // not handled here and turns gray.
                    when (model.tag) {
                        //正常 绿色
                        1 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //偏高 黄色
                        2 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }

                        else -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                5 -> {
                    // This type uses one label whatever the range is.
                    binding.tvTypeName.text = ctx.getString(R.string.sleep_eyemove_ratio)
                    // Same positive-integer rule as types 3 and 4. A non-numeric non-empty value
                    // makes toInt throw.
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        model.value + "%"
                    } else {
                        "--"
                    }
                    // The same tag mapping as type 4: 1 is green, 2 is yellow with the higher
                    // text, and everything else is gray.
                    when (model.tag) {
                        //正常 绿色
                        1 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //偏高 黄色
                        2 -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        else -> {
                            binding.tvTypeTag.text = ctx.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(ctx.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }

                }
            }
        }

    }

    /**
     * Creates a holder when the list needs a new row. The parent is passed only for layout
     * parameters, with attachToParent false, so the inflated view is returned unattached and added
     * to the parent by the list itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentSleepItemScoreBinding.inflate(inflater, parent, false)
        // Every holder gets the binder's current mItemClickListener at creation, so this listener
        // is read at creation time rather than at bind time.
        return ViewHolder(binding, mItemClickListener)
    }


}
