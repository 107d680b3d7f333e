/*
 * Checks the BLE command builders byte by byte: the user info frame, an alarm built and parsed
 * back, the month encoding of the period start date, and weather city names. Frames start with a
 * 5-byte header, so the payload begins at index 5.
 */
package ble.command

import app.ble.parser.PhysiologicalPeriodParser
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo
import com.crrepa.ble.conn.bean.CRPUserInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class MyCommandBuilderTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun userInfoFrame() {
        // FE EA, 0x10 for the default 20-byte payload, total length 9, function 0x12, then
        // height, weight, age, gender
        val frame = UserInfoCommand.buildUserInfo(CRPUserInfo(70, 175, 1, 30))
        assertArrayEquals(bytes(0xFE, 0xEA, 0x10, 9, 0x12, 175, 70, 30, 1), frame)
    }

    @Test
    fun oneOffAlarmRoundTrip() {
        // Calendar.getInstance keeps the current time of day; only the date fields are compared
        // later.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) }.time
        val alarm = CRPAlarmClockInfo(2, 7, 30, 0, true).apply { this.date = date }
        val frame = AlarmClockCommand.buildAlarm(alarm)
        // id, enabled, one-off mode, 07:30, date (2024-2015)<<12 | 3<<8 | 5 = 0x9305, repeat 0
        assertArrayEquals(bytes(2, 1, 0, 7, 30, 0x93, 0x05, 0), frame.copyOfRange(5, 13))

        // The parser takes only the 8-byte alarm payload, the same slice checked above.
        val parsed = AlarmClockCommand.parseAlarms(frame.copyOfRange(5, 13)).single()
        assertTrue(parsed.isEnable)
        assertEquals(7, parsed.hour)
        assertEquals(30, parsed.minute)
        val back = Calendar.getInstance().apply { time = parsed.date }
        // Calendar months count from 0, so MARCH is 2 here while the wire date carries 3.
        assertEquals(listOf(2024, Calendar.MARCH, 5),
            listOf(back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun periodStartGoesOutWithJanuaryAsMonthOne() {
        val info = CRPPhysiologcalPeriodInfo().apply {
            startDate = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 20) }.time
        }
        val frame = PeriodCommand.buildPeriod(info)
        // payload bytes 4 and 5: month and day
        assertEquals(listOf(1, 20), listOf(frame[9].toInt(), frame[10].toInt()))
        val back = Calendar.getInstance().apply {
            time = PhysiologicalPeriodParser.parsePhysiologicalPeriod(frame.copyOfRange(5, frame.size)).startDate
        }
        assertEquals(listOf(Calendar.JANUARY, 20), listOf(back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun cityNameDropsOnlyTheCitySuffix() {
        // UTF-16BE without a byte-order mark; a trailing 市 is cut, other names stay whole
        assertArrayEquals("深圳".toByteArray(Charsets.UTF_16BE), WeatherCommand.encodeCityName("深圳市"))
        // Paris has no 市 suffix and is encoded whole; the expected bytes come from the UTF_16BE
        // charset, which writes no byte-order mark.
        assertArrayEquals("Paris".toByteArray(Charsets.UTF_16BE), WeatherCommand.encodeCityName("Paris"))
    }
}
