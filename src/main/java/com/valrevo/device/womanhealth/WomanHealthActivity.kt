package com.valrevo.device.womanhealth

import OooOOO.OooO0OO_2
import OooOOOO.OooO00o_2
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityWomanHealthBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import chart.AppStateUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as clickWithTrigger
import ui.setEnable2
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/woman_health/activity")
class WomanHealthActivity : BaseActivity<ActivityWomanHealthBinding, WonmanHealthViewModel>() {

    /**
     * Stays null until initData registers it; navigateTo calls launch through a safe call, so a
     * tap before registration starts nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Registration happens in initData so the callback is in place before any row click in
        // initView can call navigateTo.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // Result code 3 carries the edited settings back
                if (result.resultCode == 3) {
                    // Any result code other than 3, a missing intent or a missing extra leaves the
                    // view model's settings untouched.
                    val data = result.data?.getParcelableExtra<WomenHealData>("woman_health_data")
                    if (data != null) {
                        viewModel?.setWomenHealData(data)
                    }
                }
            }
    }

    // Resolves the route manually so the target can be started for a result
    private fun navigateTo(path: String) {
        // The current settings travel under the same key the result callback reads, so the child
        // screen both receives and returns WomenHealData.
        val postcard = OooO00o_2.OooO0OO().OooO00o(path)
            .withParcelable("woman_health_data", viewModel?.getWomenHealData())
        OooO0OO_2.OooO0OO(postcard)
        // The intent is built from the postcard's destination and extras so the start goes through
        // activityLauncher and its result reaches the callback from initData.
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        activityLauncher?.launch(intent)
    }

    override fun createBinding(): ActivityWomanHealthBinding {
        return ActivityWomanHealthBinding.inflate(layoutInflater)
    }


    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The switch's checked state is read after the click, so both setting rows and the flag
        // passed to setOn follow the new value.
        viewBinding.scWomanHealth.clickWithTrigger {
            viewBinding.tvMenstrualPeriodsSet.setEnable2(viewBinding.scWomanHealth.isChecked)
            viewBinding.tvRemindSet.setEnable2(viewBinding.scWomanHealth.isChecked)
            viewModel?.setOn(viewBinding.scWomanHealth.isChecked)
            refreshRemindStatus()
        }

        viewBinding.tvMenstrualPeriodsSet.clickWithTrigger {
            navigateTo("/menstrual_set/activity")
        }

        viewBinding.tvRemindSet.clickWithTrigger {
            navigateTo("/menstrual_remind_set/activity")
        }

        viewModel?.getWomenHealth()
        // A null value or an isOn other than 1 leaves the switch unchecked and both setting rows
        // follow that state.
        viewModel?.getWomenHealLiveData()?.observe(this) { data: WomenHealData? ->
            viewBinding.scWomanHealth.isChecked = data?.isOn?.toInt() == 1
            viewBinding.tvMenstrualPeriodsSet.setEnable2(viewBinding.scWomanHealth.isChecked)
            viewBinding.tvRemindSet.setEnable2(viewBinding.scWomanHealth.isChecked)
            refreshRemindStatus()
        }
    }

    /**
     * The reminder row is only ever made visible here; with no connected device its visibility is
     * left as it was.
     */
    private fun refreshRemindStatus() {
        if (AppStateUtils.isConnectDevice(this)) {
            viewBinding.tvRemindSet.setVisible()
        }
    }

    companion object
}
