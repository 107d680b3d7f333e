/*
 * Shows a bottom dialog with two non-cyclic wheels for picking an hour (00–23) and a minute
 * (00–59), and reports the choice as an "HH:MM" string. Callers configure it through chained
 * setters for the title, the preselected time and the result callback. These setters only store
 * values, which convertView reads when it binds the view, so values set after that do not reach
 * the wheels. convertView looks up the wheels, splits the preselected time at the colon and passes
 * each part to initHourView or initMinuteView, which put the wheel on the matching label or on the
 * first one. The finish button joins both wheels' current labels with a colon, passes them to the
 * callback and dismisses.
 */
package com.valrevo.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.log.AppLog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class PickerTimeDialog : BaseDialog() {

    /**
     * Assigned only in convertView; the wheel setup and the finish click both rely on that
     * assignment having happened.
     */
    private lateinit var wvHour: WheelView
    private lateinit var wvMinute: WheelView
    /**
     * Null, or a value without a colon, leaves both wheels at "00".
     */
    private var selectedTime:String?=null
    private val hourRange = ArrayList<String>()
    private  val minuteRange = ArrayList<String>()
    private var title: String? = null


    companion object {
        fun newInstance() =PickerTimeDialog()
    }

    /**
     * Labels are stored zero-padded, so the adapter's indexOf matches only padded input: "07"
     * finds index 7, while "7" is not found.
     */
    init {
        for (i in 0 until 24) {
            hourRange.add(zerofill(i))
        }
        for (i in 0 until 60) {
            minuteRange.add(zerofill(i))
        }
    }

    private fun initHourView(hour: String) {
        val adapter = ArrayWheelAdapter(hourRange)
        wvHour.adapter = adapter
        wvHour.setDividerColor(Color.TRANSPARENT)
        wvHour.setCyclic(false)
        wvHour.setItemsVisibleCount(3)
        wvHour.setLineSpacingMultiplier(3F)
        wvHour.setOnItemSelectedListener {
            AppLog.debug("${adapter.getItem(it)}小时")
        }
        // A label that is not in the list, including the empty default, gives -1 and falls back to
        // item 0, which is "00".
        val index = adapter.indexOf(hour)
        if(index>-1){
            wvHour.currentItem=index
        }else{
            wvHour.currentItem=0
        }
    }

    private fun initMinuteView(minute: String) {
        val adapter = ArrayWheelAdapter(minuteRange)
        wvMinute.adapter = adapter
        wvMinute.setDividerColor(Color.TRANSPARENT)
        wvMinute.setCyclic(false)
        wvMinute.setItemsVisibleCount(3)
        wvMinute.setLineSpacingMultiplier(3F)
        wvMinute.setOnItemSelectedListener {
            AppLog.debug("${adapter.getItem(it)}分钟")
        }
        val index = adapter.indexOf(minute)
        if(index>-1){
            wvMinute.currentItem=index
        }else{
            wvMinute.currentItem=0
        }
    }


    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tvTitle,title?: getString(R.string.remind_time))
        holder.setOnClickListener(R.id.iv_cancel){
            dismiss()
        }
        // Reads the labels at click time, so hour index 9 and minute index 5 produce "09:05".
        holder.setOnClickListener(R.id.tv_finish){
            val hour=wvHour.adapter.getItem(wvHour.currentItem)
            val minute=wvMinute.adapter.getItem(wvMinute.currentItem)
            onSelectedListener?.invoke("$hour:$minute")
            dismiss()
        }
        wvHour = holder.getView(R.id.wvHour) as WheelView
        wvMinute = holder.getView(R.id.wvMinute) as WheelView
        // Empty defaults make a missing time or one without a colon fall through to index 0 on
        // both wheels.
        var hour="";var minute=""
        selectedTime?.let {
            if(it.contains(":")){
                // Only the first two parts are used, so "12:30:45" selects 12 and 30.
                val split = it.split(":")
                hour=split[0]
                minute=split[1]
            }
        }
        initHourView(hour)
        initMinuteView(minute)
    }

    /**
     * Stays null until setOnSelectedListener is called; finish then only dismisses.
     */
    private var onSelectedListener:((String)->Unit)?=null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Sets size, margin and bottom placement on BaseDialog before the superclass builds the
        // Dialog.
        setSize(350,330).setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    fun setOnSelectedListener(onSelectedListener: (String) -> Unit):PickerTimeDialog{
        this.onSelectedListener = onSelectedListener
        return this
    }

    fun setSelected(selectedTime:String?):PickerTimeDialog{
        this.selectedTime=selectedTime
        return this
    }

    override fun setUpLayoutId(): Int =R.layout.dialog_custom_pickertime

   /**
    * Pads single-digit values with a leading zero, so 5 gives "05" and 23 stays "23".
    */
   fun zerofill(num: Int): String {
       val numStr = num.toString()
       if (numStr.length < 2) {
           return "0$num"
       }
       return numStr
   }

    fun setTitle(title: String):PickerTimeDialog{
        this.title=title
        return this
    }

}
