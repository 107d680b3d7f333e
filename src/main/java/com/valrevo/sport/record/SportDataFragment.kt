/*
 * Shows the summary values of one sport record and picks which labelled groups appear from the
 * record's device id and type. Records reach the fragment's view model either from the
 * "sport_record" argument handed over in loadData or from the activity-scoped
 * SportRecordViewModel, and each record emitted through recordData hides every view before one
 * show method turns its groups on. The show methods build on each other: showFullStats goes
 * through showDistanceAndDetails to showDurationSteps, and showDistancePaceStats starts with
 * showDurationStats. The unit setting comes from the login result, or from AppStateUtils when
 * there is none.
 */
package com.valrevo.sport.record

import account.LoginSession
import android.os.Bundle
import calories.CalorieFormatter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentSportDataBinding
import config.AppStateUtils
import dagger.hilt.android.AndroidEntryPoint
import datetime.DateUtils
import ext.StringFormatter
import ext.setGone
import app.ext.setVisible
import units.DistanceConverter

@AndroidEntryPoint
class SportDataFragment : Hilt_SportDataFragment() {

    /**
     * Type of the most recently observed record; it stays 0 until the first record arrives.
     */
    var sportType: Int = 0

    override fun createViewBinding(): FragmentSportDataBinding =
        FragmentSportDataBinding.inflate(layoutInflater)

    override fun initView() {
        // 设置距离单位文字（仅显示，不做转换）
        viewBinding.tvDistanceUnit.text = if ((LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()) == 0) {
            getString(R.string.sport_record_distance_unit)
        } else {
            getString(R.string.sport_record_distance_mile_unit)
        }

        // 设置配速单位文字（仅显示，不做转换）
        viewBinding.tvPaceUnit.text = if ((LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()) == 0) {
            getString(R.string.sport_record_distance_unit)
        } else {
            getString(R.string.sport_record_distance_mile_unit)
        }
    }

    companion object {
        /**
         * The record may be null and is stored under "sport_record", the key under which loadData
         * later passes the whole arguments bundle to the view model.
         */
        fun newInstance(sportRecord: DBSportRecordBean?): SportDataFragment {
            val fragment = SportDataFragment()
            val args = Bundle().apply { putParcelable("sport_record", sportRecord) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData(bundle: Bundle?) {
        // 默认隐藏
        hideAllFields()
        // recordData drives every layout. Each show method only turns fields visible and never
        // hides any, so each record first hides every field to keep fields from other layouts
        // hidden.
        mViewModel?.recordData?.observe(this) { sportRecord ->
            hideAllFields()
            sportType = sportRecord.type
            // A device id of 0 overrides the type, so a type 1 record with device_id 0 shows only
            // distance, duration and pace instead of the full stats.
            if (sportRecord.device_id == 0L) {
                showDistancePace(sportRecord.distance, sportRecord.duration, sportRecord.avg_pace_secs)
            } else {
                // Any type not listed here, for example 3, falls to the else branch and shows only
                // duration, calories and heart rate.
                when (sportRecord.type) {
                    1, 2, 4, 5, 1001, 1002, 1004, 48, 49, 52, 53 -> showFullStats(sportRecord.distance, sportRecord.duration, sportRecord.calories, sportRecord.avg_hr, sportRecord.avg_pace_secs, sportRecord.step)
                    1006, 50 -> showDistancePaceStats(sportRecord.distance, sportRecord.duration, sportRecord.calories, sportRecord.avg_hr, sportRecord.avg_pace_secs)
                    2000, 2001 -> showDistanceAndDetails(sportRecord.distance, sportRecord.duration, sportRecord.calories, sportRecord.avg_hr, sportRecord.step)
                    54, 2007 -> showDistanceDuration(sportRecord.distance, sportRecord.duration, sportRecord.calories)
                    2005, 2006 -> showDurationSteps(sportRecord.duration, sportRecord.calories, sportRecord.avg_hr, sportRecord.step)
                    else -> showDurationStats(sportRecord.duration, sportRecord.calories, sportRecord.avg_hr)
                }
            }
        }

        // Records pushed into the activity-scoped SportRecordViewModel are forwarded into this
        // fragment's own view model, which emits them again through recordData. The fragment is
        // the lifecycle owner of this observer.
        obtainActivityViewModel(
            requireActivity(), SportRecordViewModel::class.java
        ).recordLiveData.observe(this) { sportRecord ->
            mViewModel?.pushRecord(sportRecord)
        }
    }

    override fun loadData() {
        // The arguments may be null when the fragment was not created through newInstance; they
        // are passed on unchanged.
        mViewModel?.loadArguments(arguments)
    }

    /**
     * 隐藏所有字段
     */
    fun hideAllFields() {
        // Ten groups of label, unit and value views are hidden here; the fast speed, slow speed,
        // stride frequency and stride range groups are turned on by no show method, so they stay
        // hidden.
        viewBinding.tvDistanceLab.setGone()
        viewBinding.tvDistanceUnit.setGone()
        viewBinding.tvDistance.setGone()
        viewBinding.tvDurationLab.setGone()
        viewBinding.tvDurationUnit.setGone()
        viewBinding.tvDuration.setGone()
        viewBinding.tvCalorieLab.setGone()
        viewBinding.tvCalorieUnit.setGone()
        viewBinding.tvCalorie.setGone()
        viewBinding.tvHeartrateLab.setGone()
        viewBinding.tvHeartrateUnit.setGone()
        viewBinding.tvHeartrate.setGone()
        viewBinding.tvPaceLab.setGone()
        viewBinding.tvPaceUnit.setGone()
        viewBinding.tvPace.setGone()
        viewBinding.tvFastspeedLab.setGone()
        viewBinding.tvFastspeedUnit.setGone()
        viewBinding.tvFastspeed.setGone()
        viewBinding.tvSlowspeedLab.setGone()
        viewBinding.tvSlowspeedUnit.setGone()
        viewBinding.tvSlowspeed.setGone()
        viewBinding.tvStridefreqLab.setGone()
        viewBinding.tvStridefreqUnit.setGone()
        viewBinding.tvStridefreq.setGone()
        viewBinding.tvStriderangeLab.setGone()
        viewBinding.tvStriderangeUnit.setGone()
        viewBinding.tvStriderange.setGone()
        viewBinding.tvStepsLab.setGone()
        viewBinding.tvStepsUnit.setGone()
        viewBinding.tvSteps.setGone()
    }

    /**
     * 只显示时间，卡路里，心率
     */
    fun showDurationStats(duration: Long, calories: Float, hr: Int) {
        viewBinding.tvDurationLab.setVisible()
        viewBinding.tvDurationUnit.setVisible()
        viewBinding.tvDuration.setVisible()
        viewBinding.tvCalorieLab.setVisible()
        viewBinding.tvCalorieUnit.setVisible()
        viewBinding.tvCalorie.setVisible()
        viewBinding.tvHeartrateLab.setVisible()
        viewBinding.tvHeartrateUnit.setVisible()
        viewBinding.tvHeartrate.setVisible()

        viewBinding.tvDuration.text = DateUtils.formatDuration(duration)
        viewBinding.tvCalorie.text = CalorieFormatter.format(calories).toString()
        // A heart rate of 0 or below is shown as "-" rather than as a number.
        viewBinding.tvHeartrate.text = if (hr > 0) hr.toString() else "-"
    }

    /**
     * 显示距离，时长和配速
     */
    fun showDistancePace(distance: Long, duration: Long, avgPaceSecs: Int) {
        viewBinding.tvDistanceLab.setVisible()
        viewBinding.tvDistanceUnit.setVisible()
        viewBinding.tvDistance.setVisible()
        viewBinding.tvDurationLab.setVisible()
        viewBinding.tvDurationUnit.setVisible()
        viewBinding.tvDuration.setVisible()
        viewBinding.tvPaceLab.setVisible()
        viewBinding.tvPaceUnit.setVisible()
        viewBinding.tvPace.setVisible()

        // Without a login result, the distance conversion falls back to
        // AppStateUtils.getUnit() as initView and showPace do.
        val localUnit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()
        // The raw distance is converted for the chosen unit and then shown with two decimals, so a
        // converted value of 3.456 appears as 3.46.
        viewBinding.tvDistance.text = StringFormatter.format("%.2f", DistanceConverter.convert(distance, localUnit))
        viewBinding.tvDuration.text = DateUtils.formatDuration(duration)
        // showPace reads the unit setting again and only writes tvPace's text, which is why its
        // views are made visible above.
        showPace(avgPaceSecs, duration, distance)
    }

    /**
     * 显示距离，时长，卡路里，心率和配速
     */
    fun showDistancePaceStats(distance: Long, duration: Long, calories: Float, hr: Int, avgPaceSecs: Int) {
        // Duration, calories and heart rate get both visibility and text from showDurationStats,
        // so this method only adds the distance and pace groups.
        showDurationStats(duration, calories, hr)
        viewBinding.tvDistanceLab.setVisible()
        viewBinding.tvDistanceUnit.setVisible()
        viewBinding.tvDistance.setVisible()
        viewBinding.tvPaceLab.setVisible()
        viewBinding.tvPaceUnit.setVisible()
        viewBinding.tvPace.setVisible()
        val localUnit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()
        viewBinding.tvDistance.text = StringFormatter.format("%.2f", DistanceConverter.convert(distance, localUnit))
        showPace(avgPaceSecs, duration, distance)
    }

    /**
     * 显示距离，卡路里，心率，步数
     */
    fun showDistanceAndDetails(distance: Long, duration: Long, calories: Float, hr: Int, steps: Int) {
        // The duration argument is used only by showDurationSteps, which sets the duration,
        // calorie, heart rate and step texts; this method adds only the distance group.
        showDurationSteps(duration, calories, hr, steps)
        viewBinding.tvDistanceLab.setVisible()
        viewBinding.tvDistanceUnit.setVisible()
        viewBinding.tvDistance.setVisible()

        val localUnit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()
        viewBinding.tvDistance.text = StringFormatter.format("%.2f", DistanceConverter.convert(distance, localUnit))
    }

    /**
     * 显示距离，时长，卡路里，心率，步数和配速
     */
    fun showFullStats(distance: Long, duration: Long, calories: Float, hr: Int, avgPaceSecs: Int, steps: Int) {
        // Through this call chain, six groups are visible for these types: distance, duration,
        // calories, heart rate, steps and pace.
        showDistanceAndDetails(distance, duration, calories, hr, steps)
        viewBinding.tvPaceLab.setVisible()
        viewBinding.tvPaceUnit.setVisible()
        viewBinding.tvPace.setVisible()
        showPace(avgPaceSecs, duration, distance)
    }

    /**
     * 只显示距离，时间，卡路里
     */
    fun showDistanceDuration(distance: Long, duration: Long, calories: Float) {
        // Unlike the other layouts, neither heart rate nor steps are shown here, so the hr and
        // step values of types 54 and 2007 are not passed in.
        viewBinding.tvDistanceLab.setVisible()
        viewBinding.tvDistanceUnit.setVisible()
        viewBinding.tvDistance.setVisible()
        viewBinding.tvDurationLab.setVisible()
        viewBinding.tvDurationUnit.setVisible()
        viewBinding.tvDuration.setVisible()
        viewBinding.tvCalorieLab.setVisible()
        viewBinding.tvCalorieUnit.setVisible()
        viewBinding.tvCalorie.setVisible()

        val localUnit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()
        viewBinding.tvDistance.text = StringFormatter.format("%.2f", DistanceConverter.convert(distance, localUnit))
        viewBinding.tvDuration.text = DateUtils.formatDuration(duration)
        viewBinding.tvCalorie.text = CalorieFormatter.format(calories).toString()
    }

    /**
     * 只显示时长，卡路里，步数和平均心率
     */
    fun showDurationSteps(duration: Long, calories: Float, hr: Int, steps: Int) {
        viewBinding.tvDurationLab.setVisible()
        viewBinding.tvDurationUnit.setVisible()
        viewBinding.tvDuration.setVisible()
        viewBinding.tvCalorieLab.setVisible()
        viewBinding.tvCalorieUnit.setVisible()
        viewBinding.tvCalorie.setVisible()
        viewBinding.tvHeartrateLab.setVisible()
        viewBinding.tvHeartrateUnit.setVisible()
        viewBinding.tvHeartrate.setVisible()
        viewBinding.tvStepsLab.setVisible()
        viewBinding.tvStepsUnit.setVisible()
        viewBinding.tvSteps.setVisible()

        viewBinding.tvDuration.text = DateUtils.formatDuration(duration)
        viewBinding.tvCalorie.text = CalorieFormatter.format(calories).toString()
        viewBinding.tvHeartrate.text = if (hr > 0) hr.toString() else "-"
        // Steps are shown as stored, so 0 appears as "0", unlike heart rate, which becomes "-".
        viewBinding.tvSteps.text = steps.toString()
    }

    /**
     * 显示配速，公制单位用平均配速，否则按时长和距离计算
     */
    fun showPace(avgPaceSecs: Int, duration: Long, distance: Long) {
        val localUnit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getUnit()
        // With unit 0 the record's own average pace in seconds is shown; with any other unit that
        // value is ignored and the pace is recomputed from duration and distance by
        // DistanceConverter.calcPace.
        val pace = if (localUnit == 0) {
            avgPaceSecs
        } else {
            DistanceConverter.calcPace(duration, distance)
        }

        // The pace is widened to Long for DateUtils.formatSeconds, and its result is converted to
        // a String before display.
        viewBinding.tvPace.text = DateUtils.formatSeconds(pace.toLong()).toString()
    }
}
