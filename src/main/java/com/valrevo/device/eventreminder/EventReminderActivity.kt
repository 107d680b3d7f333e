/*
 * Shows the event reminders held by the view model in a list and switches between a browse mode
 * and a delete mode through the binder's deleteMode flag. Each emission of itemsLiveData replaces
 * the adapter's items, and updateViews then sets the toolbar, count, add/save button and empty
 * view from the list size and the mode. Taps and the add button open the add/edit screen with
 * request code 0. The result from that screen is turned into an add or an edit on the view model.
 */
package com.valrevo.device.eventreminder

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.Callback
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setTextColorResource
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceEventReminderListBinding
import com.valrevo.device.eventreminder.bean.EventReminderInfo
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/device_event_reminder/activity")
@AndroidEntryPoint
class EventReminderActivity :
    Hilt_EventReminderActivity<EventReminderViewModel, ActivityDeviceEventReminderListBinding>() {
    /**
     * Row delete taps are forwarded to the view model; the list on screen changes only when
     * itemsLiveData emits again.
     */
    private val viewBinder = EventReminderViewBinder().apply {
        setOnItemDeleteListener(Callback<EventReminderInfo> { item ->
            removeReminder(item)
        })
    }
    /**
     * Its items are replaced wholesale by the itemsLiveData observer and read by updateViews for
     * the count.
     */
    private val adapter = MultiTypeAdapter()

    override fun getBinding(): ActivityDeviceEventReminderListBinding {
        return ActivityDeviceEventReminderListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Enters delete mode; the full notify makes every row rebind and read the new deleteMode
        // value.
        viewBinding.toolbar.setRigthAction {
            viewBinder.deleteMode = true
            updateViews()
            adapter.notifyDataSetChanged()
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        // Hidden at start; updateViews shows it again only outside delete mode with a non-empty
        // list.
        viewBinding.toolbar.tvToolbarRight?.setVisible(false)
        viewBinding.toolbar.tvToolbarRight?.setTextColorResource(R.color.dominant_color)
        // One button does two jobs: in delete mode it saves, otherwise it opens the screen in add
        // mode.
        viewBinding.tvAddOrSave.setOnSingleClickListener {
            if (viewBinder.deleteMode) {
                saveData()
            } else {
                ARouter.getInstance()
                    .build("/device_add_event_reminder/activity")
                    .withBoolean("EVENT_ADD_TYPE", true)
                    .navigation(this@EventReminderActivity, 0)
            }
        }
        //Appointment event
        adapter.register(EventReminderInfo::class.java, viewBinder)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // Taps are ignored in delete mode; the row's position in adapter.items is sent as the id,
        // and that screen returns it for editData.
        viewBinder.onItemClickListener = Callback<EventReminderInfo> { item ->
            if (!viewBinder.deleteMode) {
                val index = adapter.items.indexOf(item)
                ARouter.getInstance()
                    .build("/device_add_event_reminder/activity")
                    .withBoolean("EVENT_ADD_TYPE", false)
                    .withInt("EVENT_REMINDER_DATA_ID", index)
                    .withString("EVENT_REMINDER_INFO_CONTENT", item.eventTitle)
                    .withString("EVENT_REMINDER_INFO_DATE", item.eventDate)
                    .withString("EVENT_REMINDER_INFO_TIME", item.eventTime)
                    .withInt("EVENT_REMINDER_INFO_REPEAT_TYPE", item.eventRepeat)
                    .navigation(this@EventReminderActivity, 0)
            }
        }
        adapter.register(EventReminderInfo::class.java, viewBinder)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // Each emission both refreshes the rows and recomputes counts and button visibility.
        viewModel.itemsLiveData.observe(this) { list ->
            adapter.items = list
            adapter.notifyDataSetChanged()
            updateViews()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.initData()
    }

    private fun removeReminder(item: EventReminderInfo) {
        viewModel.removeItem(item)
    }

    /**
     * updateViews here reads adapter.items, which only the observer replaces.
     */
    private fun addReminder(
        content: String,
        date: String,
        time: String,
        repeatType: Int,
    ) {
        viewModel.addData(content, date, time, repeatType)
        updateViews()
    }

    private fun updateReminder(
        id: Int,
        content: String,
        date: String,
        time: String,
        repeatType: Int,
    ) {
        viewModel.editData(id, content, date, time, repeatType)
        updateViews()
    }

    /**
     * Example outside delete mode: size 0 hides the edit action, keeps the count's space but hides
     * it, and shows add and the empty view; size 10 hides add. In delete mode the save button
     * shows at any size and the empty view is left as it was.
     */
    private fun updateViews() {
        val size = adapter.items.size
        viewBinding.showCountTxt.text = getString(R.string.event_reminder_count_txt, size)
        if (viewBinder.deleteMode) {
            viewBinding.toolbar.tvToolbarRight?.setVisible(false)
            viewBinding.showCountTxt.setVisible(true)   //编辑模式下显示个数
            viewBinding.tvAddOrSave.setText(R.string.save)
            viewBinding.tvAddOrSave.setVisible(true)
        } else {
            viewBinding.toolbar.tvToolbarRight?.setVisible(size > 0)
            viewBinding.showCountTxt.setInvisibleIf(size <= 0)  //非编辑模式下根据列表数量判断占位

            viewBinding.tvAddOrSave.setText(R.string.event_reminder_add)
            viewBinding.tvAddOrSave.setVisible(size < 10)     //达到10个时隐藏添加按钮
            viewBinding.layoutNoData.root.setVisible(size <= 0)
        }
    }

    /**
     * The lambda given to saveData is what leaves delete mode and rebinds the rows.
     */
    private fun saveData() {
        viewModel.saveData {
            viewBinder.deleteMode = false
            adapter.notifyDataSetChanged()
            updateViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 0 is handled as an add and any other code as an edit; a missing text extra
        // skips the change, and a missing repeat type becomes 0.
        if (resultCode == 0) { //add
            val content = data?.getStringExtra("EVENT_REMINDER_INFO_CONTENT")
            val date = data?.getStringExtra("EVENT_REMINDER_INFO_DATE")
            val time = data?.getStringExtra("EVENT_REMINDER_INFO_TIME")
            val repeatType = data?.getIntExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", 0)
            if (content != null && date != null && time != null && repeatType != null) {
                addReminder(content, date, time, repeatType)
            }
        } else { //update

            // A missing id extra becomes -100 and is still passed on, since only a null intent
            // stops the edit.
            val index = data?.getIntExtra("EVENT_REMINDER_DATA_ID", -100)
            val content = data?.getStringExtra("EVENT_REMINDER_INFO_CONTENT")
            val date = data?.getStringExtra("EVENT_REMINDER_INFO_DATE")
            val time = data?.getStringExtra("EVENT_REMINDER_INFO_TIME")
            val repeatType = data?.getIntExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", 0)
            if (index != null && content != null && date != null && time != null && repeatType != null) {
                updateReminder(index, content, date, time, repeatType)
            }
        }
    }
}
