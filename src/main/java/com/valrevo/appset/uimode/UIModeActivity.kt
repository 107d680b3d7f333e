/*
 * Lets the user either follow the system night mode or pick light or dark by hand, and applies the
 * choice only when Save is tapped. initPreLayout loads the saved "ui_mode" int. A missing value
 * and MODE_NIGHT_FOLLOW_SYSTEM are both -1, so either one starts in follow-system mode. The click
 * handlers in initView change followSystem or selectedMode and then redraw through
 * refreshModeViews. That redraw depends on initData having filled modeViews first. Back finishes
 * without saving; Save runs applyUiMode and then finishes.
 */
package com.valrevo.appset.uimode

import android.os.Bundle
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.ext.setOnSingleClickListener
import app.ext.setTextColorResource
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUiModeBinding
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/appset/uimode/activity")
@AndroidEntryPoint
class UIModeActivity : Hilt_UIModeActivity<BaseViewModel<BaseModel>, ActivityUiModeBinding>() {

    /**
     * This is true only when the stored value is -1.
     */
    private var followSystem = false
    /**
     * Holds an AppCompatDelegate night-mode constant, or -1 when no manual choice has been made.
     */
    private var selectedMode = -1
    /**
     * Maps a night-mode constant to its checkmark view; it stays empty until initData runs.
     */
    private val modeViews = mutableMapOf<Int, View>()

    override fun initPreLayout() {
        super.initPreLayout()
        val savedUi = SPUtils.getInstance().getInt("ui_mode", -1)
        followSystem = savedUi == -1
        selectedMode = savedUi
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setRigthAction {
            applyUiMode()
            finish()
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.save)
        viewBinding.toolbar.tvToolbarRight?.setTextColorResource(R.color.dominant_color)
        viewBinding.enableSwitch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed){
                // The isPressed check above ignores the isChecked writes made by refreshModeViews,
                // so only real touches change followSystem.
                followSystem = checked
                refreshModeViews()
            }
        }
        viewBinding.llLightMode.setOnSingleClickListener {
            selectedMode = AppCompatDelegate.MODE_NIGHT_NO
            refreshModeViews()
        }
        viewBinding.llNightMode.setOnSingleClickListener {
            selectedMode = AppCompatDelegate.MODE_NIGHT_YES
            refreshModeViews()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        modeViews[AppCompatDelegate.MODE_NIGHT_NO] = viewBinding.ivLightSelected
        modeViews[AppCompatDelegate.MODE_NIGHT_YES] = viewBinding.ivNightSelected
        refreshModeViews()
    }

    override fun getBinding(): ActivityUiModeBinding =
        ActivityUiModeBinding.inflate(layoutInflater)

    private fun refreshModeViews() {
        if (followSystem){
            viewBinding.enableSwitch.isChecked= true
            viewBinding.tvManualSelect.setVisible(false)
            viewBinding.llManualSelect.setVisible(false)
        }
        else{
            viewBinding.enableSwitch.isChecked= false
            viewBinding.tvManualSelect.setVisible(true)
            viewBinding.llManualSelect.setVisible(true)
        }

        // Without a saved manual choice, light mode is shown as selected
        modeViews.forEach { (mode, view) ->
            val showTag = mode == selectedMode || (selectedMode == -1 && mode == AppCompatDelegate.MODE_NIGHT_NO && !followSystem)
            // Example: with followSystem false and selectedMode -1, the light check is visible and
            // the night check is hidden; with followSystem true and selectedMode -1, both are
            // hidden.
            view.setVisible(showTag)
        }
    }

    private fun applyUiMode() {
        // Example: if follow-system is switched off and no row is tapped, selectedMode is still
        // -1, so MODE_NIGHT_NO is applied and saved.
        val mode = when {
            followSystem -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            selectedMode == -1 -> AppCompatDelegate.MODE_NIGHT_NO
            else -> selectedMode
        }
        AppCompatDelegate.setDefaultNightMode(mode)
        // The value stored here is what initPreLayout reads on the next visit.
        SPUtils.getInstance().put("ui_mode",mode)
    }
}
