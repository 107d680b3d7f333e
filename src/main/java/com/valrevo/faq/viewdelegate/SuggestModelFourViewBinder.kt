/*
 * Shows a result row whose resolved and unresolved choices behave as a two-way toggle. Binding
 * sets the text and routes each choice's click to a binder method. That method restyles both
 * choices in the row and then reports the pick through two optional callbacks. The callbacks are
 * stored on the binder, not the holder, so every row made by one binder reports to the same pair.
 * Setting a listener again replaces the earlier one.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateSuggestModelFourBinding
import com.valrevo.faq.bean.SuggestModelFourInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.ext.setTextColorResource
import app.callback2.Callback
import logging.Logger

class SuggestModelFourViewBinder :
    BaseItemViewBinder<SuggestModelFourInfo, SuggestModelFourViewBinder.ViewHolder>() {

    inner class ViewHolder(
        val viewBinding: ViewdelegateSuggestModelFourBinding,
        itemClickListener: Callback<SuggestModelFourInfo>?,
    ) :
        BaseItemViewBinder.BaseViewHolder<SuggestModelFourInfo>(viewBinding.root, itemClickListener) {
        override fun bindData(model: SuggestModelFourInfo) {

            // The binder is captured along with the holder because the click helpers live on the
            // binder yet need this row's views.
            val binder = this@SuggestModelFourViewBinder
            val holder = this

            viewBinding.suggestContentTV.text = model.suggestResult

            viewBinding.resolvedLayout.setOnClickListener {

                onResolvedClick(holder, binder, it)

            }

            viewBinding.unResolvedLayout.setOnClickListener {

                onUnresolvedClick(holder, binder, it)

            }


        }

    }


    /**
     * Null until a setter runs, in which case the safe-call invocations skip them; each receives
     * true when its own choice was picked.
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

        Logger.debug("已解决")
        holder.viewBinding.resolvedImg.setImageResource(R.mipmap.faq_resolved_select_icon)
        holder.viewBinding.resolvedName.setTextColorResource(R.color.orange_FF902F)
        holder.viewBinding.unresolvedImg.setImageResource(R.mipmap.faq_unresolved_unselect_icon)
        holder.viewBinding.unresolvedName.setTextColorResource(R.color.gray_666666)

        // Both callbacks fire on every click with opposite values, so a resolved click gives
        // resolvedListener true and unresolvedListener false; the unresolved handler mirrors this.
        binder.resolvedListener?.invoke(true)
        binder.unresolvedListener?.invoke(false)


    }

    //未解决
    private fun onUnresolvedClick(holder: ViewHolder, binder: SuggestModelFourViewBinder, view: View) {

        Logger.debug("未解决")
        holder.viewBinding.resolvedImg.setImageResource(R.mipmap.faq_resolved_unselect_icon)
        holder.viewBinding.resolvedName.setTextColorResource(R.color.gray_666666)
        holder.viewBinding.unresolvedImg.setImageResource(R.mipmap.faq_unresolved_select_icon)
        holder.viewBinding.unresolvedName.setTextColorResource(R.color.blue_0073FF)

        binder.resolvedListener?.invoke(false)
        binder.unresolvedListener?.invoke(true)


    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ViewdelegateSuggestModelFourBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

}
