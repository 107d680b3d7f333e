package app.device

import com.valrevo.device.bean.Capability

/**
 * State of the watch the app is bound to, shared by the device screens and the watch-face views:
 * name and address, the capability flags of its config, connection state (connectionState: 1
 * connecting, 2 connected, 3 disconnecting), battery (batteryLevel; above 100 while charging), screen
 * width, height and corner size (diameter) and whether it is round (autoSize). There is one
 * current instance; create() replaces it and reset() clears it for another watch.
 */
class DeviceSettings private constructor() {
    var name: String? = null
    var address: String? = null
    var capability: Capability = Capability()
    var batteryLevel: Int = 0
    var connectionState: Int = 0
    var width: Int = 0
    var height: Int = 0
    var diameter: Int = 0
    var autoSize: Boolean = false
    var isConnected: Boolean = false
    var hasRouteFlag: Boolean = false
    var deviceId: Long = 0

    fun hasRouteFlag(): Boolean = hasRouteFlag

    /** Whether the watch counts stand hours. */
    fun standSupportQuery(): Boolean = capability.standCount

    fun getDeviceBean(): Capability = capability

    val state: Capability get() = capability

    fun reset() {
        name = null
        address = null
        capability = Capability()
        batteryLevel = 0
        connectionState = 0
        width = 0
        height = 0
        diameter = 0
        autoSize = false
        isConnected = false
        hasRouteFlag = false
        deviceId = 0
    }

    companion object {
        @Volatile
        private var current = DeviceSettings()

        @JvmStatic
        fun create(): DeviceSettings = DeviceSettings().also { current = it }

        @JvmStatic
        fun getInstance(): DeviceSettings = current
    }
}
