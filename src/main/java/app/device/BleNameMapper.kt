package app.device

/**
 * The classic-Bluetooth (call) name a watch shows in the system Bluetooth list, from the name it
 * advertises over BLE: the watch uses the same name on both, without surrounding blanks.
 */
object BleNameMapper {
    fun resolveName(bleName: String): String = bleName.trim()
}
