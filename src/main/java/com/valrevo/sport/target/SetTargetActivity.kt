/*
 * Lets the user choose a per-sport target duration, in hours and minutes, on two picker wheels and
 * saves it to shared preferences when the complete button is tapped. The calorie wheel is built,
 * restored and saved as well, but its radio button and layout are hidden. Preferences are keyed by
 * sportType, and the calorie wheel lists calorieOptions; initData sets both. The minute list is
 * rebuilt whenever the hour changes, so that 0 minutes can only be chosen alongside a non-zero
 * hour.
 */
package com.valrevo.sport.target

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.visible
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySetTargetBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

@Route(path = "/setsporttarget/activity")
@AndroidEntryPoint
class SetTargetActivity : Hilt_SetTargetActivity<SetTargetViewModel, ActivitySetTargetBinding>() {


    /**
     * Set when initData calls ARouter's inject, which reads the "sport_type" route extra; it is
     * the suffix of both preference keys.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    // 时间选择器的小时和分钟选项
    private val hourOptions = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
    /**
     * Changed at runtime: a leading 0 is inserted or removed depending on the chosen hour, so
     * indexes into this list are not fixed.
     */
    private val minuteOptions = arrayListOf(10, 20, 30, 40, 50)
    /**
     * Filled by initData with 50 to 1000 kcal in steps of 50 (20 entries).
     */
    private val calorieOptions = arrayListOf<Int>()
    override fun initView() {
        // 设置Toolbar标题和返回按钮
        viewBinding.toolbar.setBackAction { onBackClicked(this, it) }
        viewBinding.toolbar.setToolbarTitle(R.string.sport_duration)

        setupHourWheel()
        setupMinuteWheel()
        setupCalorieWheel()
        // The calorie option is hidden, so the user only ever sees the duration wheels.
        viewBinding.rbSetTargetSportCalorie.setVisible(false)
        viewBinding.llSetTargetCalorie.setVisible(false)
        // 回显历史数据
        val time = SPUtils.getInstance().getInt("sport_target_time_" + sportType)
        if (time > 0) {
            // Splits the stored total minutes: for example, 90 gives hour 1 and minute 30, which
            // are hourOptions index 1 and minuteOptions index 2.
            val hour = time / 60
            val minute = time % 60
            viewBinding.wvHour.currentItem = hourOptions.indexOf(hour)

            // A whole-hour value such as 120 has minute 0, which is only in the list after a 0 is
            // prepended; the adapter is rebuilt so the wheel shows it, and indexOf then finds 0 at
            // index 0.
            if (minute == 0) {
                val defaultZeroForMinute: Int? = minuteOptions[0]
                if (defaultZeroForMinute != 0) {
                    minuteOptions.add(0, 0)
                    viewBinding.wvMinute.adapter = ArrayWheelAdapter(minuteOptions)
                }
            }
            viewBinding.wvMinute.currentItem = minuteOptions.indexOf(minute)

        } else {
            viewBinding.wvHour.currentItem = 0 // 默认选择 0小时
            viewBinding.wvMinute.currentItem = 0
        }
        val saveCalorie = SPUtils.getInstance().getInt("sport_target_calorie_" + sportType)
        if (saveCalorie > 0) {
            viewBinding.wvCalorie.currentItem = calorieOptions.indexOf(saveCalorie)
        } else {
            viewBinding.wvCalorie.currentItem = 0 // 默认选择
        }

        setupTargetTypeSwitch()
        setStatusBarColor(R.color.touchelx_toobar_bg)
        // 设置完成按钮的点击事件
        viewBinding.btnSetTargetComplete.setOnSingleClickListener {
            // Values are read back from each adapter rather than from the option lists, so they
            // match whatever list the wheel currently shows.
            val selectedHour =
                viewBinding.wvHour.adapter.getItem(viewBinding.wvHour.currentItem) as Int
            val selectedMinute =
                viewBinding.wvMinute.adapter.getItem(viewBinding.wvMinute.currentItem) as Int
            val selectCalorie =
                viewBinding.wvCalorie.adapter.getItem(viewBinding.wvCalorie.currentItem) as Int
            // For example, 2 hours and 0 minutes gives 120, which the restore step in initView
            // splits back into 2 and 0.
            val totalMinutes = selectedHour * 60 + selectedMinute
            // The duration and the calorie target are saved under keys per sport type.
            SPUtils.getInstance().put("sport_target_time_" + sportType, totalMinutes)
            // The calorie value is saved even though its picker is hidden.
            SPUtils.getInstance().put("sport_target_calorie_" + sportType, selectCalorie)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        //生成卡路里列表
        for (i in 1..20) {
            calorieOptions.add(i * 50)
        }

    }

    /**
     * The hour wheel offers 0 to 10 and is not cyclic; each selection goes through onHourSelected,
     * which reshapes the minute wheel.
     */
    private fun setupHourWheel() {
        viewBinding.wvHour.adapter = ArrayWheelAdapter(hourOptions)
        viewBinding.wvHour.setLabel(getString(R.string.hour))
        viewBinding.wvHour.isCenterLabel(true)
        viewBinding.wvHour.setCyclic(false) // 禁用循环
        viewBinding.wvHour.setItemsVisibleCount(3) // 最小可见项数
        viewBinding.wvHour.setLineSpacingMultiplier(3.0f)
        viewBinding.wvHour.setOnItemSelectedListener {
            onHourSelected(this, it)
        }
    }

    /**
     * Keeps the minute list in step with the hour, so that 0h0m can never be selected.
     */
    private fun onHourSelected(activity: SetTargetActivity, index: Int) {
        // 处理小时选择
        val selectedHour = activity.viewBinding.wvHour.adapter.getItem(index) as Int
        val defaultZeroForMinute: Int? = activity.minuteOptions[0]
        if (selectedHour > 0) {

            if (defaultZeroForMinute != 0) {
                // Inserting 0 at the front shifts every entry up by one, so adding one to the old
                // index keeps the same minute value: index 2 (30) becomes index 3 (still 30).
                val keptMinuteIndex = activity.viewBinding.wvMinute.currentItem
                activity.minuteOptions.add(0, 0)
                activity.viewBinding.wvMinute.adapter = ArrayWheelAdapter(activity.minuteOptions)
                activity.viewBinding.wvMinute.currentItem = keptMinuteIndex + 1
            }
        } else {
            if (defaultZeroForMinute == 0) {
                // Removes the element 0, not index 0, then resets the selection to the first
                // entry, which is 10 minutes.
                activity.minuteOptions.remove(0)
                activity.viewBinding.wvMinute.adapter = ArrayWheelAdapter(activity.minuteOptions)
                activity.viewBinding.wvMinute.currentItem = 0
            }


        }
        AppLog.debug("${selectedHour}小时")
    }

    private fun setupMinuteWheel() {
        viewBinding.wvMinute.adapter = ArrayWheelAdapter(minuteOptions)
        viewBinding.wvMinute.setLabel(getString(R.string.minute))
        viewBinding.wvMinute.isCenterLabel(true)
        viewBinding.wvMinute.setCyclic(false) // 禁用循环
        viewBinding.wvMinute.setItemsVisibleCount(3) // 最小可见项数
        viewBinding.wvMinute.setLineSpacingMultiplier(3.0f)
        viewBinding.wvMinute.setOnItemSelectedListener {
            onMinuteSelected(this, it)
        }
    }

    /**
     * Only logs the value; the saved minute is read again when the complete button is tapped.
     */
    private fun onMinuteSelected(activity: SetTargetActivity, index: Int) {
        // 处理分钟选择
        val selectedMinute = activity.viewBinding.wvMinute.adapter.getItem(index)
        AppLog.debug("${selectedMinute}分钟")

    }

    private fun setupCalorieWheel() {
        viewBinding.wvCalorie.adapter = ArrayWheelAdapter(calorieOptions)
        viewBinding.wvCalorie.setLabel(getString(R.string.kcalorie))
        viewBinding.wvCalorie.isCenterLabel(true)
        viewBinding.wvCalorie.setCyclic(false) // 禁用循环
        viewBinding.wvCalorie.setItemsVisibleCount(3) // 最小可见项数
        viewBinding.wvCalorie.setLineSpacingMultiplier(3.0f)
        viewBinding.wvCalorie.setOnItemSelectedListener {
            onCalorieSelected(this, it)
        }
    }

    /**
     * Only logs; the saved calorie value is read again when the complete button is tapped.
     */
    private fun onCalorieSelected(activity: SetTargetActivity, index: Int) {
        // 处理卡路里选择
        val selectedCarlory = activity.viewBinding.wvCalorie.adapter.getItem(index)
        AppLog.debug("${selectedCarlory}千卡")
    }


    override fun getBinding(): ActivitySetTargetBinding {
        return ActivitySetTargetBinding.inflate(layoutInflater)
    }

    /**
     * 切换不同的运动目标类型
     */
    private fun setupTargetTypeSwitch() {

        if (arrayOf(10004).contains(11000)) {
            viewBinding.wvHour.setTextColorCenter(resources.getColor(R.color.white))
            viewBinding.wvMinute.setTextColorCenter(resources.getColor(R.color.white))
            viewBinding.wvHour.setTextColorOut(resources.getColor(R.color.gray_B0B1B5))
            viewBinding.wvMinute.setTextColorOut(resources.getColor(R.color.gray_B0B1B5))
        }
        viewBinding.rgSetTarget.setOnCheckedChangeListener { group, checkedId ->
            onTargetTypeChecked(this, group, checkedId)
        }

        // 设置默认选中运动时长
        viewBinding.rgSetTarget.check(viewBinding.rbSetTargetSportDur.id)
    }

    /**
     * Shows exactly one of the duration and calorie layouts for the checked radio button; any
     * other id leaves the visibility unchanged.
     */
    private fun onTargetTypeChecked(activity: SetTargetActivity, group: RadioGroup?, checkedId: Int) {
        if (checkedId == activity.viewBinding.rbSetTargetSportDur.id) {
            activity.viewBinding.llSetTargetCalorie.gone()
            activity.viewBinding.llSetTargetTime.visible()
        } else if (checkedId == activity.viewBinding.rbSetTargetSportCalorie.id) {
            activity.viewBinding.llSetTargetCalorie.visible()
            activity.viewBinding.llSetTargetTime.gone()

        }
    }

    /**
     * Only closes the screen, so any wheel changes are not written to preferences.
     */
    private fun onBackClicked(activity: SetTargetActivity, view: View) {
        activity.finish()
    }

}
