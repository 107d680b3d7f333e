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

    @Test
    fun scoresFallSteadilyPastTheIdealAndSkippedTimesDoNotCount() {
        // deep sleep just above 0.6 stays near 100, sleep past 10 hours loses more the longer it is
        assertEquals(75, SleepScoreCalculator.calculateDeepSleepScore(325, 500))
        assertEquals(70, SleepScoreCalculator.calculateSleepTimeScore(660))
        assertEquals(10, SleepScoreCalculator.calculateSleepTimeScore(840))
        // a missing bedtime is left out of the average
        assertEquals("00:00", SleepScoreCalculator.calculateAverageSleepTime(
            listOf("2024-05-01 22:00:00", null, "2024-05-02 02:00:00")))
    }

    @Test
    fun remShareIsItsOwnRatio() {
        // averaged over two nights: light 240, deep 120 and REM 120 of 480 give 25, 12 and 12
        assertEquals(mapOf("lightSleepRatio" to 25, "deepSleepRatio" to 12, "eyeMoveSleepRatio" to 12),
            SleepScoreCalculator.getSleepRatioMap(480, 240, 120, 120, 2))
        // nothing slept: no REM share either
        assertEquals(0, SleepScoreCalculator.getSleepRatioMap(0, 0, 0, 0, 1)["eyeMoveSleepRatio"])
    }
}
