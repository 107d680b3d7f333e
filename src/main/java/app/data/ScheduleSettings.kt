/*
 * Mutable schedule settings: the start time fields default to null, the end time fields to 0 and
 * enabled to false.
 */
package app.data

class ScheduleSettings {
    var enabled = false
    var mode = 0
    var progress = 0
    var startHour: Int? = null
    var startMinute: Int? = null
    var endHour: Int? = 0
    var endMinute: Int? = 0

    var label: String? = null

}
