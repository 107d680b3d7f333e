/*
 * Collects the user's height in either centimetres or feet and inches and forwards it to the
 * weight screen, together with the birthday, sex and nickname received from the previous screen.
 * initData fills the centimetre, feet and inch lists and preselects 170 cm or 5 ft 6 in. initView
 * wires the unit labels to highlightUnit, which records the mode in metricSelected and shows only
 * the matching picker container. The next button reads that flag to decide whether to send the
 * centimetre string or a total in inches, and it sends the flag itself as height_unit.
 */
package com.valrevo.persondata

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valrevo.databinding.ActivityHeightBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import settings.AppStateUtils

@AndroidEntryPoint
@Route(path = "/persondata/heightActivity")
class HeightActivity : BaseDatabindActivity<ActivityHeightBinding>() {
    /**
     * Both defaults are turned into picker indexes in initData, so they must stay inside the list
     * ranges of 30..235 cm and 1..9 ft.
     */
    private val defaultHeightCm = 170
    private val defaultHeightInches = 66 // 5 feet 6 inches
    private var metricSelected = true // 默认选择公制单位

    /**
     * Index i of heightItems holds the text of 30 + i, and index i of feetItems holds i + 1.
     */
    val heightItems by lazy {
        ArrayList<String>()
    }

    val feetItems by lazy {
        ArrayList<String>()
    }
    val inchItems by lazy {
        ArrayList<String>()
    }

    /**
     * 初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {

        // 初始化公制选择器
        for (i in 30..235) {
            heightItems.add(i.toString())
        }
        mBinding.metricContainer.heightPicker.setLists(heightItems)

        // 170 - 30 = 140, the index whose entry is 170.
        mBinding.metricContainer.heightPicker.setSelectIndex(defaultHeightCm - 30)

        // 初始化英制选择器
        for (i in 1..9) {
            feetItems.add(i.toString())
        }
        // 英寸 0..11，下标即英寸数
        for (i in 0..11) {
            inchItems.add(i.toString())
        }

        mBinding.imperialContainer.feetPicker.setLists(feetItems)

        // 66 / 12 - 1 = 4 is the index of the entry 5, because the feet list starts at 1; the inch
        // index is 66 % 12 = 6.
        mBinding.imperialContainer.feetPicker.setSelectIndex(defaultHeightInches / 12 - 1)

        mBinding.imperialContainer.inchPicker.setLists(inchItems)

        mBinding.imperialContainer.inchPicker.setSelectIndex(defaultHeightInches % 12)
    }

    /**
     * 高亮选择的单位
     */
    private fun highlightUnit(unitTextView: TextView, isMetric: Boolean) {
        // The flag set here is the only input isMetricSelected reads, so the next button follows
        // the last tapped or default unit.
        if (isMetric) {
            metricSelected = true
            unitTextView.setTextColor(Color.WHITE)
            mBinding.metricContainer.metricContainer.visibility = View.VISIBLE
            mBinding.imperialContainer.imperialContainer.visibility = View.GONE
        } else {
            metricSelected = false
            unitTextView.setTextColor(Color.WHITE)
            mBinding.metricContainer.metricContainer.visibility = View.GONE
            mBinding.imperialContainer.imperialContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化View
     */
    @SuppressLint("ResourceAsColor")
    override fun initView() {
        mBinding.toolbar.setBackAction {
            finish()
        }

        // 设置单位切换点击事件
        mBinding.metricUnitText.setOnClickListener { highlightUnit(it as TextView, true) }
        mBinding.imperialUnitText.setOnClickListener { highlightUnit(it as TextView, false) }

        // 按当前单位设置默认高亮
        val unitHeight = AppStateUtils.getMeasureUnit()
        // A stored measure unit of 0 starts in metric mode; any other value starts in imperial.
        val defaultView =
            if (unitHeight == 0) mBinding.metricUnitText else mBinding.imperialUnitText
        highlightUnit(defaultView, unitHeight == 0)

        mBinding.nextButton.setOnClickListener {
            if (isMetricSelected()) {
                // In metric mode height_data is the centimetre entry itself, e.g. 170.
                val height = heightItems[mBinding.metricContainer.heightPicker.getSelectIndex()]

                val birthday = intent.getStringExtra("birthday")
                val sex = intent.getStringExtra("sex")
                val nickname = intent.getStringExtra("nickname")
                // 导航到下一个界面并传递身高和单位信息
                ARouter.getInstance().build("/login/weightActivity")
                    .withString("birthday", birthday).withString("sex", sex)
                    .withString("nickname", nickname.toString())
                    .withString("height_data", height).withBoolean(
                        "height_unit", isMetricSelected()
                    ).navigation(this)
            } else {
                // 英制处理逻辑
                val feet = mBinding.imperialContainer.feetPicker.getSelectIndex()
                val inches = mBinding.imperialContainer.inchPicker.getSelectIndex()
                // Converts through the list entries, so feet index 4 and inch index 6 give 5 * 12
                // + 6 = 66 inches.
                val totalInches = ((feetItems.get(feet).toInt() * 12) + inchItems[inches].toInt())
                // 导航到下一个界面并传递英制身高和单位信息
                val birthday = intent.getStringExtra("birthday")
                val sex = intent.getStringExtra("sex")
                val nickname = intent.getStringExtra("nickname")
                // height_unit is false on this path, telling the receiver that height_data is in
                // inches; nickname.toString turns a missing extra into the text null.
                ARouter.getInstance().build("/login/weightActivity")
                    .withString("birthday", birthday).withString("sex", sex)
                    .withString("nickname", nickname.toString())

                    .withString("height_data", totalInches.toString()).withBoolean(
                        "height_unit", isMetricSelected()
                    ).navigation(this)

            }
        }
    }

    /**
     * 判断是否选择了公制单位
     */
    private fun isMetricSelected(): Boolean {
        return metricSelected
    }

    override fun isOyvBuild(): Boolean {
        return AppUtils.getAppName().contains("OYV")
    }

    override fun inflateBinding(): ActivityHeightBinding {
        return ActivityHeightBinding.inflate(layoutInflater)
    }
}
