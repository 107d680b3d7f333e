package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateSuggestModelFourBinding
import com.valrevo.faq.bean.SuggestModelFourInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.OnItemClickListener
import logging.Logger
import ui.TextColorUtil

/**
 * Item binder for the resolved/unresolved choice. The two options work as a pair: picking one
 * styles the other as unselected.
 */
class SuggestModelFourViewBinder :
    BaseItemViewBinder<SuggestModelFourInfo, SuggestModelFourViewBinder.ViewHolder>() {

    inner class ViewHolder(
        val viewBinding: ViewdelegateSuggestModelFourBinding,
        itemClickListener: OnItemClickListener<SuggestModelFourInfo>?,
    ) :
        BaseItemViewBinder.BaseViewHolder<SuggestModelFourInfo>(viewBinding.root, itemClickListener) {
        override fun bindData(model: SuggestModelFourInfo) {

            // The outer binder is captured so the click handlers can reach the listeners stored on
            // it.
            val binder = this@SuggestModelFourViewBinder
            val holder = this

            viewBinding.contentText.text = model.suggestResult

            viewBinding.resolvedLayout.setOnClickListener {

                onResolvedClick(holder, binder, it)

            }

            viewBinding.unresolvedLayout.setOnClickListener {

                onUnresolvedClick(holder, binder, it)

            }


        }

    }


    /**
     * These callbacks belong to the binder, so every holder it creates shares them. Each gets true
     * when its own option was picked. Setting a callback again replaces the previous one.
     */
    private var resolvedListener: ((Boolean) -> Unit)? = null
    private var unresolvedListener: ((Boolean) -> Unit)? = null

    fun setOnResolvedListener(listener: (Boolean) -> Unit) {
        resolvedListener = listener
    }

    fun setOnUnresolvedListener(listener: (Boolean) -> Unit) {
        unresolvedListener = listener
    }


    //已解决
    private fun onResolvedClick(holder: ViewHolder, binder: SuggestModelFourViewBinder, view: View) {

        Logger.log("已解决")
        holder.viewBinding.resolvedImage.setImageResource(R.mipmap.faq_resolved_select_icon)
        TextColorUtil.setTextColorRes(holder.viewBinding.resolvedName, R.color.orange_FF902F)
        holder.viewBinding.unresolvedImage.setImageResource(R.mipmap.faq_unresolved_unselect_icon)
        TextColorUtil.setTextColorRes(holder.viewBinding.unresolvedName, R.color.gray_666666)

        // Both callbacks fire on every click, so each listener also learns, through false, when
        // the other option was chosen.
        binder.resolvedListener?.invoke(true)
        binder.unresolvedListener?.invoke(false)


    }

    //未解决
    private fun onUnresolvedClick(holder: ViewHolder, binder: SuggestModelFourViewBinder, view: View) {

        Logger.log("未解决")
        holder.viewBinding.resolvedImage.setImageResource(R.mipmap.faq_resolved_unselect_icon)
        TextColorUtil.setTextColorRes(holder.viewBinding.resolvedName, R.color.gray_666666)
        holder.viewBinding.unresolvedImage.setImageResource(R.mipmap.faq_unresolved_select_icon)
        TextColorUtil.setTextColorRes(holder.viewBinding.unresolvedName, R.color.blue_0073FF)

        // This mirrors the resolved click, with the flags swapped.
        binder.resolvedListener?.invoke(false)
        binder.unresolvedListener?.invoke(true)


    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ViewdelegateSuggestModelFourBinding.inflate(inflater, parent, false),
            getMItemClickListener()
        )
    }

}
