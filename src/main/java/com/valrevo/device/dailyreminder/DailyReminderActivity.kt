/*
 * Serves as a menu for the device's daily reminders. initView binds the back action and sends each
 * reminder row to its own screen by ARouter path. initData shows or hides the event and wash rows
 * according to what the connected device supports. The list of rows never changes; only the
 * visibility of those two rows changes while the screen is open.
 */
package com.valrevo.device.dailyreminder

import android.os.Bundle
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityDailyReminderSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
@Route(path = "/device_daily_reminder/activity")
class DailyReminderActivity :
    Hilt_DailyReminderActivity<DailyReminderViewModel, ActivityDailyReminderSettingsBinding>() {
    override fun getBinding(): ActivityDailyReminderSettingsBinding =
        ActivityDailyReminderSettingsBinding.inflate(layoutInflater)

    override fun initView() {

        viewBinding.toolbar.setBackAction { finish() }

        // Each row only builds a route and navigates with no extras attached, so the target screen
        // has to load its own settings.
        viewBinding.tvAlarmRemind.setOnSingleClickListener {
            ARouter.getInstance().build("/device/alarm/activity").navigation()
        }

        viewBinding.tvDrinkingRemind.setOnSingleClickListener {
            ARouter.getInstance().build("/device/drinking/activity").navigation()
        }

        viewBinding.tvSedentaryRemind.setOnSingleClickListener {
            ARouter.getInstance().build("/device/sedentary/activity").navigation()
        }

        viewBinding.tvTargetRemind.setOnSingleClickListener {
            ARouter.getInstance().build("/device/target/v2/activity").navigation()
        }

        viewBinding.tvEventReminder.setOnSingleClickListener {
            ARouter.getInstance().build("/device_event_reminder/activity").navigation()
        }

        viewBinding.tvWashReminder.setOnSingleClickListener {
            ARouter.getInstance().build("/device/wash/activity").navigation()
        }
    }

    override fun initData(bundle: Bundle?) {
        // Observing with the activity as lifecycle owner re-applies both visibilities on every new
        // settings value, so a capability change while this screen is open takes effect without
        // reopening it.
        viewModel.getReminderState().observe(this) {
            viewBinding.tvEventReminder.setVisible(it.capability.eventReminder)
            viewBinding.tvWashReminder.setVisible(it.capability.washAlert)
        }
    }
}
