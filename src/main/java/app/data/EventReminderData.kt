/*
 * Wraps a nullable list of EventReminderInfo entries as an IData value.
 */
package app.data

import com.valrevo.device.eventreminder.bean.EventReminderInfo
import com.valrevo.wear.core.IData

class EventReminderData(val reminders: List<EventReminderInfo>?) : IData {

}
