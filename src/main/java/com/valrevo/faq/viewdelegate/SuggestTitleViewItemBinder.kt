/*
 * Binds a title item: loads its image when a URL is present, sets its name, and colors the name
 * orange when isSelect is set and gray otherwise.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateSuggestTitleItemBinding
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.callback2.Callback
import app.ext.loadImageWithPlaceholder

class SuggestTitleViewItemBinder :
    BaseItemViewBinder<SuggestTitleInfo, SuggestTitleViewItemBinder.ViewHolder>() {

    /**
     * A nested rather than inner class, so unlike the other holders it holds no reference to the
     * binder instance.
     */
    class ViewHolder(
        val viewBinding: ViewdelegateSuggestTitleItemBinding,
        itemClickListener: Callback<SuggestTitleInfo>?
    ) : BaseViewHolder<SuggestTitleInfo>(
        viewBinding.root, itemClickListener
    ) {
        override fun bindData(model: SuggestTitleInfo) {
            // With an empty URL no load is requested, so the image view is left as it already is.
            if (model.suggestImgUrl.isNotEmpty())
                viewBinding.titleImage.loadImageWithPlaceholder(model.suggestImgUrl)
            viewBinding.titleName.text = model.suggestName
            // The color follows model.isSelect on every bind, so a recycled view takes the shade
            // matching its new item.
            if (model.isSelect) {
                viewBinding.titleName.setTextColor(itemView.resources.getColor(R.color.orange_F39F71))
            } else {
                viewBinding.titleName.setTextColor(itemView.resources.getColor(R.color.gray_666666))
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ViewdelegateSuggestTitleItemBinding
                .inflate(inflater, parent, false), onItemClickListener
        )
    }
}
