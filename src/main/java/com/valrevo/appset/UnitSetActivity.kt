/*
 * Shows and edits two settings: the unit system and the temperature unit, each chosen from a
 * two-item list of label strings. initData fills both lists, reads the current values (the unit
 * from the login result, the temperature unit from local config, with defaults when those are
 * null), and shows the matching label and tip. initView wires the rows to picker dialogs. Each
 * dialog stores the index of the picked item, refreshes the label and tip, and passes the index on
 * to be saved. The dialogs index into lists filled by initData, so initData must run first.
 */
package com.valrevo.appset

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import com.skg.watchV9.R
import chart.AppStateUtils
import com.valrevo.databinding.ActivityUnitSetBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.widget.PickerIntervalDialog
import session.LoginSession
import app.ext.PermissionHelper
import app.ext.ViewUtils
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/appset/UnitSetActivity")
class UnitSetActivity : Hilt_UnitSetActivity() {

    /** 单位制（0=公制, 1=英制）。Unit system (0=Metric, 1=Imperial). */
    private var unitIndex: Int = 0

    /** 温度单位（0=摄氏度, 1=华氏度）。Temperature unit (0=Celsius, 1=Fahrenheit). */
    private var tempUnitIndex: Int = 0

    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    @JvmField
    @Inject
    var localConfigModel: LocalConfigModel? = null

    /** 单位选项列表。Unit system options. */
    private val unitItems = arrayListOf<Any>()

    /** 温度单位选项列表。Temperature unit options. */
    private val tempUnitItems = arrayListOf<Any>()

    /**
     * 加载单位设置并更新界面显示
     * Load unit settings and update UI.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Adding order sets the index meaning: position 0 is metric and 1 is imperial, matching
        // the stored unit value.
        unitItems.add(getString(R.string.unit_set_metric))
        unitItems.add(getString(R.string.unit_set_imperial))
        val loginResult = LoginSession.getLoginResult()
        // The stored or default value is used directly as a list index on the next line, so it
        // must be 0 or 1.
        unitIndex = loginResult?.unit ?: AppStateUtils.getDefaultUnit()
        viewBinding.unitText.text = unitItems[unitIndex] as String
        // Any non-zero index shows the imperial tip.
        if (unitIndex == 0) {
            viewBinding.unitTip.text = getString(R.string.unit_set_metric_tip)
        } else {
            viewBinding.unitTip.text = getString(R.string.unit_set_imperial_tip)
        }
        tempUnitItems.add(getString(R.string.unit_set_degree))
        tempUnitItems.add(getString(R.string.unit_set_fahrenhei))
        // Same rule as the unit system: 0 is Celsius and 1 is Fahrenheit, following the order of
        // the two adds above.
        tempUnitIndex = localConfigModel?.getTempUnit() ?: AppStateUtils.getDefaultTempUnit()
        viewBinding.tempUnitText.text = tempUnitItems[tempUnitIndex] as String
        if (tempUnitIndex == 0) {
            viewBinding.tempUnitTip.text = getString(R.string.unit_set_degree_tip)
        } else {
            viewBinding.tempUnitTip.text = getString(R.string.unit_set_fahrenhei_tip)
        }
    }

    /**
     * 弹出温度单位选择对话框
     * Show temperature unit picker dialog.
     *
     * @param deviceId 设备 ID / Device ID
     */
    private fun showTempUnitDialog(deviceId: Long) {
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { select ->
                tempUnitIndex = tempUnitItems.indexOf(select)
                viewBinding.tempUnitText.text = select as String
                // Sends the device id with the index; setTempUnit uploads when logged in, saves
                // locally, clears the device cache and may refresh weather.
                obtainViewModel(UnitSetViewModel::class.java).setTempUnit(deviceId, tempUnitIndex)
                if (tempUnitIndex == 0) {
                    viewBinding.tempUnitTip.text = getString(R.string.unit_set_degree_tip)
                } else {
                    viewBinding.tempUnitTip.text = getString(R.string.unit_set_fahrenhei_tip)
                }
            }
            .setTitle(getString(R.string.unit_set_weathersystem))
            .setRangeList(tempUnitItems)
            .setSelected(tempUnitItems[tempUnitIndex])
            .show(supportFragmentManager)
    }

    /** ViewBinding 工厂 / ViewBinding factory. */
    override fun inflateBinding(): ActivityUnitSetBinding {
        return ActivityUnitSetBinding.inflate(layoutInflater)
    }

    /** 弹出单位制选择对话框 */
    private fun showUnitDialog() {
        PickerIntervalDialog.newInstance()
            .setOnSelectedListener { select ->
                unitIndex = unitItems.indexOf(select)
                viewBinding.unitText.text = select as String
                // The safe call skips saving when getViewModel() returns null, yet the label and
                // tip above and below still change.
                getViewModel()?.setUnit(unitIndex)
                if (unitIndex == 0) {
                    viewBinding.unitTip.text = getString(R.string.unit_set_metric_tip)
                } else {
                    viewBinding.unitTip.text = getString(R.string.unit_set_imperial_tip)
                }
            }
            .setTitle(getString(R.string.unit_set_unitsystem))
            .setRangeList(unitItems)
            .setSelected(unitItems[unitIndex])
            .show(supportFragmentManager)
    }

    /** 初始化界面和点击事件 */
    override fun initView() {
        // Puts the app name into the description template.
        viewBinding.descText.text = getString(R.string.unit_set_tip, getString(R.string.app_name))

        viewBinding.titleBar.setBackAction { finish() }
        ViewUtils.bindHelper(viewBinding.unitframeActivityUnitSet) {
            //单位
            showUnitDialog()
        }
        ViewUtils.bindHelper(viewBinding.weatherframeActivityUnitSet) {
            //天气系统
            val currentDeviceId = deviceStateModel?.getCurrentDeviceId() ?: 0L
            // The temperature unit is set per device, so an id of 0 or below shows a toast and
            // never opens the picker.
            if (currentDeviceId <= 0L) {
                PermissionHelper.showToast(this, R.string.not_device)
                return@bindHelper
            }
            showTempUnitDialog(currentDeviceId)
        }
    }

}
