package app.device

import android.content.Context

/**
 * The current device as it was kept in preferences before the device table existed.
 * ManageModel moves it into Room once and then clears its id; no device stored reads as 0, which no session id is.
 */
class CurrentDeviceStore private constructor(context: Context) {

    class Settings(val name: String?, val mac: String)

    private val prefs = context.getSharedPreferences("current_device", Context.MODE_PRIVATE)

    val deviceId: Long get() = prefs.getLong("deviceId", 0L)

    val settings: Settings get() = Settings(prefs.getString("name", null), prefs.getString("mac", null) ?: "")

    val deviceType: String? get() = prefs.getString("deviceType", null)

    val sdkType: String? get() = prefs.getString("sdkType", null)

    val deviceImage: String? get() = prefs.getString("deviceImage", null)

    val config: String? get() = prefs.getString("config", null)

    fun clearDeviceId() = prefs.edit().remove("deviceId").apply()

    companion object {
        @Volatile
        private var instance: CurrentDeviceStore? = null

        fun getInstance(context: Context): CurrentDeviceStore =
            instance ?: synchronized(this) {
                instance ?: CurrentDeviceStore(context.applicationContext).also { instance = it }
            }
    }
}
