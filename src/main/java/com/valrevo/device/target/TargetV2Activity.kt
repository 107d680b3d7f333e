/*
 * Shows and edits four daily goals kept as fields of this activity: steps, calories, standing
 * count and activity minutes. loadTargets replaces the defaults with positive values from the
 * login session. initView wires each row to a picker and draws the texts, so loadTargets must run
 * first for those texts to show session values. Choosing a value in any picker stores it and calls
 * pushDevice, which redraws all texts and sends all four goals together through the view model.
 */
package com.valrevo.device.target

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceTargetV2Binding
import com.valrevo.manager.DeviceManager
import com.valrevo.widget.PickerIntervalDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as onClick
import app.ext.setVisible
import session.LoginSession

@AndroidEntryPoint
@Route(path = "/device/target/v2/activity")
class TargetV2Activity : Hilt_TargetV2Activity() {

    /**
     * These defaults stay in use whenever the session has no positive value for a goal.
     */
    private var stepTarget = 8000
    private var calorieTarget = 2000
    private var standingTarget = 8
    private var activityTarget = 30

    override fun injectRouterParams() {
        super.injectRouterParams()
        ARouter.getInstance().inject(this)
    }

    override fun createBinding(): ActivityDeviceTargetV2Binding =
        ActivityDeviceTargetV2Binding.inflate(layoutInflater)

    override fun loadTargets(savedInstanceState: Bundle?) {
        val stepsResult = LoginSession.getLoginResult()
        // steps_goal is converted with toInt before the check. A null result, or one that is zero
        // or less, keeps the current value: with no login result the goal stays 8000.
        stepTarget = stepsResult?.steps_goal?.toInt().takeIf { it != null && it > 0 } ?: stepTarget

        val caloriesResult = LoginSession.getLoginResult()
        // Calories use the same positive-only rule, so 0 from the session leaves 2000.
        calorieTarget = caloriesResult?.calories.takeIf { it != null && it > 0 } ?: calorieTarget

        val standResult = LoginSession.getLoginResult()
        standingTarget = standResult?.standNum.takeIf { it != null && it > 0 } ?: standingTarget

        val sportsResult = LoginSession.getLoginResult()
        activityTarget = sportsResult?.sportsTimes.takeIf { it != null && it > 0 } ?: activityTarget
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_target_remind_title)

        viewBinding.stepsTargetLayout.onClick { showStepTargetDialog() }
        viewBinding.calorieTargetLayout.onClick { showCalorieTargetDialog() }
        viewBinding.standingTargetLayout.onClick { showStandingTargetDialog() }
        viewBinding.activityTargetLayout.onClick { showActivityTargetDialog() }

        // Standing and activity targets are only shown when device setting 11 is on
        val deviceManager = DeviceManager.getInstance(this)
        val isStandingTarget = deviceManager.getBooleanSetting(11)
        viewBinding.standingTargetLayout.setVisible(isStandingTarget)
        viewBinding.activityTargetLayout.setVisible(isStandingTarget)

        // This draws the values loaded earlier, before any picker has been used.
        refreshTargetTexts()
    }

    private fun showStepTargetDialog() {
        val list = ArrayList<Any>()
        // This gives 271 choices, from 3000 to 30000 in steps of 100, boxed as Any for the dialog.
        for (i in 3000..30000 step 100) {
            list.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                stepTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_steps))
            .setRangeList(list)
            .setSelected(stepTarget)
            .show(supportFragmentManager)
    }

    private fun showCalorieTargetDialog() {
        val list = ArrayList<Any>()
        // This gives 40 choices, from 100 to 4000.
        for (i in 100..4000 step 100) {
            list.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                calorieTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_calorie))
            .setRangeList(list)
            .setSelected(calorieTarget)
            .show(supportFragmentManager)
    }

    private fun showStandingTargetDialog() {
        val list = ArrayList<Any>()
        // This gives 9 choices, from 4 to 12 inclusive.
        for (i in 4..12) {
            list.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                standingTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_standing_times))
            .setRangeList(list)
            .setSelected(standingTarget)
            .show(supportFragmentManager)
    }

    private fun showActivityTargetDialog() {
        val list = ArrayList<Any>()
        // This gives 71 choices, from 10 to 360 minutes in steps of 5.
        for (i in 10..360 step 5) {
            list.add(i)
        }
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value ->
                activityTarget = value as Int
                pushDevice()
            }
            .setTitle(getString(R.string.target_activity_duration))
            .setRangeList(list)
            .setSelected(activityTarget)
            .show(supportFragmentManager)
    }

    private fun refreshTargetTexts() {
        // Each format string receives the raw integer target.
        viewBinding.stepsTargetText.text = getString(R.string.target_set_steps, stepTarget)
        viewBinding.calorieTargetText.text = getString(R.string.target_set_calorie, calorieTarget)
        viewBinding.standingTargetText.text = getString(R.string.target_set_standing, standingTarget)
        viewBinding.activityTargetText.text = getString(R.string.target_set_activity, activityTarget)
    }

    private fun pushDevice() {
        // The texts are redrawn first, so the screen shows the new value even if the view model is
        // null or the request fails.
        refreshTargetTexts()
        // All four goals are sent even when only one changed. The empty callback means a failure
        // does not revert the fields or texts here.
        viewModel?.setTarget(stepTarget, calorieTarget, standingTarget, activityTarget) { }
    }
}
