/*
 * Shows one night's sleep as total hours and minutes, localized start and end times, and a chart
 * of sleep stages built from the records. updateNoData switches between the no-data state and the
 * detail labels; its return value lets bindData stop before filling them in.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.date.DateUtils
import app.date.LanguageManager
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.databinding.FragmentStateItemSleepBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import sleep.chart.SleepStat

class SleepItemViewBinder : BaseItemViewBinder<DBSleepBean, SleepItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemSleepBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    class ViewHolder(viewBinding: FragmentStateItemSleepBinding, callback: Callback<DBSleepBean>?) : BaseViewHolder<DBSleepBean>(viewBinding.root, callback) {
        private val binding = viewBinding

        override fun bindData(dbSleepBean: DBSleepBean) {
            if (updateNoData(dbSleepBean.total_minute == 0)) {
                return
            }

            // Example: total_minute 455 shows 7 in the hour field and 35 in the minute field.
            binding.sleepHourTxt.text = (dbSleepBean.total_minute / 60).toString()
            binding.sleepMinTxt.text = (dbSleepBean.total_minute % 60).toString()

            // The summed record durations go to formatDateTimeHm together with the date and the
            // end hour and minute; with no records the sum passed is 0.
            val start_time = DateUtils.formatDateTimeHm(
                dbSleepBean.recordList?.sumOf { it.duration_minutes } ?: 0,
                dbSleepBean.year,
                dbSleepBean.month,
                dbSleepBean.day,
                dbSleepBean.end_time_hour,
                dbSleepBean.end_time_minute
            )
            val lang = LanguageManager.savedLanguage
            // When the saved language string contains "it", the bare time is shown; otherwise the
            // time is inserted into the localized template with format.
            binding.startTimeTxt.text = if (lang.contains("it")) {
                start_time
            } else {
                itemView.context.getString(R.string.state_sleep_start_time).format(start_time)
            }

            // Hour and minute are zero-padded, so hour 7 and minute 5 become 07:05.
            val end_time = String.format("%02d:%02d", dbSleepBean.end_time_hour, dbSleepBean.end_time_minute)
            binding.endTimeTxt.text = if (lang.contains("it")) {
                end_time
            } else {
                itemView.context.getString(R.string.state_sleep_end_time).format(end_time)
            }

            // Each record becomes one SleepStat holding its status and its duration in minutes, in
            // record order.
            if (!dbSleepBean.recordList.isNullOrEmpty()) {
                val sleepStats = mutableListOf<SleepStat>()
                dbSleepBean.recordList!!.forEach {
                    sleepStats.add(SleepStat(it.sleep_status, it.duration_minutes.toFloat()))
                }
                binding.sleepView.setValueList(sleepStats)
            } else {
                // With no records the chart gets an empty list, its no-data text is blanked with
                // color 0, and it is redrawn.
                binding.sleepView.apply {
                    setValueList(arrayListOf())
                    setNoDataText("")
                    setNoDataTextColor(0)
                    invalidate()
                }
            }
        }

        /**
         * Shows the no-data views and hides the time labels when v is true, or the reverse, then
         * returns v so bindData can test and stop in one call. The number texts are reset only
         * when v is true.
         */
        fun updateNoData(v: Boolean): Boolean {
            binding.noDataTxt.setVisible(v)
            binding.noDataView.setVisible(v)
            binding.startTimeTxt.setVisible(!v)
            binding.endTimeTxt.setVisible(!v)
            if (v) {
                binding.sleepHourTxt.text = "--"
                binding.sleepMinTxt.text = "--"
                binding.sleepView.setValueList(arrayListOf())
            }
            return v
        }
    }
}
