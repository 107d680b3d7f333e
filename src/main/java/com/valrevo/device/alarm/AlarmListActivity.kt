/*
 * Lists a device's alarms and lets the user edit, delete, toggle, add and save them. The view
 * model's alarms LiveData feeds onAlarmsChanged, which refills the shared alarms list that backs
 * the MultiTypeAdapter. The editMode flag chooses which delegate draws every row and which toolbar
 * and button controls updateEditMode shows. Adding or editing opens the add screen with request
 * code 1000. Its result returns through onActivityResult to updateAlarm or addAlarm. The adapter
 * is created in initView, so it must exist before the first alarms update arrives.
 */
package com.valrevo.device.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceAlarmListBinding
import androidx.recyclerview.widget.DividerItemDecoration
import com.valrevo.wear.core.AlarmEntity
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setTextColorResource
import app.ext.setVisible
import app.ext.showToast
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.chart.PermissionUtils

@Route(path = "/device/alarm/activity")
class AlarmListActivity : Hilt_AlarmListActivity<AlarmListViewModel, ActivityDeviceAlarmListBinding>() {
    /**
     * Read by the adapter's linker, so every change must be followed by notifyDataSetChanged to
     * rebind rows with the other delegate.
     */
    private var editMode = false

    lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private val alarms = ArrayList<Any>()

    private fun onRightActionClick(view: View) {
        // In edit mode this button calls deleteAll, and edit mode ends only when the callback
        // gives true.
        if (editMode) {
            // 保存/更新
            viewModel.deleteAll {
                if (it == true) {
                    updateEditMode(!editMode)
                    adapter.notifyDataSetChanged()
                }
            }

        } else {
            updateEditMode(!editMode)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps only entries whose isShow is true. A null list leaves the screen empty, but the
     * controls are still refreshed.
     */
    private fun onAlarmsChanged(alarmEntities: List<AlarmEntity>?) {
        alarms.clear()
        if (alarmEntities != null) {
            for (alarm in alarmEntities) {
                if (alarm.isShow) {
                    alarms.add(alarm)
                }
            }
        }
        if (editMode) {
            updateEditMode(true)
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetChanged()
            updateEditMode(false)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Shares the edit-mode deleteAll path with the toolbar action. Outside edit mode it opens the
     * add screen only when hasPendingChanges is true. Otherwise it shows a toast formatted with
     * getListSize.
     */
    private fun onAddClick(view: View) {
        if (editMode) {
            viewModel.deleteAll {
                if (it == true) {
                    updateEditMode(!editMode)
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (viewModel.hasPendingChanges()) {
            ARouter.getInstance().build("/device/alarm/add/activity").navigation(this, 1000)
        } else {
            showToast(
                String.format(getString(R.string.toast_device_cannot_add_alarm),
                    viewModel.getListSize())
            )
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClick(it) }
        viewBinding.toolbar.tvToolbarRight?.setTextColorResource(R.color.dominant_color)
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        viewBinding.toolbar.setRigthAction { onRightActionClick(it) }
        viewBinding.tvAddAlarm.setOnClickListener { onAddClick(it) }
        viewBinding.toolbar.tvToolbarRight?.visibility = View.GONE
        viewBinding.tvAddAlarm.gone()

        // The adapter wraps the alarms field directly, so onAlarmsChanged only needs to notify it.
        adapter = MultiTypeAdapter(alarms)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.addItemDecoration(DividerItemDecoration(
            this,
            LinearLayoutManager.VERTICAL
        ).apply { setDrawable(getDrawable(R.drawable.default_divider)!!) })
        viewBinding.rvList.adapter = adapter

        adapter.register(AlarmEntity::class.java)
            .to(AlarmViewDelegate(object : AlarmViewDelegate.OnAlarmActionListener {
                override fun onItemClick(alarm: AlarmEntity) {
                    // The alarm's sort value travels as "id", so the result's id is non-negative
                    // and takes the update path. The time is zero-padded, for example hour 7 and
                    // minute 5 become "07:05".
                    ARouter.getInstance().build("/device/alarm/add/activity")
                        .withInt("id", alarm.sort)
                        .withInt("repeat", alarm.repeat)
                        .withInt("type", alarm.type)
                        .withString("time", String.format("%02d:%02d", alarm.hour, alarm.minute))
                        .navigation(this@AlarmListActivity, 1000)
                }

                // A failed enable change only shows a toast. The row is left as the user set it.
                override fun onRepeatToggled(id: Int, visible: Boolean) {
                    viewModel.setAlarmEnabled(id, visible) {
                        if (!it) {
                            this@AlarmListActivity.showToast(R.string.toast_set_error)
                        }
                    }
                }
            }),
                DeleteAlarmViewDelegate(object : DeleteAlarmViewDelegate.OnDeleteListener {
                    override fun onDelete(alarm: AlarmEntity) {
                        viewModel.removeAlarm(alarm.sort)

                    }
                })
            ).withLinker { index, t -> if (editMode) 1 else 0 }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.alarms.observe(this) {
            onAlarmsChanged(it)
        }
        // The observer is registered before syncing, so the list drawn on screen comes only from
        // the LiveData.
        viewModel.syncAlarms {
            if (!it) {
                showToast(R.string.device_alarm_sync_failure)
            }
        }
    }

    /**
     * When isWearModeMagic returns true this does nothing at all, not even storing the editMode
     * flag.
     */
    private fun updateEditMode(editMode: Boolean) {
        if (!PermissionUtils.isWearModeMagic(this)) {
            this.editMode = editMode
            // Shows the number of visible rows against getAlarmCount. This can differ from the
            // full count because entries that are not shown are filtered out.
            viewBinding.showCountTxt.text =
                getString(R.string.alarm_count_txt,
                    alarms.size,
                    viewModel.getAlarmCount())
            if (editMode) {
                viewBinding.toolbar.tvToolbarRight?.setVisible(false)
                viewBinding.showCountTxt.setVisible(true)
                viewBinding.tvAddAlarm.text = getString(R.string.save)
                viewBinding.tvAddAlarm.setVisible(true)
            } else {
                // The edit action appears only when there is at least one visible alarm, and the
                // empty view appears only when there are none.
                viewBinding.toolbar.tvToolbarRight?.setVisible(alarms.isNotEmpty())
                viewBinding.showCountTxt.setInvisibleIf(alarms.isEmpty())
                viewBinding.tvAddAlarm.text = getString(R.string.device_alarm_add)
                viewBinding.tvAddAlarm.setVisible(viewModel.hasPendingChanges())
                viewBinding.layoutNoData.root.setVisible(alarms.isEmpty())
            }
        }
    }

    override fun getBinding(): ActivityDeviceAlarmListBinding {
        return ActivityDeviceAlarmListBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the add screen's result is handled here. Any other request goes to the superclass.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            // A missing id extra reads as 0, so it takes the update path. A null data Intent makes
            // id null, and then nothing runs.
            val id = data?.getIntExtra("id", 0)
            val time = data?.getStringExtra("time")
            val repeat = data?.getIntExtra("repeat", 0)
            val type = data?.getIntExtra("type", 0x7)
            // id 小于 0 时为新增闹钟
            if (id != null && id >= 0) {
                viewModel.updateAlarm(id, time!!, repeat!!, type!!) {
                    if (it) {
                        this.showSuccessRes(R.string.toast_set_success)
                    } else {
                        this.showFailureRes(R.string.toast_set_error)
                    }
                }
            } else if (id != null) {
                viewModel.addAlarm(time!!, repeat!!, type!!) {
                    if (it) {
                        this.showSuccessRes(R.string.toast_set_success)
                    } else {
                        this.showFailureRes(R.string.toast_set_error)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
