/*
 * Mutable IData holding hour, minute, second and millisecond, all starting at 0.
 */
package app.data

import com.valrevo.wear.core.IData

class TimeParts: IData {
    var hour = 0
    var minute = 0
    var second = 0
    var millisecond = 0
}
