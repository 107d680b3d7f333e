/*
 * Lets the user pick a weight from a scroll list. The starting unit and starting row come from the
 * "height_unit" extra. The chosen number is returned to the caller as the "weight" string extra
 * with RESULT_OK. Switching units only changes the label and the metric field; the list values are
 * never converted.
 */
package com.valrevo.persondata

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWeightBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as setOnClick

@Route(path = "/login/weightActivity")
@AndroidEntryPoint
class WeightActivity : Hilt_WeightActivity() {

    override fun isOyvBuild(): Boolean = AppUtils.getAppName().contains("OYV")

    /**
     * Starts as true, then is overwritten by the intent extra and by each unit tap. It is not part
     * of the returned result.
     */
    var metric: Boolean? = true

    override fun createBinding(): ActivityWeightBinding {
        return ActivityWeightBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {}

    override fun initView() {
        val lists: ArrayList<String> = ArrayList()
        // The range is inclusive, giving 391 entries, so index i shows the value i + 10.
        for (i in 10..400) {
            lists.add(i.toString())
        }
        viewBinding.weightPicker.setLists(lists)

        viewBinding.unitMetric.setOnClick {
            updateUnitView(it as TextView, true)
        }

        viewBinding.unitImperial.setOnClick {
            updateUnitView(it as TextView, false)
        }

        var isKgUnit = intent.getBooleanExtra("height_unit", false)
        metric = isKgUnit

        // The flip here is undone by the negations on the next call. When the extra is true,
        // unitMetric is passed with true; when it is false, unitImperial is passed with false.
        isKgUnit = !isKgUnit

        if (metric == true) {
            // Index 55 shows "65" and index 133 shows "143".
            viewBinding.weightPicker.selectIndex = 55
        } else {
            viewBinding.weightPicker.selectIndex = 133
        }

        updateUnitView(if (!isKgUnit) viewBinding.unitMetric else viewBinding.unitImperial, !isKgUnit)

        viewBinding.nextActivityWeight.setOnClick {
            // This returns the string shown in the picker as is, whichever unit is active.
            val weight = lists[viewBinding.weightPicker.selectIndex]
            // The weight is added to the intent that launched this screen, and that same intent is
            // returned as the result data.
            setResult(Activity.RESULT_OK, intent.putExtra("weight", weight))
            finish()
        }

        viewBinding.backToolbar.setBackAction { finish() }
    }

    private fun updateUnitView(tvView: TextView, metric: Boolean) {
        this.metric = metric
        if (metric) {
            // Both branches set the same background, so only the unit label text differs between
            // them.
            tvView.setBackgroundResource(R.drawable.height_imperial_metric_background)
            viewBinding.unit.setText(R.string.weight_activity_kilo)
        } else {
            tvView.setBackgroundResource(R.drawable.height_imperial_metric_background)
            viewBinding.unit.setText(R.string.weight_activity_bang)
        }
    }
}
