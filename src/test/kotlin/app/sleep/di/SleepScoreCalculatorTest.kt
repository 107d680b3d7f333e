package app.sleep.di

import org.junit.Assert.assertEquals
import org.junit.Test

class SleepScoreCalculatorTest {

    @Test
    fun sleepScoreRules() {
        // efficiency: 240 of 480 is 0.5 -> 90; 0.6 -> 74; nothing slept -> 0
        assertEquals(90, SleepScoreCalculator.calculateSleepEfficiency(240, 480))
        assertEquals(74, SleepScoreCalculator.calculateSleepEfficiency(288, 480))
        assertEquals(0, SleepScoreCalculator.calculateSleepEfficiency(10, 0))
        // deep sleep 0.4 -> 90, sleep time 300 minutes -> 80
        assertEquals(90, SleepScoreCalculator.calculateDeepSleepScore(192, 480))
        assertEquals(80, SleepScoreCalculator.calculateSleepTimeScore(300))
        // light sleep above half the night is forced to 0
        assertEquals(0, SleepScoreCalculator.calculateLightSleepScore(300, 480))
    }

    @Test
    fun averageBedTimeCrossesMidnight() {
        // 22:00 and 02:00 average to midnight
        assertEquals("00:00", SleepScoreCalculator.calculateAverageSleepTime(
            listOf("2024-05-01 22:00:00", "2024-05-02 02:00:00")))
        assertEquals(null, SleepScoreCalculator.calculateAverageSleepTime(emptyList()))
    }
}
