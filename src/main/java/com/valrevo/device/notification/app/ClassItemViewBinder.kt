/*
 * Shows each ClassItem as a list row that displays the item's name. Each row builds its own item
 * binding and passes the binder's onItemClickListener into its holder's base class.
 */
package com.valrevo.device.notification.app

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ActivityDeviceNotificationClassItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ClassItemViewBinder :
    BaseItemViewBinder<ClassItem, ClassItemViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(
      inflater: LayoutInflater, parent: ViewGroup
  ): ViewHolder {
    // attachToRoot is false because the list attaches the row view itself.
    val binding = ActivityDeviceNotificationClassItemBinding.inflate(inflater, parent, false)
    return ViewHolder(binding, onItemClickListener)
  }

  inner class ViewHolder(
      val viewBinding: ActivityDeviceNotificationClassItemBinding,
      onItemClick: Callback<ClassItem>?
  ) :
      BaseViewHolder<ClassItem>(viewBinding.root, onItemClick) {

    override fun bindData(model: ClassItem) {
      viewBinding.textView.setText(model.name)
    }

  }

}
