/*
 * Screen for choosing the distance unit (0 or 1) and the temperature unit (0 or 1). Each option
 * tap passes the index to UnitSetViewModel. The LiveData observer then redraws which options are
 * selected. Save hands finish to saveUnit as a callback, so the screen closes only after a
 * successful save.
 */
package com.valrevo.appset.unitset

import android.os.Bundle
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityUnitSetBinding
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/appset/UnitSetActivity")
@AndroidEntryPoint
class UnitSetActivity : Hilt_UnitSetActivity<UnitSetViewModel, ActivityUnitSetBinding>() {

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.unitMetricTxt.setOnSingleClickListener { viewModel?.setDistanceUnit(0) }
        viewBinding.unitImperialTxt.setOnSingleClickListener { viewModel?.setDistanceUnit(1) }
        viewBinding.unitCelsiusTxt.setOnSingleClickListener { viewModel?.setTemperatureUnit(0) }
        viewBinding.unitFahrenheitTxt.setOnSingleClickListener { viewModel?.setTemperatureUnit(1) }
        viewBinding.btnSave.setOnSingleClickListener {
            // finish runs only when every save step succeeds; on failure the screen stays open and
            // an error toast is shown.
            viewModel?.saveUnit { finish() }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The LiveData starts with a value, so this observer also draws the initial selection as
        // soon as the activity starts.
        viewModel?.unitSettingLiveData?.observe(this) { data ->
            viewBinding.unitMetricTxt.isSelected = data.unit == 0
            viewBinding.unitImperialTxt.isSelected = data.unit == 1
            viewBinding.unitCelsiusTxt.isSelected = data.tempUnit == 0
            viewBinding.unitFahrenheitTxt.isSelected = data.tempUnit == 1
        }
    }

    override fun getBinding(): ActivityUnitSetBinding =
        ActivityUnitSetBinding.inflate(layoutInflater)
}
