/*
 * Shows a ThirdPartyItem as a clickable icon in a multitype list. onCreateViewHolder inflates the
 * item layout and passes the binder's onItemClickListener to each ViewHolder. The ViewHolder sets
 * up the click once in init, and bindData later only swaps the image.
 */
package com.valrevo.login.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import com.valrevo.databinding.ViewdelegateThirdpartyItemBinding
import com.valrevo.login.bean.ThirdPartyItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ThirdPartyItemViewBinder :
        BaseItemViewBinder<ThirdPartyItem, ThirdPartyItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val mViewDelegateBinding =
                ViewdelegateThirdpartyItemBinding.inflate(inflater, parent, false)
        return ViewHolder(mViewDelegateBinding, onItemClickListener)
    }

    class ViewHolder(
            private val viewBinding: ViewdelegateThirdpartyItemBinding,
            itemClickListener: Callback<ThirdPartyItem>?
    ) : BaseItemViewBinder.BaseViewHolder<ThirdPartyItem>(viewBinding.root, itemClickListener) {

        init {
            // The item is read when the tap happens, not when the holder is built, so a recycled
            // holder reports the item it currently shows. If there is no item or no listener, the
            // tap does nothing.
            viewBinding.ivIco.setOnSingleClickListener { item?.apply { itemClickListener?.accept(this) } }
        }

        /**
         * 更新数据显示
         */
        override fun bindData(model: ThirdPartyItem) {
            // Only the icon is bound; the item's name is not shown.
            viewBinding.ivIco.setImageResource(model.ico)
        }
    }

}
