/*
 * The screen shows whatever viewModel.stateData holds. User actions go back to the view model: the
 * switch calls setSyncEnabled, and the unit dialog calls setTempUnit. The city row opens the city
 * list through an ARouter route but launches it with cityLauncher, so that its result code comes
 * back here.
 */
package com.valrevo.device.weather

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWeatherBinding
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent

/**
 * Weather on the watch: the sync switch, the city the weather is for (chosen from the city list)
 * and the temperature unit.
 */
@AndroidEntryPoint
@Route(path = "/device/weather/dial/activity")
class WeatherActivity : Hilt_WeatherActivity<WeatherViewModel, ActivityDeviceWeatherBinding>() {

    private val units = intArrayOf(R.string.weather_unit_celsius, R.string.weather_unit_fahrenheit)

    /** The city list answers 6 after it stored the chosen city; a running sync then uses it. */
    private val cityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // When the switch is off, a newly chosen city is not pushed now.
        if (it.resultCode == 6 && viewBinding.scEnable.isChecked) viewModel.setSyncEnabled(true)
    }

    override fun getBinding() = ActivityDeviceWeatherBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_weather)
        viewBinding.scEnable.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) viewModel.setSyncEnabled(checked)
        }
        viewBinding.llCurrentCity.setOnClickListener {
            val postcard = ARouter.getInstance().build("/select_city/activity")
            // completion looks the route up and fills in postcard.destination, the activity class
            // that the plain Intent needs.
            LogisticsCenter.completion(postcard)
            cityLauncher.launch(Intent(this, postcard.destination))
        }
        viewBinding.weatherframeActivityUnitSet.setOnClickListener {
            AlertDialog.Builder(this)
                .setSingleChoiceItems(units.map { getString(it) }.toTypedArray(), viewModel.getTempUnit()) { dialog, which ->
                    dialog.dismiss()
                    // Picking the unit that is already set only closes the dialog.
                    if (which != viewModel.getTempUnit()) viewModel.setTempUnit(which)
                }
                .show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.stateData.observe(this) { config ->
            viewBinding.scEnable.isChecked = config.isOn
            viewBinding.tvCurrentCity.text = config.city ?: ""
            // The city can be changed only while sync is on.
            viewBinding.llCurrentCity.isEnabled = config.isOn
            // Any unit other than 1, including null, is shown as Celsius.
            viewBinding.weatherActivityUnitSet.setText(units[if (config.unit == 1) 1 else 0])
        }
    }
}
