/*
 * On/off setting for either SpO2 or stress, chosen by Type.
 */
package com.valrevo.wear.core

class SwitchConfig(
    var enabled: Boolean,
    var type: Type
) : IData {
    enum class Type {
        Spo2, Stress
    }
}
