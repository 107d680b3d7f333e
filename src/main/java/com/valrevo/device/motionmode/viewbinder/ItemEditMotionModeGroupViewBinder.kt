/*
 * Renders a section header row for an EditMotionModeGroupBean in a multitype list. The binder
 * inflates a row binding for each holder and passes along its own onItemClickListener. The holder
 * sets the title from the bean's resource id and shows the hint text only under the shown-card
 * group.
 */
package com.valrevo.device.motionmode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setVisible
import com.valrevo.databinding.ItemEditMotionModeViewGroupBinding
import com.valrevo.device.motionmode.bean.EditMotionModeGroupBean
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * Description: 运动模式编辑分组适配器
 */
class ItemEditMotionModeGroupViewBinder :
    BaseItemViewBinder<EditMotionModeGroupBean, ItemEditMotionModeGroupViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemEditMotionModeViewGroupBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    class ViewHolder(
        val viewBinding: ItemEditMotionModeViewGroupBinding,
        itemClickListener: Callback<EditMotionModeGroupBean>?
    ) :
        BaseItemViewBinder.BaseViewHolder<EditMotionModeGroupBean>(viewBinding.root, itemClickListener) {

        override fun bindData(model: EditMotionModeGroupBean) {
            viewBinding.groupText.setText(model.groupNameResId)
            // Only groupType 0 (SHOW_CARD) shows the hint; HIDE_CARD (1) or any other value passes
            // false to setVisible.
            viewBinding.hintText.setVisible(model.groupType == MotionModeBean.GroupType.SHOW_CARD)
        }


    }
}
