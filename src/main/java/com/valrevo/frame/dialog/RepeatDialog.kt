/*
 * Shows a bottom dialog with five repeat choices and reports which one the user taps. The caller
 * sets selectedIndex and onRepeatSelected before the view is built. convertView then wires each
 * option to a fixed index and highlights the option matching selectedIndex. A tap reports its
 * index and dismisses the dialog, and onDismiss passes every dismissal on to onDismissCallback.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class RepeatDialog : BaseDialog() {

    /**
     * Read only inside convertView, so it must be set before the view is built. Values outside
     * 0..4 highlight nothing, while 3, for example, highlights monthRepeatTxt.
     */
    var selectedIndex = 0
    /**
     * Receives a fixed index per option: 0 for noRepeatTxt, 1 for day, 2 for week, 3 for month and
     * 4 for year. It runs before dismiss(), and when it is null a tap only closes the dialog.
     */
    var onRepeatSelected: ((Int) -> Unit)? = null
    private lateinit var noRepeatTxt: TextView
    private lateinit var dayRepeatTxt: TextView
    private lateinit var weekRepeatTxt: TextView
    private lateinit var monthRepeatTxt: TextView
    private lateinit var yearRepeatTxt: TextView

    override fun setUpLayoutId(): Int = R.layout.dialog_event_reminder_repeat

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        noRepeatTxt = holder.getView(R.id.noRepeatTxt)
        noRepeatTxt.setOnClickListener { onRepeatSelected?.invoke(0);dismiss() }

        dayRepeatTxt = holder.getView(R.id.dayRepeatTxt)
        dayRepeatTxt.setOnClickListener { onRepeatSelected?.invoke(1);dismiss() }

        weekRepeatTxt = holder.getView(R.id.weekRepeatTxt)
        weekRepeatTxt.setOnClickListener { onRepeatSelected?.invoke(2);dismiss() }

        monthRepeatTxt = holder.getView(R.id.monthRepeatTxt)
        monthRepeatTxt.setOnClickListener { onRepeatSelected?.invoke(3);dismiss() }

        yearRepeatTxt = holder.getView(R.id.yearRepeatTxt)
        yearRepeatTxt.setOnClickListener { onRepeatSelected?.invoke(4);dismiss() }

        // At most one branch matches, and it sets both the selected state and the dominant colour;
        // the other options keep their layout defaults.
        if (selectedIndex==0){
            noRepeatTxt.isSelected = true
            noRepeatTxt.setTextColor(resources.getColor(R.color.dominant_color))
        }else  if (selectedIndex==1){
            dayRepeatTxt.isSelected = true
            dayRepeatTxt.setTextColor(resources.getColor(R.color.dominant_color))
        }else  if (selectedIndex==2){
            weekRepeatTxt.isSelected = true
            weekRepeatTxt.setTextColor(resources.getColor(R.color.dominant_color))
        }else  if (selectedIndex==3){
            monthRepeatTxt.isSelected = true
            monthRepeatTxt.setTextColor(resources.getColor(R.color.dominant_color))
        }else  if (selectedIndex==4){
            yearRepeatTxt.isSelected = true
            yearRepeatTxt.setTextColor(resources.getColor(R.color.dominant_color))
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Asks for zero margin and bottom placement, then lets the base class create the dialog.
        setMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Invoked after the base onDismiss has run, for any dismissal, including the one that follows
     * an option tap.
     */
    var onDismissCallback: ((DialogInterface) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke(dialog)
    }

    companion object

}
