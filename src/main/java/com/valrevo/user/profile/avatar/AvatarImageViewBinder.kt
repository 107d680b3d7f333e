/*
 * Binds AvatarItem entries to image cells in the avatar list. An empty item shows a plus icon, and
 * every other item shows its own drawable resource. The click listener from the base binder is
 * handed to each view holder, which delivers the clicked item back to the dialog.
 */
package com.valrevo.user.profile.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.avatar.AvatarItem
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.DialogAvatarImageItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class AvatarImageViewBinder : BaseItemViewBinder<AvatarItem, AvatarImageViewBinder.ViewHolder>() {

    /**
     * Each holder takes the listener set on the binder when the holder is created.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            DialogAvatarImageItemBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    class ViewHolder(
        val binding: DialogAvatarImageItemBinding,
        itemClickListener: Callback<AvatarItem>?
    ) : BaseItemViewBinder.BaseViewHolder<AvatarItem>(binding.root, itemClickListener) {
        override fun bindData(model: AvatarItem) {
            // This check matches the dialog's click handling, where an empty item opens the picker
            // instead of choosing a preset.
            if (model.isEmpty) {
                binding.ivImage.setImageResource(R.drawable.feedback_plus)
            } else {
                binding.ivImage.setImageResource(model.resId)
            }
        }
    }
}
