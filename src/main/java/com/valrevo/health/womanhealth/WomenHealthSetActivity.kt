/*
 * Shows and edits menstrual-cycle settings: period length, cycle length, a reminder switch,
 * advance reminders for the period and the ovulation day, and a reminder time. initData injects
 * the routed womenHealData, hands it to the view model as currentData, and observes the
 * reminder-enabled LiveData to show or hide the reminder rows. initView fills each label from the
 * view model's getters. It also wires each label to a picker dialog, whose selection updates both
 * the label and the view model. On back, the view model saves first, and only inside its
 * completion block is result code 3 set and the screen closed.
 */
package com.valrevo.health.womanhealth

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Bundle
import app.chart.PermissionUtils
import app.ext.gone
import app.ext.invisible
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWomanHealthV2SetBinding
import com.valrevo.frame.dialog.PickerDayDialog
import com.valrevo.frame.dialog.PickerTimeDialog
import com.valrevo.health.womanhealth.bean.WomenHealData

@Route(path = "/woman_health_set/activity/v2")
class WomenHealthSetActivity :
    Hilt_WomenHealthSetActivity<WomenHealthViewModel_v2, ActivityWomanHealthV2SetBinding>() {

    /**
     * Filled by the injector from the extra of the same key, and stays null if the activity was
     * opened without it; onBackPressed returns this same reference.
     */
    @Autowired(name = "woman_health_data")
    @JvmField
    var womenHealData: WomenHealData? = null

    override fun getBinding(): ActivityWomanHealthV2SetBinding =
        ActivityWomanHealthV2SetBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackPressed()
        }

        // A missing view model yields 0 for both lengths, which is still formatted through num_day
        // rather than shown as a placeholder.
        val healthSetting = viewModel?.getDurationDays() ?: 0
        val healthDay = viewModel?.getCycleDays() ?: 0


        // Only female users get the self-worded descriptions; everyone else keeps the layout's
        // default text.
        if (UserSession.isFemale()) {
            viewBinding.tvMenstrualLenDesc.text =
                getString(R.string.menstrual_length_desc_self)
            viewBinding.tvMenstrualCycleDesc.text =
                getString(R.string.menstrual_cycle_desc_self)
        }

        viewBinding.tvMenstrualLenValue.text =
            String.format(getString(R.string.num_day), healthSetting)
        viewBinding.tvMenstrualCycleValue.text =
            String.format(getString(R.string.num_day), healthDay)

        viewBinding.tvMenstrualLenValue.setOnSingleClickListener {
            // Period length choices are 2 to 8 days, all Ints, so the cast in the selection
            // callback holds.
            val list = arrayListOf<Any>(2, 3, 4, 5, 6, 7, 8)
            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    viewBinding.tvMenstrualLenValue.text =
                        String.format(getString(R.string.num_day), it)
                    viewModel?.setDuration(it as Int)
                }
                .setTitle(getString(R.string.menstrual_duration))
                .setDayRange(list)
                .setLabel(getString(R.string.woman_health_day))
                .setSelectedDay(viewModel?.getDurationDays())
                .show(supportFragmentManager)
        }

        viewBinding.tvMenstrualCycleValue.setOnSingleClickListener {
            // Cycle length choices are 25 through 35 inclusive, eleven entries.
            val list = arrayListOf<Any>().apply {
                for (i in 25..35) {
                    add(i)
                }
            }
            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    viewBinding.tvMenstrualCycleValue.text =
                        String.format(getString(R.string.num_day), it)
                    viewModel?.setCycle(it as Int)
                }
                .setTitle(getString(R.string.cycle_time))
                .setLabel(getString(R.string.woman_health_day))
                .setDayRange(list)
                .setSelectedDay(viewModel?.getCycleDays())
                .show(supportFragmentManager)
        }

        viewBinding.scRemindSet.isChecked = viewModel?.isOn() ?: false
        // The switch has already toggled when the click arrives, so isChecked is the new state
        // that gets stored.
        viewBinding.scRemindSet.setOnSingleClickListener {
            viewModel?.setOn(viewBinding.scRemindSet.isChecked)
        }

        // A value of 0 or less means no advance reminder and shows the no_remind text; for
        // example, 2 is shown through num_day as two days.
        var menstrualRemindValue = viewModel?.getPeriodLength() ?: 0
        var ovulationRemindValue = viewModel?.getOvulationDay() ?: 0
        var remindTime = viewModel?.getRemindTime()
        if (menstrualRemindValue > 0) {
            viewBinding.tvMenstrualRemindAdvanceValue.text =
                String.format(getString(R.string.num_day), menstrualRemindValue)
        } else {
            viewBinding.tvMenstrualRemindAdvanceValue.text = getString(R.string.no_remind)
        }

        if (ovulationRemindValue > 0) {
            viewBinding.tvOvulationDayRemindValue.text =
                String.format(getString(R.string.num_day), ovulationRemindValue)
        } else {
            viewBinding.tvOvulationDayRemindValue.text = getString(R.string.no_remind)
        }

        // Drop the seconds part of an "HH:mm:ss" time
        val hasSeconds = remindTime?.count { it == ':' } == 2
        // A null time compares as false and is left alone; "08:30:00" has two colons and becomes
        // "08:30", while "08:30" is kept as is.
        if (hasSeconds) {
            remindTime = remindTime!!.substring(0, remindTime!!.lastIndexOf(':'))
        }

        // A null or empty time shows the "--:--" placeholder.
        viewBinding.tvRemindTime.text =
            if (remindTime.isNullOrEmpty()) "--:--" else remindTime

        viewBinding.tvMenstrualRemindAdvanceValue.setOnSingleClickListener {
            // The none entry is a non-numeric item in the picker list; when it is picked, its
            // toString() is what the label shows.
            val listNotRemind: Any = NoneLabel(getString(R.string.no_remind))
            // The list mixes Ints with the none entry, so it is typed as Any and the selection
            // callback must branch on the type.
            val list = arrayListOf(1, 2, 3, listNotRemind)

            // A stored period of 0 preselects the none entry, while a stored 2 preselects 2.
            val value = viewModel?.getPeriodLength()?.takeIf { it > 0 } ?: listNotRemind

            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    // Numbers store that day count; the none entry stores 0, which later reads
                    // back as no reminder.
                    if (it is Number) {
                        viewBinding.tvMenstrualRemindAdvanceValue.text =
                            String.format(getString(R.string.num_day), it)
                        viewModel?.setPeriod(it as Int)
                    } else {
                        viewBinding.tvMenstrualRemindAdvanceValue.text = it.toString()
                        viewModel?.setPeriod(0)
                    }
                }
                .setTitle(getString(R.string.menstrual_remind))
                .setLabel(getString(R.string.woman_health_day))
                .setDayRange(list)
                .setSelectedDay(value)
                .show(supportFragmentManager)
        }


        // Same scheme as the period reminder, but the value is stored through setOvulation and
        // preselection is computed inline.
        viewBinding.tvOvulationDayRemindValue.setOnSingleClickListener {
            val listNotRemind: Any = NoneLabel(getString(R.string.no_remind))
            val list = arrayListOf(1, 2, 3, listNotRemind)

            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    if (it is Number) {
                        viewBinding.tvOvulationDayRemindValue.text =
                            String.format(getString(R.string.num_day), it)
                        viewModel?.setOvulation(it as Int)
                    } else {
                        viewBinding.tvOvulationDayRemindValue.text = it.toString()
                        viewModel?.setOvulation(0)
                    }
                }
                .setTitle(getString(R.string.ovulation_day_remind))
                .setLabel(getString(R.string.woman_health_day))
                .setDayRange(list)
                .setSelectedDay(viewModel?.getOvulationDay()?.takeIf { it > 0 } ?: listNotRemind)
                .show(supportFragmentManager)
        }


        // remindTime is a captured var, so reopening the picker starts at the last chosen time
        // rather than the one loaded at startup; it may still be null here.
        viewBinding.tvRemindTime.setOnSingleClickListener {
            PickerTimeDialog.newInstance()
                .setOnSelectedListener {
                    remindTime = it
                    viewBinding.tvRemindTime.text = it
                    viewModel?.setRemindTime(it)
                }
                .setInitialTime(remindTime)
                .show(supportFragmentManager)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before womenHealData is read, or null is handed to the view model.
        ARouter.getInstance().inject(this)
        viewModel.currentData = womenHealData


        // The observer is bound to this activity's lifecycle, and each emission reapplies
        // visibility.
        viewModel.getRemindEnabledLiveData().observe(this) {
            updateRemindVisibility(it)
        }
    }

    fun updateRemindVisibility(isRemind: Boolean) {
        // In either wear mode the advance-reminder rows are hidden whatever isRemind is, and the
        // divider is made invisible rather than gone; the remind-time row is hidden only in the
        // mode without a remind time.
        if (PermissionUtils.isWearModeMagic(this) || PermissionUtils.isWearModeWithoutRemindTime(this)) {
            viewBinding.dividerSwitch.invisible()
            viewBinding.tvMenstrualRemindTitle.gone()
            viewBinding.tvMenstrualRemindDesc.gone()
            viewBinding.tvMenstrualRemindAdvanceValue.gone()
            viewBinding.dividerMenstrualRemind.gone()
            viewBinding.tvOvulationDayRemindTitle.gone()
            viewBinding.tvOvulationDayRemindDesc.gone()
            viewBinding.tvOvulationDayRemindValue.gone()
            if (PermissionUtils.isWearModeWithoutRemindTime(this)) {
                viewBinding.llRemindTimeSet.gone()
            }
        } else {
            // Outside those modes, the title, the advanced section and the time row all follow the
            // switch state.
            viewBinding.tvRemindSetTitle.setVisible(isRemind)
            viewBinding.clRemindSetAdvanced.setVisible(isRemind)
            viewBinding.llRemindTimeSet.setVisible(isRemind)


        }
    }

    override fun onBackPressed() {
        // Setting the result and closing wait for the save callback, so the screen stays open
        // until saveAndUpdate invokes this block.
        viewModel.saveAndUpdate {
            val intent = Intent()
            // The cast selects the Parcelable overload of putExtra; the reference sent back is the
            // one received at launch, which was also given to the view model as currentData.
            intent.putExtra("woman_health_data", womenHealData as android.os.Parcelable?)
            setResult(3, intent)
            // The qualified super call reaches the base implementation; calling this override
            // again would start another save.
            super@WomenHealthSetActivity.onBackPressed()
        }
    }

}
