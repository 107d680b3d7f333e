package app.event

import app.langset.LanguageUtils2

/**
 * Things that follow a change of the user's devices.
 */
object DeviceEvents {

    /**
     * A device was bound: it starts with the given device language ("auto" follows the app).
     */
    fun onBound(deviceId: Long, language: String) {
        LanguageUtils2.setLanguage(deviceId, language)
    }
}
