/*
 * Converts the app's device-setting models to and from the talbeto SDK's TG beans, with one
 * to/from pair per setting, so values can be sent to the watch and read back. Each function is a
 * stateless mapping that builds a new object from its argument alone, so calls can happen in any
 * order. Null source lists are mostly passed through as null, while a few mappers substitute an
 * empty list or blank strings. Some pairs are not exact inverses: reminders turn a Date into
 * separate fields and come back as "yyyy/MM/dd" and "HH:mm" strings, and visibility is encoded as
 * 0 or 1.
 */
package app.device.sync

import com.valrevo.device.activtycenter.bean.EditActivityCenterBean
import com.valrevo.device.eventreminder.bean.EventReminderInfo
import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.device.topcontacts.bean.ContactsInfo
import com.valrevo.wear.core.SosConfig
import com.valrevo.wear.core.WashConfig
import com.valrevo.wear.core.WorldClock
import com.talbeto.sdk.bean.TGAppMenu
import com.talbeto.sdk.bean.TGAppMenuStyle
import com.talbeto.sdk.bean.TGContacts
import com.talbeto.sdk.bean.TGEventReminder
import com.talbeto.sdk.bean.TGMyDials
import com.talbeto.sdk.bean.TGQuickCard
import com.talbeto.sdk.bean.TGSosConfig
import com.talbeto.sdk.bean.TGWashConfig
import com.talbeto.sdk.bean.TGWorkoutHeartRateConfig
import com.talbeto.sdk.bean.TGWorkoutMode
import com.talbeto.sdk.bean.TGWorldClock
import app.data.ActivityCenterData
import app.data.ContactsData
import app.data.DialInfo
import app.data.AlsaNexData
import app.data.EventReminderData
import app.data.ZenneTroListData
import app.data.ItemIdsData
import app.data.MotionModeData
import app.data.StateInfo
import app.data.WorldClockData

object SdkDataMapper {

    /**
     * Copies the reminder window field by field; the source's end hour and minute go into the
     * SDK's stop fields.
     */
    fun toWashConfig(data: WashConfig): TGWashConfig =
        TGWashConfig().apply {
            this.isEnable = data.isOn
            this.interval = data.interval
            this.startHour = data.startHour
            this.startMinute = data.startMinute
            this.stopHour = data.endHour
            this.stopMinute = data.endMinute
        }

    fun fromWashConfig(data: TGWashConfig): WashConfig {
        val wash = WashConfig()
        // The SDK boolean becomes the integer flag 1 for on and 0 for off.
        wash.on = if (data.isEnable) 1 else 0
        wash.interval = data.interval
        // Zero-padded, so hour 8 and minute 5 become "08:05" rather than "8:5".
        wash.startTime = String.format("%02d:%02d", data.startHour, data.startMinute)
        wash.endTime = String.format("%02d:%02d", data.stopHour, data.stopMinute)
        return wash
    }

    fun toSosConfig(data: SosConfig): TGSosConfig =
        TGSosConfig().apply {
            this.name = data.name
            this.phoneNum = data.number
        }

    /**
     * A null SDK name becomes an empty string, while the phone number is passed through unchanged.
     */
    fun fromSosConfig(data: TGSosConfig): SosConfig =
        SosConfig(
            data.name ?: "",
            data.phoneNum
        )

    /**
     * Returns null, not an empty list, when the source has no contact list.
     */
    fun toContactsList(data: ContactsData): List<TGContacts>? =
        data.contacts ?.map { c ->
            TGContacts().apply {
                this.name = c.name
                this.phoneNum = c.phoneNum
            }
        }

    fun fromContactsList(list: List<TGContacts>?): ContactsData =
        ContactsData(
            list ?.map { c -> ContactsInfo(c.name ?: "", c.phoneNum ?: "") }
        )

    fun toWorkoutHeartRateConfig(data: StateInfo): TGWorkoutHeartRateConfig =
        TGWorkoutHeartRateConfig().apply {
            this.isEnableAlert = data.enabled
            this.maxHr = data.level
        }

    fun fromWorkoutHeartRateConfig(data: TGWorkoutHeartRateConfig): StateInfo =
        StateInfo(data.isEnableAlert, data.maxHr)

    /**
     * Unlike the contact mapper, a missing clock list yields an empty list, so callers always get
     * a non-null result.
     */
    fun toWorldClockList(data: WorldClockData): List<TGWorldClock> =
        data.clocks ?.map { c ->
            TGWorldClock().apply {
                this.setCityName(c.cityName)
                this.timezone = c.timezone
            }
        } ?: ArrayList()

    fun fromWorldClockList(data: List<TGWorldClock>): WorldClockData =
        WorldClockData(
            data.map { c -> WorldClock(c.cityName ?: "", c.timezone) }
        )

    /**
     * A groupType of 0 marks an item visible, and any other value hides it.
     */
    fun toAppMenuList(data: ActivityCenterData): List<TGAppMenu>? =
        data.items ?.map { ac ->
            TGAppMenu().apply {
                this.id = ac.type
                this.isVisible = ac.groupType == 0
            }
        }

    fun fromAppMenuList(list: List<TGAppMenu>?): ActivityCenterData {
        // Reverses the visibility encoding: visible becomes 0 and hidden becomes 1, so an item
        // sent with groupType 3 comes back as 1. Entries with id 0 or below are dropped, and a
        // null list gives an empty one.
        val items = list ?.mapNotNull { a ->
            if (a.id > 0) EditActivityCenterBean(a.id, if (!a.isVisible) 1 else 0) else null
        } ?: ArrayList()
        return ActivityCenterData(items)
    }

    fun toAppMenuStyle(data: ItemIdsData): TGAppMenuStyle =
        TGAppMenuStyle().apply {
            this.setStyle(data.itemId)
        }

    fun fromAppMenuStyle(data: TGAppMenuStyle): ItemIdsData {
        // The current style becomes the constructor value, and the SDK's supported list is stored
        // separately in ids.
        val ids = ItemIdsData(data.style)
        ids.ids = data.supportList
        return ids
    }

    fun toQuickCardList(data: ZenneTroListData): List<TGQuickCard>? =
        data.cards ?.map { eb ->
            TGQuickCard().apply {
                this.id = eb.type
                this.isVisible = eb.groupType == 0
            }
        }

    fun fromQuickCardList(list: List<TGQuickCard>?): ZenneTroListData {
        // Uses the same encoding as the activity-center items: ids of 0 or less are skipped,
        // hidden cards come back as 1 and visible ones as 0.
        val cards = list ?.mapNotNull { q ->
            if (q.id > 0) EditZenneTroBean(q.id, if (!q.isVisible) 1 else 0) else null
        } ?: ArrayList()
        return ZenneTroListData(cards)
    }

    fun toWorkoutMode(data: MotionModeData): TGWorkoutMode =
        TGWorkoutMode().apply {
            // Only modes with groupType 0 are sent, as a list of their type codes; a null mode
            // list passes null to the SDK.
            this.setWorkouts(
                data.modes ?.filter { it.groupType == 0 } ?.map { it.type }
            )
        }

    /**
     * Either a null mode or a null workout list yields MotionModeData built with null; each
     * workout code becomes one MotionModeBean.
     */
    fun fromWorkoutMode(mode: TGWorkoutMode?): MotionModeData =
        MotionModeData(
            mode?.workouts ?.map { MotionModeBean(it) }
        )

    fun toEventReminderList(data: EventReminderData): List<TGEventReminder>? =
        data.reminders ?.map { reminder ->
            TGEventReminder().apply {
                this.id = reminder.index
                // The Date is split into fields in the default time zone of the running JVM.
                val calendar = java.util.Calendar.getInstance().apply { time = reminder.date }
                this.year = calendar.get(java.util.Calendar.YEAR)
                // Calendar.MONTH is zero-based, so January is 0; fromEventReminderList adds 1 back
                // when it builds the date string.
                this.month = calendar.get(java.util.Calendar.MONTH)
                this.day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                this.hour = calendar.get(java.util.Calendar.HOUR_OF_DAY)
                this.minute = calendar.get(java.util.Calendar.MINUTE)
                // Repeat codes: 0 none, 1 every day, 2 same weekday, 3 monthly, 4 yearly
                when (reminder.eventRepeat) {
                    0 -> this.isEnable = true
                    1 -> this.weekRepeat = booleanArrayOf(true, true, true, true, true, true, true)
                    2 -> {
                        // weekRepeat runs Monday to Sunday
                        val weekday = calendar.get(java.util.Calendar.DAY_OF_WEEK)
                        this.weekRepeat = booleanArrayOf(
                            weekday == 2, weekday == 3, weekday == 4, weekday == 5,
                            weekday == 6, weekday == 7, weekday == 1,
                        )
                    }
                    3 -> this.isMonthRepeat = true
                    4 -> this.isYearRepeat = true
                }
                this.content = reminder.eventTitle
                // Every reminder is sent enabled, whatever its repeat code.
                this.isEnable = true
            }
        }

    fun fromEventReminderList(list: List<TGEventReminder>?): EventReminderData =
        EventReminderData(
            list ?.map { item ->
                val date = "%04d/%02d/%02d".format(item.year, item.month + 1, item.day)
                val time = "%02d:%02d".format(item.hour, item.minute)
                val repeat = when {
                    // Week flags are checked before the month and year flags. All seven true gives
                    // 1, and any other set weekday gives 2 even if isMonthRepeat is also set.
                    item.weekRepeat.all { it } -> 1
                    item.weekRepeat.any { it } -> 2
                    item.isMonthRepeat -> 3
                    item.isYearRepeat -> 4
                    else -> 0
                }
                EventReminderInfo(
                    item.content ?: "",
                    date,
                    time,
                    repeat
                ).also { it.index = item.id }
            }
        )

    /**
     * Each dial entry becomes an ItemBean carrying its flag and dial id; the source item list is
     * read without a null check.
     */
    fun toMyDials(data: AlsaNexData): TGMyDials =
        TGMyDials().apply {
            this.setItems(
                data.items.map { d ->
                    TGMyDials.ItemBean().apply {
                        this.setFlag(d.flag)
                        this.setDialId(d.dialId)
                    }
                }
            )
        }

    fun fromMyDials(data: TGMyDials): AlsaNexData {
        // A null SDK item list gives an AlsaNexData with an empty list rather than null.
        val items = data.items ?.map { DialInfo(it.flag, it.dialId) } ?: emptyList()
        return AlsaNexData(items)
    }
}
