/*
 * Binds one sport card in the edit list, taking its icon and name from MotionModeBean's mapper
 * lookups. An edit button reports removal or addition to the EditListener handed to the binder,
 * which passes that listener and its item click listener to each ViewHolder it creates. The
 * listener has to move the bean between groups, and bindData has to run again for the button to
 * switch.
 */
package com.valrevo.device.motionmode.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditMotionModeViewBinding
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * Description: 运动模式适配器
 */
class ItemEditMotionModeViewBinder(val editListener: EditListener) :
    BaseItemViewBinder<MotionModeBean, ItemEditMotionModeViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemEditMotionModeViewBinding.inflate(inflater, parent, false),
            editListener,
            onItemClickListener
        )
    }

    interface EditListener {
        fun onRemove(bean: MotionModeBean)
        fun onAdd(bean: MotionModeBean)
    }

    inner class ViewHolder(
        val viewBinding: ItemEditMotionModeViewBinding,
        val editListener: EditListener,
        itemClickListener: Callback<MotionModeBean>?,
    ) :
        BaseItemViewBinder.BaseViewHolder<MotionModeBean>(viewBinding.root, itemClickListener) {

        override fun bindData(model: MotionModeBean) {
            viewBinding.icon.setImageResource(model.totalResId)
            viewBinding.nameText.setText(model.totalNameResId)
            // Types 48 and 49 get no edit button; INVISIBLE keeps its space, so their names line
            // up with editable rows.
            if (model.type == 48 || model.type == 49) {
                //不可编辑
                viewBinding.editIcon.visibility = View.INVISIBLE
            } else {
                //可操作
                viewBinding.editIcon.visibility = View.VISIBLE
                // The bean's current group decides: a shown card (0) gets delete and calls
                // onRemove, and a hidden card (1) gets add and calls onAdd.
                if (model.groupType == MotionModeBean.GroupType.SHOW_CARD) {
                    viewBinding.editIcon.setImageResource(R.drawable.ic_item_delete)
                    // Each bind sets a new listener that captures this model, so a recycled holder
                    // reports the bean it last bound.
                    viewBinding.editIcon.setOnClickListener {
                        editListener.onRemove(model)
                    }
                } else {
                    viewBinding.editIcon.setImageResource(R.drawable.ic_item_add)
                    viewBinding.editIcon.setOnClickListener {
                        editListener.onAdd(model)
                    }
                }
            }
        }

    }
}
