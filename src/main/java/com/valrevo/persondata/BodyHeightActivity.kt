/*
 * Shows one wheel picker of heights from 100 to 300, with a toolbar back action that closes the
 * screen.
 */
package com.valrevo.persondata

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityBodyheightBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/login/boduHeightActivity")
class BodyHeightActivity : BaseDatabindActivity<ActivityBodyheightBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        val heights = arrayListOf<String>()
        for (i in 100..300) {
            heights.add(i.toString())
        }
        mBinding.heightPicker.setLists(heights)
        // Index i holds the text of 100 + i, so index 150 selects the entry 250.
        mBinding.heightPicker.setSelectIndex(150)
    }

    /**
     * 初始化View
     */
    override fun initView() {
        mBinding.toolbar.setBackAction {
            finish()
        }
    }

    override fun inflateBinding(): ActivityBodyheightBinding {
        return ActivityBodyheightBinding.inflate(layoutInflater)
    }

    override fun isOyvBuild(): Boolean {
        return  false
    }

}
