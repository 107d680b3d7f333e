/*
 * Screen for setting daily step and calorie goals with two rulers. ARouter fills the route extras
 * into fields, and initView seeds each goal from the login session or from a default. Each ruler's
 * change listener then updates its goal. Save either sends only the goals to the view model, when
 * setDevice is set, or sends them together with the profile fields passed in the extras.
 */
package com.valrevo.device.target

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceTargetBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.RulerView
import dagger.hilt.android.AndroidEntryPoint
import session.LoginSession
import app.ext.ViewUtils

@AndroidEntryPoint
@Route(path = "/device/target/activity")
class TargetActivity : BaseActivity<TargetViewModel, ActivityDeviceTargetBinding>() {


    @JvmField
    @Autowired(name = "nickname")
    var nickname: String? = null

    @JvmField
    @Autowired(name = "sex")
    var sex: String? = null

    @JvmField
    @Autowired(name = "birthday")
    var birthday: String? = null

    @JvmField
    @Autowired(name = "height_data")
    var heightData: String? = null

    @JvmField
    @Autowired(name = "height_unit")
    var heightUnit = false

    @JvmField
    @Autowired(name = "weight_data")
    var weightData: String? = null

    @JvmField
    @Autowired(name = "weight_unit")
    var weightUnit = false

    @JvmField
    @Autowired(name = "set_device")
    var setDevice = false

    @JvmField
    @Autowired(name = "last_activity")
    var lastActivity: String? = null




    /**
     * Default goal, used when the login result has no positive steps goal.
     */
    private var stepsGoal = 8000

    /**
     * Default goal, used when the login result has no positive calories value.
     */
    private var caloriesGoal = 2000


    override fun injectDependencies() {
        super.injectDependencies()
        // This fills the @Autowired fields from the route's extras, so it must run before initView
        // reads setDevice or the profile fields.
        ARouter.getInstance().inject(this)
    }

    override fun createBinding(): ActivityDeviceTargetBinding {
        return ActivityDeviceTargetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.stepRuler.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(rulerView: RulerView, value: Int, isDecrease: Boolean) {
                viewBinding.targetCalorieText.text = value.toString()
                stepsGoal = value
            }

        })
        // A missing login result or steps goal gives 0, which keeps the default. For example, a
        // stored goal of 12000 replaces the 8000 default, while a goal of 0 leaves it at 8000.
        val enty = LoginSession.getLoginResult()
        val steps = enty?.steps_goal?.toInt() ?: 0
        if (steps > 0) {
            stepsGoal = steps
        }
        // Set the listener first and initParam second, so the ruler starts at the chosen goal.
        viewBinding.stepRuler.initParam(stepsGoal, 3000, 30000, 500)

        viewBinding.calorieRuler.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(rulerView: RulerView, value: Int, isDecrease: Boolean) {
                viewBinding.saveText.text = value.toString()
                caloriesGoal = value
            }

        })
        val calories = LoginSession.getLoginResult()?.calories ?: 0
        if (calories > 0) {
            caloriesGoal = calories
        }
        viewBinding.calorieRuler.initParam(caloriesGoal, 100, 4000, 50)

        ViewUtils.setClickListener(viewBinding.tvSave) {
            // When setDevice is true, only the goals are sent. On success the screen shows a toast
            // and closes.
            if (setDevice) {
                viewModel?.submitTarget(
                    stepsGoal, caloriesGoal, 8, 30
                ) {
                    ToastUtils.showShort(getString(R.string.target_edit_success))
                    finish()
                }
            } else {
                // Only the exact value "man" maps to "M". Any other value, including null, maps to
                // "F".
                val gender = if (sex == "man") "M" else "F"
                // This branch needs nickname, birthday, heightData and weightData in the extras.
                // If any one is null, the !! throws a NullPointerException before anything is
                // submitted.
                viewModel?.submitProfileTarget(
                    nickname!!, gender, birthday!!,
                    heightData!!, heightUnit,
                    weightData!!, weightUnit,
                    stepsGoal, caloriesGoal, 8, 30
                ) {
                    finish()
                }
            }
        }
    }

    override fun onInitBundle(bundle: Bundle?) {

    }

    override fun isOyvBuild(): Boolean {
        // Returns true only when the app's display name contains the text "OYV".
        return AppUtils.getAppName().contains("OYV")
    }


}
