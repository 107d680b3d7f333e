/*
 * View holder that paints binding.colorView with the Int colour each item carries.
 */
package com.valrevo.frame.viewdelegate

import com.valrevo.databinding.ViewdelegateDemoBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class `DemoItemViewBinder$ViewHolder` protected constructor() :
        BaseItemViewBinder.BaseViewHolder<Any?>(null, null) {

    /**
     * 布局viewBinding
     */
    lateinit var binding: ViewdelegateDemoBinding

    /**
     * binding must be assigned before this runs, and a null or non-Int item makes the cast throw.
     */
    override fun bindData(data: Any?) {
        setColor(data as Int)
    }

    fun setColor(color: Int) {
        binding.colorView.setBackgroundColor(color)
    }
}
