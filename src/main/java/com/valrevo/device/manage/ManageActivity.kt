/*
 * Drives the device management screen, a list that holds the current device, the other stored
 * devices and, outside edit mode, an add-device entry. Each device list from the view model
 * rebuilds items. Each connection state rewrites the shared currentDevice object in place and
 * refreshes its row. The toolbar's right action toggles edit mode, in which tapping a device asks
 * to unbind it. Outside edit mode, tapping another device switches to it and opens the main
 * screen. updateDeviceList, updateCurrentDevice and setEditMode use the adapter and binders that
 * initView creates, so they must not run before it.
 */
package com.valrevo.device.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceManageBinding
import com.valrevo.device.bean.AddDevice
import com.valrevo.device.bean.CurrentDevice
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.widget.HintDialog
import connection.BindHelper
import ext.bindHelper
import app.ext.setVisible
import listener.OnItemClickListener
import session.LoginSession
import util.AppStateUtils

@Route(path = "/device/manage/activity")
class ManageActivity : Hilt_ManageActivity() {

    lateinit var manageViewBinder: ManageViewBinder
    lateinit var currentDeviceBinder: CurrentDeviceViewBinder
    lateinit var addDeviceViewBinder: AddDeviceViewBinder
    lateinit var adapter: MultiTypeAdapter
    /**
     * setEditMode mirrors this into both binders, and the click listeners read it at tap time.
     */
    private var editMode: Boolean = false
    /**
     * One instance is reused across reloads. Connection state fills its name, text, mac and
     * connected flag, while the device list supplies only imgUrl.
     */
    val currentDevice: CurrentDevice = CurrentDevice()
    /**
     * setEditMode removes or appends this same instance.
     */
    val addDevice: AddDevice = AddDevice()
    /**
     * The adapter is given this list in initView and it is changed in place, so each change needs
     * a notify call afterwards.
     */
    val items: ArrayList<Any> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.bindHelper {
            viewModel?.loadDeviceList()
        }
        // Status 1 hides the reload layout and any other status shows it. Its button asks for the
        // list again.
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(showStatus: Int) {
                if (1 == showStatus) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })
        viewModel?.connectionStateLiveData?.observe(this) { updateCurrentDevice(it) }
        viewModel?.deviceListLiveData?.observe(this) { updateDeviceList(it) }
        viewModel?.loadDeviceList()
    }

    override fun createViewBinding(): ActivityDeviceManageBinding {
        return ActivityDeviceManageBinding.inflate(layoutInflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceList(list: List<DBDeviceBean>) {
        // The list is rebuilt on every emission. The current device goes to the front wherever it
        // sits in list and takes only the image URL from its row.
        items.clear()
        list.forEach { it ->
            if (it.deviceId == LoginSession.getCurrentDeviceId()) {
                currentDevice.imgUrl = it.imgUrl
                items.add(0, currentDevice)
            } else {
                items.add(it)
            }
        }
        // The clear above dropped the add-device entry, and setEditMode(false) appends it again.
        // The call also runs on an empty list so the screen leaves edit mode. In edit mode with
        // rows, the entry stays out.
        if (!editMode || items.isEmpty()) {
            setEditMode(false)
        }
        adapter.notifyDataSetChanged()
        // list.size counts the current device too, so three stored devices give the formatted
        // title with 3.
        if (list.isEmpty()) {
            viewBinding.toolbar.setToolbarTitle(R.string.device_manage_title)
        } else {
            viewBinding.toolbar.setToolbarTitle(getString(R.string.device_manage_title_format, list.size))
        }
    }

    /**
     * 更新当前连接的设备状态文字
     */
    fun updateCurrentDevice(connectionState: BindHelper) {
        // connectState 2 means connected, 1 means connecting, 3 means disconnecting, and any other
        // value means disconnected.
        var connected = connectionState.connectState == 2
        // While connected, a battery above 100 shows charging. From 1 to 100 the percentage is
        // appended, e.g. 80 gives the connected text, a comma, then the charged format filled with
        // 80. A value of 0 or below shows the connected text alone.
        val showText = if (connected && connectionState.battery > 100) {
            getString(R.string.charging)
        } else if (connected && connectionState.battery > 0) {
            var connectedText = getString(R.string.user_format_connected)
            connectedText = "$connectedText, " + getString(R.string.user_format_connected_charged).format(connectionState.battery)
            connectedText
        } else if (connected) {
            getString(R.string.user_format_connected)
        } else if (connectionState.connectState == 1) {
            getString(R.string.connecting)
        } else if (connectionState.connectState == 3) {
            getString(R.string.disconnecting)
        } else {
            getString(R.string.disconnect)
        }
        currentDevice.showText = showText
        currentDevice.name = connectionState.deviceName
        currentDevice.mac = connectionState.mac
        currentDevice.connected = connected
        // Before the first list arrives, items is empty and only the object is updated. The next
        // updateDeviceList puts it on screen.
        if (items.isNotEmpty()) {
            adapter.notifyItemChanged(items.indexOf(currentDevice))
        }
    }

    /**
     * Both binders read the mode at bind time, so the full notify below is what makes the unbind
     * actions appear or disappear.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        currentDeviceBinder.editMode = editMode
        manageViewBinder.unbindMode = editMode
        if (editMode) {
            items.remove(addDevice)
        } else {
            items.add(addDevice)
        }
        adapter.notifyDataSetChanged()
        val text = if (editMode) R.string.action_cancel else R.string.action_edit
        viewBinding.toolbar.setToolbarRightTitle(text)
    }

    /**
     * This runs after a device switch completes. It opens the main screen with switch_device set
     * and closes this screen.
     */
    fun navigateToMain() {
        ARouter.getInstance().build("/main/activity")
            .withBoolean("switch_device", true).navigation(this)
        finish()
    }

    /**
     * A null bean stands for the current-device row, which has no database bean here. Confirming
     * routes to the matching unbind call, and cancelling does nothing.
     */
    fun showUnbindDialog(bean: DBDeviceBean?) {
        val text = getString(R.string.device_unbind_tips)
        HintDialog.newInstance().setMessage(text).setOnPositiveClickListener {
            if (bean == null) {
                unbindCurrentDevice()
            } else {
                unbindDevice(bean)
            }
        }.setOnNegativeClickListener {
        }.show(supportFragmentManager)
    }

    fun unbindCurrentDevice() {
        // The success dialog appears only when the returned mac is a valid MAC address and the
        // view model reports it as no longer bound. The code argument is ignored.
        obtainViewModel(ManageViewModel::class.java).unbindCurrentDevice { code, mac ->
            if (AppStateUtils.isMacAddress(mac) && viewModel?.isAddressBound(mac) == false) {
                showUnbindSuccessTips()
            }
        }
    }

    fun unbindDevice(device: DBDeviceBean) {
        // This follows the same rule as unbindCurrentDevice but skips the MAC format check.
        viewModel?.unbindDevice(device) { code, mac ->
            if (viewModel?.isAddressBound(mac) == false) {
                showUnbindSuccessTips()
            }
        }
    }

    fun showUnbindSuccessTips() {
        val text = getString(R.string.device_unbind_success_tips)
        // Confirming opens the system Bluetooth settings screen.
        HintDialog.newInstance().setMessage(text).setOnPositiveClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }.setOnNegativeClickListener {
        }.show(supportFragmentManager)
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.device_manage_title)
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        viewBinding.toolbar.setRigthAction {
            setEditMode(!editMode)
            adapter.notifyDataSetChanged()
        }
        // The right margin is applied only when the title sits in a FrameLayout.
        viewBinding.toolbar.tvToolbarRight?.updateLayoutParams {
            if (this is FrameLayout.LayoutParams) {
                rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
        }

        adapter = MultiTypeAdapter(items)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // Each binder gets its listener before register, because CurrentDeviceViewBinder hands the
        // listener to holders as they are created.
        currentDeviceBinder = CurrentDeviceViewBinder()
        currentDeviceBinder.onItemClickListener = object : OnItemClickListener<CurrentDevice> {
            override fun onItemClick(model: CurrentDevice) {
                // Outside edit mode, tapping the current device does nothing.
                if (editMode) {
                    showUnbindDialog(null)
                }
            }
        }
        adapter.register(CurrentDevice::class.java, currentDeviceBinder)
        manageViewBinder = ManageViewBinder()
        manageViewBinder.onItemClickListener = object : OnItemClickListener<DBDeviceBean> {
            override fun onItemClick(model: DBDeviceBean) {
                if (editMode) {
                    showUnbindDialog(model)
                } else {
                    // The callback leaves for the main screen once the switch is done.
                    viewModel?.switchDeviceAndNotify(model) { navigateToMain() }
                }
            }
        }
        adapter.register(DBDeviceBean::class.java, manageViewBinder)
        addDeviceViewBinder = AddDeviceViewBinder()
        addDeviceViewBinder.onItemClickListener = object : OnItemClickListener<AddDevice> {
            override fun onItemClick(model: AddDevice) {
                // Opens device search with type_id 0, whatever the edit mode.
                ARouter.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0).navigation(this@ManageActivity)
            }
        }
        adapter.register(AddDevice::class.java, addDeviceViewBinder)
    }
}
