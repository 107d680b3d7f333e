/*
 * Shows a day's heart rate as the newest reading in text plus a line chart over 24 hours of
 * minutes. The chart is split into separate line segments wherever readings are more than 30
 * minutes apart. A null or empty record list goes through showNoData instead and hides the chart.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.chart.ChartStyles
import app.ext.setInvisibleIf
import app.ext.setVisible
import com.github.mikephil.charting.data.Entry
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.databinding.FragmentStateItemHeartrateBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class HeartrateItemViewBinder : BaseItemViewBinder<DBHeartBean, HeartrateItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemHeartrateBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    class ViewHolder(viewBinding: FragmentStateItemHeartrateBinding, callback: Callback<DBHeartBean>?) : BaseViewHolder<DBHeartBean>(viewBinding.root, callback) {
        private val binding = viewBinding

        override fun bindData(dbHeartBean: DBHeartBean) {
            val recordList = dbHeartBean.recordList
            if (recordList.isNullOrEmpty()) {
                showNoData(true)
            } else {
                showNoData(false)
                // last() cannot fail here, because null and empty lists took the other branch; the
                // headline shows the newest record's value.
                binding.heartrateTxt.text = recordList.last().data.toString()
                ChartStyles.styleLineChart(binding.heartrateChart)
                ChartStyles.hideLineAxes(binding.heartrateChart)
                // The x axis runs from 0 to 1440, one day in minutes, so each entry sits at its
                // minute of the day.
                binding.heartrateChart.xAxis.axisMinimum = 0f
                binding.heartrateChart.xAxis.axisMaximum = 24 * 60f

                // Offsets are gaps from the previous point, added to a running minute that starts
                // at minute_offset. Example: minute_offset 60 with offsets 5, 10, 45 gives x
                // values 65, 75, 120.
                var minute = dbHeartBean.minute_offset
                val segments = mutableListOf<MutableList<Entry>>()
                // A gap of more than 30 minutes starts a new line segment
                dbHeartBean.recordList?.forEach {
                    minute += it.offset
                    val entry = Entry(minute.toFloat(), it.data.toFloat())
                    // In that example the 45-minute step opens a new segment, so 65 and 75 form
                    // one line and 120 starts another; the first entry also opens a segment
                    // because segments is still empty.
                    if (it.offset > 30) {
                        val segment = mutableListOf<Entry>()
                        segment.add(entry)
                        segments.add(segment)
                    } else {
                        if (segments.isEmpty()) {
                            val segment = mutableListOf<Entry>()
                            segment.add(entry)
                            segments.add(segment)
                        } else {
                            segments.last().add(entry)
                        }
                    }
                }

                ChartStyles.setMultiLineData(binding.heartrateChart, segments)
            }
        }

        /**
         * bindData calls this on both branches, and it sets the headline to "--" every time, so
         * the data branch writes the real value after this call. The chart is cleared only for no
         * data and made invisible rather than gone.
         */
        fun showNoData(noData: Boolean) {
            binding.noDataTxt.setVisible(noData)
            binding.noDataView.setVisible(noData)
            binding.heartrateTxt.text = "--"
            binding.heartrateChart.setNoDataText("")
            if (noData) {
                binding.heartrateChart.clear()
            }
            binding.heartrateChart.setInvisibleIf(noData)
        }
    }
}
