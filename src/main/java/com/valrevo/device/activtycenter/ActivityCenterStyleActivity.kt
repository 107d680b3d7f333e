/*
 * Shows the watch's available styles in a two-column grid and lets the user pick one. Data flows
 * from the view model's style LiveData into updateStyles, which rebuilds styleBeans in place and
 * refreshes the adapter. Tapping an unselected item makes it the single selected one, shows the
 * set-style button only for grid styles and passes the type to the view model. The button opens
 * the activity center screen with the chosen type. The EventBus subscription is held only between
 * onResume and onPause, and a matching message refetches the styles.
 */
package com.valrevo.device.activtycenter

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.GridLayoutManager
import app.callback2.Callback
import app.data.ItemIdsData
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityActivityCenterStyleBinding
import com.valrevo.device.activtycenter.bean.ActivityCenterStyleBean
import com.valrevo.device.activtycenter.viewbinder.ItemEditActivityCenterStyleViewBinder
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@Route(path = "/device_activity_center_style/activity")
class ActivityCenterStyleActivity : Hilt_ActivityCenterStyleActivity<ActivityCenterViewModel, ActivityActivityCenterStyleBinding>() {
    private val styleBeans: ArrayList<ActivityCenterStyleBean> = arrayListOf()
    /**
     * The adapter holds the same list instance, so clearing or refilling styleBeans followed by
     * notifyDataSetChanged is how the grid updates.
     */
    private var adapter = MultiTypeAdapter(styleBeans)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        ItemEditActivityCenterStyleViewBinder().apply {
            onItemClickListener = object : Callback<ActivityCenterStyleBean> {
                override fun accept(model: ActivityCenterStyleBean) {
                    // Tapping the item that is already selected does nothing, so setStyle is not
                    // sent again for the same type.
                    if (!(model.selected)) {
                        styleBeans.forEach { it.selected = false }
                        model.selected = true
                        adapter.notifyDataSetChanged()
                        val gridStyle = ActivityCenterStyleBean.Type.isGridStyle(model.type)
                        viewBinding.tvSetStyle.setVisible(gridStyle)
                        viewModel?.setStyle(model.type)
                    }
                }
            }
        }.also {
            adapter.register(it)
        }
        val manager = GridLayoutManager(this, 2)
        viewBinding.rvStyles.layoutManager = manager
        viewBinding.rvStyles.adapter = adapter
        viewBinding.tvSetStyle.setOnSingleClickListener {
            // Falls back to the first style when no item is marked selected.
            val bean = styleBeans.find { it.selected } ?: styleBeans[0]
            ARouter.getInstance().build("/device_activity_center/activity").withBoolean("from_activity_center_style", true).withInt("style_type", bean.type).navigation()
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel?.style?.observe(this) {
            updateStyles(it)
        }
        viewModel?.fetchStyle()
    }

    private fun updateStyles(config: ItemIdsData?) {
        styleBeans.clear()
        // Each id becomes a bean that is selected when it equals itemId, so ids 1, 2, 3 with
        // itemId 2 select only the second; a null config or null ids leaves the list empty.
        val beans = config?.ids?.toList()?.map {
            val styleBean = ActivityCenterStyleBean(it.toInt())
            styleBean.selected = config.itemId == it.toInt()
            styleBean
        }
        if (null != beans) styleBeans.addAll(beans)
        adapter.notifyDataSetChanged()

        val gridStyle = ActivityCenterStyleBean.Type.isGridStyle(config?.itemId)
        // The button shows when there is at least one style and the current itemId is a grid
        // style.
        viewBinding.tvSetStyle.setVisible(styleBeans.isNotEmpty() && gridStyle)
    }

    override fun getBinding(): ActivityActivityCenterStyleBinding {
        return ActivityActivityCenterStyleBinding.inflate(layoutInflater)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        // Only a message whose what is 34 triggers a refetch; all others are ignored.
        if (message.what == 34) {
            viewModel?.fetchStyle()
        }
    }

    override fun onPause() {
        // While paused, the activity is unregistered, so posted messages are not delivered to it
        // and no refetch happens until it resumes.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }
}
