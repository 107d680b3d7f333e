/*
 * Lists the user's devices in a RecyclerView through a MultiTypeAdapter backed directly by the
 * mutable deviceItems list. When the list is rebuilt, the device matching the session's current id
 * becomes a single reused CurrentDevice row at index 0, the other DBDeviceBean rows follow, and an
 * AddDevice row is appended whenever edit mode is off. The toolbar's right action toggles edit
 * mode. In edit mode, row clicks open an unbind confirmation. Outside edit mode, a device row
 * switches to that device and returns to the main screen. The adapter and binders are set in
 * initView and must exist before the observers registered in initData deliver data.
 */
package com.valrevo.devicelist

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import dagger.hilt.android.AndroidEntryPoint
import app.device.BluetoothHelper
import app.device.DeviceSettings
import app.ext.setVisible
import app.callback2.Callback
import app.user.session.UserSession
import app.chart.PermissionUtils
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceListBinding
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.mvvm.base.livedata.StatusEvent

/**
 * 设备列表页面
 * 展示设备列表，支持切换设备和解绑设备
 */
@Route(path = "/device/devicelist/activity")
@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity<DeviceListViewModel, ActivityDeviceListBinding>() {

    /**
     * The adapter wraps deviceItems itself, so every change to that list reaches the screen only
     * after a notify call.
     */
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var manageViewBinder: DeviceListItemViewBinder
    private lateinit var currentDeviceBinder: CurrentDeviceViewBinder
    private lateinit var addDeviceViewBinder: AddDeviceViewBinder

    /**
     * The click callbacks read this at click time, so a toggle applies to clicks on rows that are
     * already shown.
     */
    private var isEditMode = false

    /**
     * One instance is reused across rebuilds, and its fields are changed in place, so
     * updateCurrentDeviceState can find it with indexOf.
     */
    private val currentDeviceItem = CurrentDevice()
    private val addDeviceItem = AddDevice()
    private val deviceItems = ArrayList<Any>()

    override fun getBinding() = ActivityDeviceListBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.apply {
            setToolbarTitle(R.string.device_manage_title)
            setBackAction { finish() }
            setToolbarRightTitle(R.string.device_alarm_list_edit)
            setRigthAction {
                setEditMode(!isEditMode)
                adapter.notifyDataSetChanged()
            }
        }
        // Only FrameLayout parameters get the wider right margin. Any other layout parameters are
        // written back unchanged.
        viewBinding.toolbar.tvToolbarRight?.let { tvToolbarRight ->
            val layoutParams = tvToolbarRight.layoutParams as ViewGroup.LayoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_24)
            }
            tvToolbarRight.layoutParams = layoutParams
        }
        adapter = MultiTypeAdapter(deviceItems)
        viewBinding.rvList.apply {
            layoutManager = LinearLayoutManager(this@DeviceListActivity)
            adapter = this@DeviceListActivity.adapter
        }

        // 注册当前设备项
        currentDeviceBinder = CurrentDeviceViewBinder().apply {
            // The current-device row reacts only in edit mode. Passing null to unbind marks the
            // current device, not a listed bean.
            setOnItemClickListener(object : Callback<CurrentDevice> {
                override fun accept(model: CurrentDevice) {
                    if (isEditMode) {
                        unbind(null)
                    }
                }
            })
        }
        adapter.register(CurrentDevice::class.java, currentDeviceBinder)

        // 注册设备列表项
        manageViewBinder = DeviceListItemViewBinder().apply {
            // In edit mode a row click offers unbinding. Otherwise the view model switches
            // devices, and the app navigates only when its callback reports true.
            onItemClickListener = object : Callback<DBDeviceBean> {
                override fun accept(model: DBDeviceBean) {
                    if (isEditMode) {
                        unbind(model)
                    } else {
                        // 切换设备
                        viewModel.switchDevice(model) {
                            if (it) {
                                navigateToMain()
                            }
                        }
                    }
                }
            }
        }
        adapter.register(DBDeviceBean::class.java, manageViewBinder)

        // 注册添加设备项
        addDeviceViewBinder = AddDeviceViewBinder().apply {
            onItemClickListener = object : Callback<AddDevice> {
                override fun accept(model: AddDevice) {
                    // Opens the device search screen with type_id set to 0.
                    ARouter.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0)
                        .navigation(this@DeviceListActivity)
                }
            }
        }
        adapter.register(AddDevice::class.java, addDeviceViewBinder)
    }

    override fun initData(savedInstanceState: Bundle?) {
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatus(status: Int) {
                // The reload layout is hidden only for status 1 and shown for every other status.
                viewBinding.reloadLayout.root.setVisible(status != 1)
            }
        })
        viewModel.getDeviceState().observe(this) { state ->
            updateCurrentDeviceState(state)
        }
        viewModel.devices.observe(this) { devices ->
            updateDeviceList(devices)
        }
    }

    private fun navigateToMain() {
        // The switch_device flag tells the main screen it was opened after a device switch.
        ARouter.getInstance().build("/main/activity").withBoolean("switch_device", true).navigation(this)
    }

    /**
     * 设置编辑模式
     * @param isEdit 是否进入编辑模式
     */
    private fun setEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        currentDeviceBinder.clickable = isEdit
        manageViewBinder.unbindMode = isEdit
        if (isEdit) {
            // add appends without checking whether the item is already there, so each call to show
            // it follows a clear or a removal of the item.
            deviceItems.remove(addDeviceItem)
        } else {
            deviceItems.add(addDeviceItem)
        }
        adapter.notifyDataSetChanged()
        viewBinding.toolbar.setToolbarRightTitle(if (isEdit) R.string.action_cancel else R.string.action_edit)
    }

    private fun unbind(model: DBDeviceBean?) {
        val message = getString(R.string.device_unbind_tips)
        HintDialog.newInstance()
            .setDialogMessage(message)
            .setDoneCallback {
                // The dialog's done action routes by model, with null unbinding the current device
                // and a bean unbinding that device.
                if (model == null) {
                    unbindCurrentDevice()
                } else {
                    unbindDevice(model)
                }
            }
            .setCancelCallback { }
            .show(supportFragmentManager)
    }

    private fun unbindCurrentDevice() {
        viewModel.unbindCurrentDevice { success, address ->
            // 无法解除系统蓝牙配对时提示用户手动取消配对
            if (PermissionUtils.isBluetoothDeviceBonded(address) && !BluetoothHelper.getInstance(this@DeviceListActivity).removeBond(address)) {
                unbindSuccessTips()
            }
        }
    }

    private fun unbindDevice(bean: DBDeviceBean) {
        viewModel.unbindDevice(bean) { success, address ->
            // 无法解除系统蓝牙配对时提示用户手动取消配对
            if (success && PermissionUtils.isBluetoothDeviceBonded(address) && !BluetoothHelper.getInstance(this@DeviceListActivity).removeBond(address)) {
                unbindSuccessTips()
            }
        }
    }

    private fun unbindSuccessTips() {
        val message = getString(R.string.device_unbind_success_tips)
        HintDialog.newInstance()
            .setDialogMessage(message)
            .setDoneCallback {
                // 请到系统的蓝牙设置进行手动取消配对
                startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
            }
            .setCancelCallback { }
            .show(supportFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDeviceList(devices: List<DBDeviceBean>) {
        // Rebuilds from scratch. For devices [A, B, C] with B current, the list becomes
        // [CurrentDevice, A, C].
        deviceItems.clear()
        devices.forEach { bean ->
            if (bean.deviceId == UserSession.getCurrentDeviceId()) {
                currentDeviceItem.imgUrl = bean.imgUrl
                deviceItems.add(0, currentDeviceItem)
            } else {
                deviceItems.add(bean)
            }
        }
        // When editing is off, this call also appends AddDevice, giving [CurrentDevice, A, C,
        // AddDevice]. An empty list forces edit mode off, so it ends up as just [AddDevice].
        if (!isEditMode || deviceItems.isEmpty()) {
            // 列表空的情况下不允许编辑模式
            setEditMode(false)
        }
        adapter.notifyDataSetChanged()
        // The count includes the current device, so three devices format the title with 3.
        if (devices.isEmpty()){
            viewBinding.toolbar.setToolbarTitle(R.string.device_manage_title)
        }else{
            viewBinding.toolbar.setToolbarTitle(getString(R.string.device_manage_title_format,devices.size))
        }
    }

    private fun updateCurrentDeviceState(state: DeviceSettings) {
        // 1: 连接中, 2: 已连接, 3: 断开中
        val isConnected = state.connectionState == 2
        // 大于100时显示充电中
        val status = if (isConnected && state.batteryLevel > 100) {
            getString(R.string.charging)
        } else if (isConnected && state.batteryLevel > 0) {
            "${getString(R.string.user_format_connected)}, ${
                String.format(
                    getString(R.string.user_format_connected_charged),
                    state.batteryLevel
                )
            }"
        } else if (isConnected) {
            getString(R.string.user_format_connected)
        } else if (state.connectionState == 1) {
            getString(R.string.connecting)
        } else if (state.connectionState == 3) {
            getString(R.string.disconnecting)
        } else {
            getString(R.string.disconnect)
        }
        currentDeviceItem.showText = status
        currentDeviceItem.name = state.name
        currentDeviceItem.mac = state.address
        currentDeviceItem.connected = isConnected
        // Only the current-device row is redrawn instead of the whole list. The check skips the
        // refresh before any list has been loaded.
        if (deviceItems.isNotEmpty()) {
            adapter.notifyItemChanged(deviceItems.indexOf(currentDeviceItem))
        }
    }
}
