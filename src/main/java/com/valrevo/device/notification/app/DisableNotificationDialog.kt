/*
 * Bottom-anchored confirmation dialog shown before notifications are turned off, or before the
 * music switch is closed when it is built with that flag. The flag is stored in the fragment
 * arguments, and musicSwitch reads it back when the view is created to pick the title text. Each
 * button reports to the optional listener and then dismisses the dialog. Back press and outside
 * taps do not close it, so the user leaves through one of the two buttons.
 */
package com.valrevo.device.notification.app

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class DisableNotificationDialog() :
    DialogFragment(R.layout.dialog_disable_notification) {

  /**
   * The flag travels in the arguments, so the system keeps it when it rebuilds the dialog through
   * the no-arg constructor after a rotation or a process restore.
   */
  constructor(musicSwitch: Boolean) : this() {
    arguments = Bundle().apply { putBoolean(ARG_MUSIC_SWITCH, musicSwitch) }
  }

  /**
   * False when no arguments were set, as when only the no-arg constructor ran.
   */
  val musicSwitch: Boolean get() = arguments?.getBoolean(ARG_MUSIC_SWITCH) == true

  var holder: ViewHolder? = null
  /**
   * When no listener is set, both buttons just dismiss the dialog.
   */
  var listener: DisableNotificationListener? = null

  companion object {
    private const val ARG_MUSIC_SWITCH = "musicSwitch"

    fun dpToPx(context: Context, dp: Float): Int {
      val scale = context.resources.displayMetrics.density
      // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
      // + 0.5 = 28 px.
      return (dp * scale + 0.5f).toInt()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: Dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.let { window ->
      val params = window.attributes
      params.gravity = Gravity.BOTTOM
      // With bottom gravity, y is the offset from the screen bottom, so the window floats 10 dp
      // above the edge.
      params.y = dpToPx(requireContext(), 10f)
      window.attributes = params
    }
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    holder = ViewHolder.create(view)
    //设置title
    holder?.getView<TextView>(R.id.tv_title)?.text =
        view.context.getString(
            if (musicSwitch) {
              R.string.music_switch_close_hints
            } else {
              //禁用通知
              R.string.message_disable_notification_hints
            }
        )

    holder?.setOnClickListener(R.id.tv_done) {
      listener?.onConfirm()
      dismiss()
    }
    holder?.setOnClickListener(R.id.tv_cancel) {
      listener?.onCancel()
      dismiss()
    }
  }

  interface DisableNotificationListener {
    fun onConfirm()
    fun onCancel()

  }

}
