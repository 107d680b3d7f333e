/*
 * Shows the user's world clocks in a list, lets them add a city picked on another screen, and lets
 * them delete clocks in an edit mode. Clock data flows from the view model's worldClocks LiveData
 * into a MultiTypeAdapter, where one binder renders each WorldClock. Adds, removes and saves go
 * back through the view model. The binder's editMode flag is the shared state: the toolbar action
 * sets it, saveData clears it, and each change needs updateViews plus a full adapter refresh.
 */
package com.valrevo.device.worldclock

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.DeviceWorldClockActivityBinding
import com.valrevo.wear.core.WorldClock
import dagger.hilt.android.AndroidEntryPoint
import app.callback2.Callback
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setTextColorResource
import app.ext.setVisible
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/device/world_clock/activity")
@AndroidEntryPoint
class WorldClockActivity : Hilt_WorldClockActivity<WorldClockViewModel, DeviceWorldClockActivityBinding>() {

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Entering edit mode needs both calls: updateViews switches the bottom button to Save, and
        // the full refresh rebinds every row so its delete icon appears.
        viewBinding.toolbar.setRigthAction {
            itemViewBinder.editMode = true
            updateViews()
            adapter.notifyDataSetChanged()
        }
        with(viewBinding.toolbar) {
            setToolbarRightTitle(R.string.device_alarm_list_edit)
            tvToolbarRight?.setVisible(false)
            tvToolbarRight?.setTextColorResource(R.color.dominant_color)
        }

        // The same button saves in edit mode and otherwise opens the city picker; request code 9
        // must match the check in onActivityResult.
        viewBinding.addContactsText.setOnSingleClickListener {
            if (itemViewBinder.editMode) {
                saveData()
            } else {
                ARouter.getInstance()
                    .build("/device/world_clock/city_list/activity")
                    .navigation(this@WorldClockActivity, 9)
            }
        }
        adapter.register(WorldClock::class.java, itemViewBinder)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // Every emission replaces the whole list, so counts and button states are recomputed here
        // as well as after local actions.
        viewModel?.worldClocks?.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
            updateViews()
        }
    }

    private val adapter = MultiTypeAdapter()
    /**
     * One binder instance serves all rows, so its editMode flag switches the whole list at once.
     */
    private val itemViewBinder = WorldClockItemViewBinder().apply {
        onItemDeleteListener = Callback { deleteClock(it) }
    }

    private fun deleteClock(clock: WorldClock) {
        viewModel?.removeData(clock)
    }

    override fun getBinding() = DeviceWorldClockActivityBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.initData()
        registerTimeReceiver()
    }

    private fun addCity(cityName: String, timezone: Int) {
        viewModel?.addData(cityName, timezone)
        updateViews()
    }

    /**
     * In normal mode the add button hides once five clocks exist and the empty placeholder shows
     * only at zero; in edit mode the count label and Save stay visible whatever the count.
     */
    private fun updateViews() {
        val count = adapter.items.size
        viewBinding.showCountText.text =
            getString(R.string.world_clock_count_txt, count)
        if (itemViewBinder.editMode) {
            viewBinding.toolbar.tvToolbarRight?.setVisible(false)
            viewBinding.showCountText.setVisible(true)
            viewBinding.addContactsText.setText(R.string.save)
            viewBinding.addContactsText.setVisible(true)
        } else {
            viewBinding.toolbar.tvToolbarRight?.setVisible(count > 0)
            viewBinding.showCountText.setInvisibleIf(count <= 0)
            viewBinding.addContactsText.setText(R.string.world_clock_choice_city)
            viewBinding.addContactsText.setVisible(count < 5)
            viewBinding.layoutNoData.root.setVisible(count <= 0)
        }
    }

    /**
     * Rows compute their time in bindData, so rebinding all of them on each tick is what advances
     * the displayed clocks.
     */
    private val timeChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun registerTimeReceiver() {
        val filter = IntentFilter().apply {
            // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered
            // at runtime, as here, so it pairs with the unregister in onDestroy.
            addAction(Intent.ACTION_TIME_TICK)
        }
        registerReceiver(timeChangedReceiver, filter)
    }

    private fun saveData() {
        viewModel?.saveData {
            itemViewBinder.editMode = false
            adapter.notifyDataSetChanged()
            updateViews()
        }
    }

    private fun unregisterTimeReceiver() {
        unregisterReceiver(timeChangedReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            val timezoneResp: TimezoneResp = data.getParcelableExtra("region_host_item")!!
            // "HH:MM" offset converted to minutes; the minutes take the sign of the hours
            val timeStrSplit = timezoneResp.timeZone.split(":")
            // For "-03:30" the hours give -180 and, being not positive, the minutes are
            // subtracted, giving -210; "05:45" gives 300 + 45 = 345. An unparsable part counts as
            // 0, but a string with no colon makes the index 1 read throw.
            val diff = (timeStrSplit[0].toIntOrNull() ?: 0) * 60 +
                    (if ((timeStrSplit[0].toIntOrNull()
                            ?: 0) <= 0
                    ) 0 - (timeStrSplit[1].toIntOrNull() ?: 0) else (timeStrSplit[1].toIntOrNull()
                        ?: 0))
            addCity(
                timezoneResp.city, diff
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterTimeReceiver()
    }

}
