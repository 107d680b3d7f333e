/*
 * A listener for watch-side events in which every method has an empty default body, so
 * implementers override only the events they handle.
 */
package app.data

interface WatchCommandListener {
    fun onUpdateWeather() {}
    fun onTakePhoto() {}
    fun onAlarmUpdated() {}
    fun onAppMenuStyleUpdated() {}
    fun onMessage(replyTo: String, message: String) {}
    fun onBrightnessChanged(brightness: Int) {}
    fun onVolumeChanged(volume: Int) {}
    fun onBatteryChanged(battery: Int) {}
    fun onStepsChanged(steps: Int) {}
}
