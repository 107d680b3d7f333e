package com.valrevo.sport

import android.app.Application
import android.location.Location
import app.gps.UnitConverter
import com.google.android.gms.maps.model.LatLng
import com.valrevo.amap.GMapModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live screen's distance and mile pace from a track of given points (outside China). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutPaceTest {

    @Test
    fun distanceAndMilePaceFromGivenPoints() {
        val track = (0..4).map { LatLng(52.0 + it * 0.0045, 4.0) }
        val distance = GMapModel().calculateDistance(track)
        val expected = FloatArray(1).also { Location.distanceBetween(52.0, 4.0, 52.018, 4.0, it) }[0]
        assertEquals(expected.toDouble(), distance.toDouble(), 1.0)
        // 20 minutes over that distance, in seconds per mile (1.61 km), as SportExecuteViewModel asks.
        val pace = UnitConverter.calculatePace(1200, distance)
        assertEquals(1200 / (distance / 1000.0 / 1.61), pace.toDouble(), 0.5)
        assertEquals(0f, UnitConverter.calculatePace(1200, 0))
    }
}
