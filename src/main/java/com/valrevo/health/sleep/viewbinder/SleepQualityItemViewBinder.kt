/*
 * Renders one sleep-quality row per SleepQualityItem in a multitype list: a title, a formatted
 * value and a coloured status tag. Tapping the arrow or the tag opens an explanation screen.
 * onCreateViewHolder inflates the row and passes the base class's item click listener to a
 * ViewHolder. bindData then fills the views from the model's type, value and tag. The arrow
 * listener, installed once in init, reads the holder's current item only when a tap happens. The
 * range string given to the constructor is shared by every holder through the inner class, and it
 * chooses between single-day titles and averaged titles.
 */
package com.valrevo.health.sleep.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepItemScoreBinding
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.alibaba.android.arouter.launcher.ARouter

/**
 * range is compared only with "day" in bindData; any other string, including an empty one, makes
 * the latency, duration, deep and light rows use their averaged title strings.
 */
class SleepQualityItemViewBinder(val range: String) :
    BaseItemViewBinder<SleepQualityItem, SleepQualityItemViewBinder.ViewHolder>() {

    /**
     * Each call builds a fresh binding and holder; the listener comes from onItemClickListener in
     * BaseItemViewBinder and may be null, which the holder's constructor accepts.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false because the list attaches the returned row itself; passing
        // parent still lets the layout's root params resolve against it.
        val binding = FragmentSleepItemScoreBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    /**
     * Declared inner so bindData can read the outer binder's range; each holder therefore keeps a
     * reference to the binder that created it.
     */
    inner class ViewHolder(
        private val binding: FragmentSleepItemScoreBinding, itemClickListener: ItemClickListener<SleepQualityItem>?
    ) : BaseViewHolder<SleepQualityItem>(binding.root, itemClickListener) {

        init {
            // The listener is set once per holder, not per bind. Because it reads item when the
            // tap happens, it always describes whatever model is currently bound rather than the
            // one present at construction.
            binding.ivTypeArrow.setOnSingleClickListener {
                // item?.type is matched both against Type constants and against the integer
                // literals 3, 4 and 5, and it is later passed to withInt, so type is an Int here.
                // A null item or any unmatched type yields "--".
                val param = when (item?.type) {
                    SleepQualityItem.Type.SleepLatency -> {
                        // A non-empty value is passed through unchanged, with no unit added. Null
                        // or empty gives "--", so the string template always produces a non-null
                        // string for this case.
                        val sbTime = if (item?.value?.isNotEmpty() == true) {
                            item?.value
                        } else {
                            "--"
                        }
                        "$sbTime"
                    }

                    // Duration is forwarded as the raw value string, without the hours and minutes
                    // formatting used in bindData.
                    SleepQualityItem.Type.SleepDuration -> {
                        item?.value
                    }

                    3, 4, 5 -> {
                        // Same rule as the percentage rows in bindData: "23" gives "23%", while
                        // "0", a negative number or an empty value gives "--".
                        if (item?.value?.isNotEmpty() == true && (item?.value?.toInt() ?: 0) > 0) {
                            "${item?.value}" + "%"
                        } else {
                            "--"
                        }
                    }

                    else -> {
                        "--"
                    }
                }
                // The type code is sent as web_type, falling back to 0 when item is null, and the
                // formatted text is sent as web_param to the "/sleep_explain/activity" route.
                // Navigation uses the holder's context.
                ARouter.getInstance().build("/sleep_explain/activity").withInt("web_type", item?.type ?: 0)
                    .withString("web_param", param).navigation(context)
            }
            // Tapping the tag simulates a click on the arrow, so both views share one routing path
            // and the parameter logic lives only in the arrow listener.
            binding.tvTypeTag.setOnSingleClickListener {
                binding.ivTypeArrow.performClick()
            }
        }

        /**
         * Each type branch sets the title, the value and all three tag properties: text, text
         * colour and background. Because every tag branch, including the else branch, writes all
         * three, a reused holder does not keep the previous row's tag styling. A type outside the
         * five listed cases sets nothing at all.
         */
        override fun bindData(model: SleepQualityItem) {
            val context = binding.root.context
            when (model.type) {
                // 入睡时长
                SleepQualityItem.Type.SleepLatency -> {
                    binding.tvTypeTitle.text =
                        if (range == "day") context.getString(R.string.sleep_latency) else context.getString(R.string.avg_sleep_latency)
                    // Latency shows its value text as given, with no parsing; only an empty string
                    // is replaced by "--".
                    binding.tvTypeValue.text = if (model.value.isNotEmpty()) {
                        "${model.value}"
                    } else {
                        "--"
                    }

                    // Latency tag codes are 1 for normal (green) and 2 for late (red). Every other
                    // code, including 0, shows the no-data label in grey.
                    when (model.tag) {
                        //Normal
                        1 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.green_1CDE35))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //Late
                        2 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_late)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.red_FD0A0A))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                        }
                        //None
                        else -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.gray_CCCCCC))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                // 睡眠时长
                SleepQualityItem.Type.SleepDuration -> {
                    binding.tvTypeTitle.text =
                        if (range == "day") context.getString(R.string.sleep_duration) else context.getString(R.string.avg_sleep_duration)
                    binding.tvTypeValue.text = if (model.value.isNotEmpty()) {
                        // The value is whole minutes split into hours and remainder: "450" gives
                        // 450 / 60 = 7 and 450 % 60 = 30, which are substituted into the
                        // sleep_item_time format. Unlike the percentage rows, "0" is shown (as 0
                        // and 0) rather than "--".
                        String.format(context.getString(R.string.sleep_item_time), model.value.toInt() / 60, model.value.toInt() % 60)
                    } else {
                        "--"
                    }

                    // Duration uses its own code meanings: 1 is sufficient (green), 2 is
                    // undersleep (red) and 3 is hypersomnia (yellow). The same numbers mean
                    // different things for the other types, so each when must be read with its
                    // type.
                    when (model.tag) {
                        //Hypersomnia
                        3 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_hypersomnia)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //Insufficient Sleeping
                        2 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_undersleep)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_high))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_red_radius_20)
                        }
                        //Sufficient Sleeping
                        1 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_sufficient_sleeping)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //None
                        else -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                // 深睡时长占比
                SleepQualityItem.Type.DeepSleepRatio -> {
                    binding.tvTypeTitle.text =
                        if (range == "day") context.getString(R.string.sleep_deepsleep_ratio) else context.getString(R.string.avg_deepsleep_ratio)
                    // Ratio rows show "--" for an empty value or for any value that is not above
                    // zero. For example, "18" becomes "18%" and "0" becomes "--".
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        "${model.value}" + "%"
                    } else {
                        "--"
                    }

                    // Deep sleep distinguishes lower (2) and higher (3), and both share the yellow
                    // middle styling. Code 1 is normal (green), and anything else falls back to no
                    // data.
                    when (model.tag) {
                        //Normal
                        1 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //Lower
                        2 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_lower)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //Higher
                        3 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //None
                        else -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                // 浅睡时长占比
                SleepQualityItem.Type.LightSleepRatio -> {
                    binding.tvTypeTitle.text =
                        if (range == "day") context.getString(R.string.sleep_lightsleep_ratio) else context.getString(R.string.avg_lightsleep_ratio)
                    // Same empty-or-non-positive rule as the deep sleep row: "55" gives "55%", and
                    // "" or "0" gives "--".
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        "${model.value}" + "%"
                    } else {
                        "--"
                    }

                    // Light sleep has only one out-of-range state: code 2 means higher. Code 3,
                    // which means higher for deep sleep, lands in the no-data branch here.
                    when (model.tag) {
                        //Normal
                        1 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //Higher
                        2 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //None
                        else -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
                // 眼动时长占比
                SleepQualityItem.Type.EyeMoveRatio -> {
                    // This is the only row whose title ignores range, so day and averaged views
                    // show the same label.
                    binding.tvTypeTitle.text = context.getString(R.string.sleep_eyemove_ratio)
                    binding.tvTypeValue.text = if (model.value.isNotEmpty() && model.value.toInt() > 0) {
                        "${model.value}" + "%"
                    } else {
                        "--"
                    }

                    // Eye-movement codes mirror the light sleep ones: 1 is normal, 2 is higher,
                    // and every other value shows the grey no-data tag.
                    when (model.tag) {
                        //Normal
                        1 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_normal)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_normal))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_green_radius_20)
                        }
                        //Higher
                        2 -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_higher)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_middle))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_yellow_radius_20)
                        }
                        //None
                        else -> {
                            binding.tvTypeTag.text = context.getString(R.string.sleep_tag_nodata)
                            binding.tvTypeTag.setTextColor(context.getColor(R.color.sleep_tag_text_nodata))
                            binding.tvTypeTag.setBackgroundResource(R.drawable.shape_stroke_bg_gray_radius_20)
                        }
                    }
                }
            }
        }
    }
}
