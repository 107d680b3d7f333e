/*
 * Lets the user edit three menstrual settings: period duration (2 to 8 days), cycle length (25 to
 * 35 days) and the most recent period date, and returns the routed data object to the caller on
 * back. initData injects the routed extra and hands it to the view model before initView reads the
 * current values from that view model to fill the labels. Each label opens a picker whose
 * selection updates both the label and the view model. The date picker is built once in initView
 * and reused on every tap.
 */
package com.valrevo.device.womanhealth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityMenstrualPeriodsSetBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.widget.PickerDayDialog
import date.DateUtils
import log.Logger
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.alibaba.android.arouter.launcher.ARouter
import app.ext.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 *
 *    desc   : 月经设置
 */
@AndroidEntryPoint
@Route(path = "/menstrual_set/activity")
class MenstrualSetActivity : Hilt_MenstrualSetActivity() {
    /**
     * Filled by ARouter from the extra "woman_health_data" only when initData calls inject. It
     * stays null until then. The same key is used to send it back in onBackPressed.
     */
    @JvmField
    @Autowired(name = "woman_health_data")
    var healthData: WomenHealData? = null

    /**
     * Null until initDatePicker runs in initView, which is why every use goes through ?.
     */
    private var picker: TimePickerView? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the next line, otherwise a null healthData is passed to the view model.
        ARouter.getInstance().inject(this)

        viewModel?.setWomenHealData(healthData)
    }

    override fun initView() {

        viewBinding.toolbar.setBackAction { view: View -> this.onBackClicked(view) }

        // These values are read once here. After that, only the picker callbacks change the
        // labels.
        val menstruations = viewModel?.getMenstrualDuration()
        val cycles = viewModel?.getCycleLength()
        val recentTime = viewModel?.getMenstrualDate()
        viewBinding.tvMenstrualDays.text = String.format(getString(R.string.num_day), menstruations)
        viewBinding.tvMenstrualCycleTime.text = String.format(getString(R.string.num_day), cycles)
        viewBinding.tvMenstrualRecentTime.text = recentTime
        ViewUtils.setClickListener(viewBinding.tvMenstrualDays) {

            // The list is typed as Any, so the listener casts the selected item back to Int before
            // storing it.
            val data = arrayListOf<Any>(2, 3, 4, 5, 6, 7, 8)
            val dialog = PickerDayDialog.newInstance()
                .setOnSelectedListener { t ->
                    viewBinding.tvMenstrualDays.text = String.format(getString(R.string.num_day), t)
                    viewModel?.setDuration(t as Int)
                }
                .setTitle(getString(R.string.menstrual_duration))
                .setRangeList(data)
                .setSubfix(getString(R.string.woman_health_day))
                .setSelected(viewModel?.getMenstrualDuration())
            dialog.show(supportFragmentManager)
        }

        ViewUtils.setClickListener(viewBinding.tvMenstrualCycleTime) {
            val data = ArrayList<Any>()
            // The range is inclusive, giving 11 choices from 25 through 35 days.
            for (i in 25..35) {
                data.add(i)
            }
            val dialog = PickerDayDialog.newInstance()
                .setOnSelectedListener { t ->
                    viewBinding.tvMenstrualCycleTime.text = String.format(getString(R.string.num_day), t)
                    viewModel?.setCycle(t as Int)
                }
                .setTitle(getString(R.string.cycle_time))
                .setSubfix(getString(R.string.woman_health_day))
                .setRangeList(data)
                .setSelected(viewModel?.getCycleLength())
            dialog.show(supportFragmentManager)
        }

        // The picker is built with the stored date so it opens on that day rather than today.
        initDatePicker(recentTime)

        ViewUtils.setClickListener(viewBinding.tvMenstrualRecentTime) {
            picker?.show()

        }
    }

    fun initDatePicker(recentTime: String?) {
        val nowDate = Calendar.getInstance()
        // An empty string, or one DateUtils cannot parse, leaves nowDate at the current time. A
        // parse failure is only logged.
        if (!TextUtils.isEmpty(recentTime)) {
            try {
                val date = DateUtils.parseDate(recentTime!!)
                nowDate.time = date
            } catch (e: Exception) {
                Logger.e(e)

            }
        }
        // Only the year and day are set, so the month stays the current one. Run in June, the
        // range starts at 1990-06-01 and ends now.
        val startDate = Calendar.getInstance()
        startDate[Calendar.YEAR] = 1990
        startDate[Calendar.DAY_OF_MONTH] = 1

        val endDate = Calendar.getInstance()

        picker = TimePickerBuilder(this) { time, _ ->
                val selectYtMd = DateUtils.formatDate(time, "yyyy-MM-dd")
                viewBinding.tvMenstrualRecentTime.text = selectYtMd
                viewModel?.setMenstrualDate(selectYtMd)
            }
            .setDate(nowDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.dialog_custom_pickerdate) { view -> bindPickerLayout(view) }
            .setContentTextSize(24)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(getString(R.string.birthday_activity_year), getString(R.string.birthday_activity_month), getString(R.string.birthday_activity_day), getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(3)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(true)
            .setDividerColor(0).setItemHeight(resources.getDimensionPixelSize(R.dimen.dp_32))
            .build()


    }

    override fun createViewBinding(): ActivityMenstrualPeriodsSetBinding {
        return ActivityMenstrualPeriodsSetBinding.inflate(layoutInflater)
    }

    private fun onBackClicked(view: View) {
        onBackPressed();
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("woman_health_data", healthData)
        // RESULT_FIRST_USER is 1, so the caller receives result code 3.
        setResult(RESULT_FIRST_USER * 3, intent)
        super.onBackPressed()
    }

    /**
     * The custom picker layout must contain these ids with these view types, or the casts throw.
     */
    private fun bindPickerLayout(view: View) {
        val tv_finish = view.findViewById<View>(R.id.tv_finish) as TextView
        val tv_cancel = view.findViewById<View>(R.id.iv_cancel) as TextView
        val titleTxt = view.findViewById<View>(R.id.tvTitle) as TextView
        val timepicker = view.findViewById<View>(R.id.timepicker) as LinearLayout
        titleTxt.text = getString(R.string.last_menstruation)
        timepicker.setBackgroundResource(R.color.transparent)
        tv_finish.setOnClickListener { onConfirmClicked(it) }
        tv_cancel.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(view: View?) {
        // returnData passes the current wheel value to the builder's callback, which saves it
        // before the dialog closes. Cancel only dismisses, so nothing is saved.
        picker?.returnData()
        picker?.dismiss()
    }

    private fun onCancelClicked(view: View?) {
        picker?.dismiss()

    }

}
