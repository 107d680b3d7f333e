/*
 * Feeds hand-built payloads to the BLE parsers and compares the decoded fields: step totals,
 * period settings produced by PeriodCommand and read back, blood pressure history pairs and the
 * watch face list. The period test slices the first five bytes off the built frame because the
 * parser takes only the payload that follows the frame header.
 */
package app.ble.parser

import ble.command.PeriodCommand
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class MyParsersTest {

    /**
     * Takes Ints so that bytes above 127, such as 0xA4, can be written without casts; toByte keeps
     * only the low eight bits.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun stepsAreLittleEndianTriplets() {
        // 10000 steps, 7500 m, 420 kcal, then the optional time group
        val info = StepParser.parseStep(bytes(0x10, 0x27, 0, 0x4C, 0x1D, 0, 0xA4, 0x01, 0, 5, 0, 0))!!
        assertEquals(listOf(10000, 7500, 420, 5), listOf(info.steps, info.distance, info.calories, info.time))
        // one zero group zeroes all; a length that is not whole groups is refused
        assertEquals(0, StepParser.parseStep(bytes(0x10, 0x27, 0, 0, 0, 0, 0xA4, 0x01, 0))!!.steps)
        // Ten bytes are three groups plus one stray byte, so the parser returns null.
        assertNull(StepParser.parseStep(bytes(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)))
    }

    @Test
    fun periodSettingsRoundTrip() {
        val sent = CRPPhysiologcalPeriodInfo().apply {
            isMenstrualReminder = true
            isOvulationDayReminder = true
            physiologcalPeriod = 28
            menstrualPeriod = 5
            startDate = Date()
            reminderHour = 9
            reminderMinute = 45
        }
        val frame = PeriodCommand.buildPeriod(sent)
        val read = PhysiologicalPeriodParser.parsePhysiologicalPeriod(frame.copyOfRange(5, frame.size))!!
        assertTrue(read.isMenstrualReminder && read.isOvulationDayReminder && !read.isOvulationReminder)
        assertEquals(listOf(28, 5, 9, 45),
            listOf(read.physiologcalPeriod, read.menstrualPeriod, read.reminderHour, read.reminderMinute))
    }

    @Test
    fun bloodPressureHistoryWithAnOddPayloadKeepsTheWholePairs() {
        // index, two high/low pairs, then a lone byte
        val readings = BloodPressureCollector().parseReadings(bytes(3, 120, 80, 118, 79, 121))
        assertEquals(listOf(120 to 80, 118 to 79), readings.map { it.sbp to it.dbp })
    }

    @Test
    fun watchFaceList() {
        // skipped byte, total 2, then 4-byte records: id, type char, two height bytes
        val info = WatchFaceParser.parseWatchFaceList(bytes(0, 2, 1, 'A'.code, 0, 240, 2, 'B'.code, 1, 0x18, 0))
        // The total of 2 matches the two full 4-byte records, even though one spare byte follows
        // them.
        assertEquals(2, info.total)
        assertEquals(listOf(1, 2), info.watchFaceList.map { it.id })
        assertEquals("A", info.watchFaceList[0].type)
    }
}
