/*
 * Lets the user pick steps, calorie, standing and activity goals from fixed-step pickers, and
 * sends every change on. The goals start from the login result in initData, each falling back to
 * its default when it is missing or not above zero. Each picker selection stores its value in the
 * matching field. pushDevice then redraws all four labels and passes all four goals, not just the
 * changed one, to the view model. The standing and activity rows are shown or hidden by the
 * device's standCount capability.
 */
package com.valrevo.user.target

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceTargetV2Binding
import com.valrevo.frame.dialog.PickerIntervalDialog

@Route(path = "/device/target/v2/activity")
class TargetV2Activity : Hilt_TargetV2Activity<TargetViewModel, ActivityDeviceTargetV2Binding>() {

    /**
     * These defaults show until initData reads the login result, and the same numbers are the
     * fallbacks used there.
     */
    private var stepsTarget: Int = 8000
    private var calorieTarget: Int = 2000
    private var standingTarget: Int = 8
    private var activityTarget: Int = 30

    override fun initPreLayout() {
        super.initPreLayout()
        //注解实现初始化
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityDeviceTargetV2Binding {
        return ActivityDeviceTargetV2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.apply {
            toolbar.setBackAction { finish() }
            toolbar.setToolbarTitle(R.string.user_set_goals)
            stepsTargetLayout.setOnSingleClickListener { showStepTargetDialog() }
            calorieTargetLayout.setOnSingleClickListener { showCalorieTargetDialog() }
            standingTargetLayout.setOnSingleClickListener { showStandingTargetDialog() }
            activityTargetLayout.setOnSingleClickListener { showActivityTargetDialog() }
        }
        updateTargetTexts()
    }

    /**
     * With no login result, all four fields keep their defaults.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val loginResult = UserSession.getLoginResult()
        loginResult?.let {
            // Example: a missing steps_goal gives 0, which is not above zero, so steps falls back
            // to 8000, while a calories value of 1500 is kept as is.
            stepsTarget = it.steps_goal?.toInt() ?: 0
            stepsTarget = if (stepsTarget > 0) stepsTarget else 8000
            calorieTarget = it.calories ?: 0
            calorieTarget = if (calorieTarget > 0) calorieTarget else 2000
            standingTarget = it.standNum ?: 0
            standingTarget = if (standingTarget > 0) standingTarget else 8
            activityTarget = it.sportsTimes ?: 0
            activityTarget = if (activityTarget > 0) activityTarget else 30
        }
        // Both optional rows follow the single standCount flag, which is applied again on every
        // device state emission.
        viewModel.getDeviceState().observe(this) { setting ->
            viewBinding.standingTargetLayout.setVisible(setting.capability.standCount)
            viewBinding.activityTargetLayout.setVisible(setting.capability.standCount)
        }
    }

    private fun showStepTargetDialog() {
        val stepsList = mutableListOf<Any>()
        //设置步目标，3000~30000，间隔100；
        for (i in 3000..30000 step 100) {
            stepsList.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                stepsTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_steps))
            .setRangeList(ArrayList(stepsList))
            .setSelectedItem(stepsTarget)
            .show(supportFragmentManager)
    }

    private fun showCalorieTargetDialog() {
        val calorieList = mutableListOf<Any>()
        //设置卡路里目标，100~4000，间隔100；
        for (i in 100..4000 step 100) {
            calorieList.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                calorieTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_calorie))
            .setRangeList(ArrayList(calorieList))
            .setSelectedItem(calorieTarget)
            .show(supportFragmentManager)
    }

    private fun showStandingTargetDialog() {
        val standingList = mutableListOf<Any>()
        //设置站立目标，4~12，间隔1；
        for (i in 4..12) {
            standingList.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                standingTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_standing_times))
            .setRangeList(ArrayList(standingList))
            .setSelectedItem(standingTarget)
            .show(supportFragmentManager)
    }

    private fun showActivityTargetDialog() {
        val activityList = mutableListOf<Any>()
        //设置活动目标，10~360，间隔5
        for (i in 10..360 step 5) {
            activityList.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                activityTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_activity_duration))
            .setRangeList(ArrayList(activityList))
            .setSelectedItem(activityTarget)
            .show(supportFragmentManager)
    }

    private fun pushDevice() {
        updateTargetTexts()
        // The completion callback is empty, so the result of the send is not acted on here.
        viewModel?.setTarget(stepsTarget, calorieTarget, standingTarget, activityTarget) {}
    }

    /**
     * Formats each goal into its string resource; it is called from initView and after every
     * picker selection.
     */
    private fun updateTargetTexts() {
        viewBinding.stepsText.text = getString(R.string.target_set_steps, stepsTarget)
        viewBinding.calorieText.text = getString(R.string.target_set_calorie, calorieTarget)
        viewBinding.standingText.text = getString(R.string.target_set_standing, standingTarget)
        viewBinding.activityText.text = getString(R.string.target_set_activity, activityTarget)
    }
}
