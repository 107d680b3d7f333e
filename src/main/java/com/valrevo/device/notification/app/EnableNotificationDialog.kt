/*
 * Bottom-anchored guide dialog that shows two steps for enabling notifications, each with a text
 * and an icon, plus a title and two buttons. Callers build it with newInstance, then set resource
 * ids through the public fields, setTitleRes and setCallbacks before showing it. onViewCreated
 * applies only the ids that are non-null and keeps the layout's own values for the rest. Step one
 * is the exception: without an id, it is filled from a format string with the app name. Each
 * button runs its callback, if any, and then dismisses the dialog.
 */
package com.valrevo.device.notification.app

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.ext.setOnSingleClickListener

//消息启用引导

class EnableNotificationDialog : DialogFragment(R.layout.dialog_enable_notification) {
  /**
   * Null keeps the layout's text. These fields are read once, in onViewCreated, so a value set
   * after the view exists is not shown.
   */
  private var titleRes: Int? = null
  var step1TextRes: Int? = null
  var step2IconRes: Int? = null
  var step2TextRes: Int? = null
  var step1IconRes: Int? = null
  var doneTextRes: Int? = null
  var cancelTextRes: Int? = null

  /**
   * 回调
   */
  private var cancelCallback: (() -> Unit)? = null
  private var doneCallback: (() -> Unit)? = null

  //设置回调
  fun setCallbacks(cancel: (() -> Unit)?, done: (() -> Unit)?): EnableNotificationDialog {
    this.cancelCallback = cancel
    this.doneCallback = done
    return this
  }

  private fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
  }

  companion object {


    fun newInstance(): EnableNotificationDialog {
      return EnableNotificationDialog()
    }
  }

  fun setTitleRes(titleRes: Int?): EnableNotificationDialog {
    this.titleRes = titleRes
    return this
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.let { window ->
      val params = window.attributes
      params.gravity = Gravity.BOTTOM
      params.y = requireContext().dpToPx(10f) // 向上抬10dp
      window.attributes = params
    }
    // With cancel disabled, back press and outside taps leave the dialog open, so only the two
    // buttons close it.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // 绑定标题与按钮
    val holder = ViewHolder.create(view)
    val title: TextView = holder.getView(R.id.tv_title)
    val btnCancel: TextView = holder.getView(R.id.tv_cancel)
    val btnDone: TextView = holder.getView(R.id.tv_done)

    val step1Text: TextView = holder.getView(R.id.tv_enable_step1)
    val step1Icon: ImageView = holder.getView(R.id.iv_enable_step1)
    val step2Text: TextView = holder.getView(R.id.tv_enable_step2)
    val step2Icon: ImageView = holder.getView(R.id.iv_enable_step2)


    // setText and setImageResource take resource ids here, so each field must hold an id and not a
    // literal value.
    titleRes?.let { title.setText(it) }
    cancelTextRes?.let { btnCancel.setText(it) }
    doneTextRes?.let { btnDone.setText(it) }
    // 第一步文案（如果不传入，则用应用名补齐占位）
    step1TextRes?.let {
      step1Text.setText(it)
    }
    if (step1TextRes == null) {
      val stepOneFormat = getString(R.string.message_enable_notification_step_one)
      val formattedText = String.format(stepOneFormat, getString(R.string.app_name))
      step1Text.setText(formattedText)
    }
    // 第一步图标
    step1IconRes?.let { step1Icon.setImageResource(it) }
    // 第二步图标、文案
    step2TextRes?.let { step2Text.setText(it) }
    step2IconRes?.let { step2Icon.setImageResource(it) }
    btnCancel.setOnSingleClickListener {
      cancelCallback?.invoke()
      dismiss()
    }
    btnDone.setOnSingleClickListener {
      doneCallback?.invoke()
      dismiss()
    }
  }
}
