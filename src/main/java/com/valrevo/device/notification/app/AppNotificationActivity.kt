/*
 * Shows the per-app notification list and a master switch, sends user changes to the view model
 * and redraws from its state LiveData. renderState needs the lateinit adapter that initView
 * creates, so initView must run before any state is observed. The adapter reads the shared models
 * list, which renderState empties and refills in full on each emission.
 */
package com.valrevo.device.notification.app

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setVisible
import apps.AppItem
import apps.AppListState
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceNotificationAppsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用通知
 */
@Route(path = "/device/message/remind/app/activity")
@AndroidEntryPoint
class AppNotificationActivity : Hilt_AppNotificationActivity<AppNotificationViewModel, ActivityDeviceNotificationAppsBinding>() {
    private lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter holds this same list, so it is changed in place rather than replaced, keeping
     * the adapter's reference valid.
     */
    private val models = ArrayList<AppItem>()

    private val appItemViewBinder = AppItemViewBinder(object : AppItemViewBinder.OnItemChangeListener {
        override fun onItemChanged(item: AppItem) {
            viewModel.onAppChecked(item.selected, item.packageName)
        }
    })

    override fun getBinding() = ActivityDeviceNotificationAppsBinding.inflate(layoutInflater)

    override fun initView() {
        with(viewBinding) {
            toolbar.setBackAction { onBackClick(it) }
            toolbar.setToolbarTitle(R.string.device_message_title)
            // The isPressed check ignores the isChecked value set in renderState, so only a user
            // tap switches all apps.
            scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) viewModel.onAllAppsSwitched(isChecked)
            }
            adapter = MultiTypeAdapter(models)
            rvList.layoutManager = LinearLayoutManager(this@AppNotificationActivity)
            rvList.adapter = adapter
            // Two row types are registered, and each item is matched to its binder by its class.
            adapter.register(ClassItem::class.java, ClassItemViewBinder())
            adapter.register(AppItem::class.java, appItemViewBinder)
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel.state.observe(this) { viewBinding.renderState(it) }
    }

    private fun ActivityDeviceNotificationAppsBinding.renderState(state: AppListState) {
        scEnable.isChecked = state.loading
        models.clear()
        models += state.apps
        adapter.notifyDataSetChanged()
        rvList.setVisible(state.loading)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
