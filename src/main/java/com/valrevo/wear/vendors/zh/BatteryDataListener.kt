package com.valrevo.wear.vendors.zh

import app.bracelet.callback.DataListener
import com.melrenia.zhbraceletsdk.bean.DeviceInfo

internal class BatteryDataListener(
    private val callback: (Int) -> Unit,
    private val manager: ZHDeviceManager,
) : DataListener() {

    /**
     * On disconnect this listener passes itself to removeSimplePerformerListener; nothing runs when braceletService is
     * null.
     */
    override fun onDeviceInfo(data: DeviceInfo) {
        callback(data.deviceBattery)
    }

    override fun onDisconnected() {
        manager.braceletService?.removeSimplePerformerListener(this)
    }

}
