package com.valrevo.bean

import com.amap.api.maps.model.LatLng
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * One recorded track point: its running index and its position.
 */
class LatLngPoint(val index: Int, val latLng: LatLng) {

    /**
     * Douglas-Peucker track compression: keeps the points that stand more than [tolerance] metres
     * off the line between the kept neighbours.
     */
    class Douglas(private val points: List<LatLng>, private val tolerance: Double) {

        fun compress(): List<LatLng> {
            if (points.size <= 2) return points
            val keep = BooleanArray(points.size)
            keep[0] = true
            keep[points.size - 1] = true
            mark(0, points.size - 1, keep)
            return points.filterIndexed { i, _ -> keep[i] }
        }

        private fun mark(from: Int, to: Int, keep: BooleanArray) {
            if (to - from < 2) return
            var maxDistance = 0.0
            var farthest = from
            for (i in from + 1 until to) {
                val d = distanceToLine(points[i], points[from], points[to])
                if (d > maxDistance) {
                    maxDistance = d
                    farthest = i
                }
            }
            if (maxDistance > tolerance) {
                keep[farthest] = true
                mark(from, farthest, keep)
                mark(farthest, to, keep)
            }
        }

        /** Distance in metres from p to the segment a-b, on a local flat projection around a. */
        private fun distanceToLine(p: LatLng, a: LatLng, b: LatLng): Double {
            val mPerLat = 111_320.0
            val mPerLng = 111_320.0 * cos(Math.toRadians(a.latitude))
            val bx = (b.longitude - a.longitude) * mPerLng
            val by = (b.latitude - a.latitude) * mPerLat
            val px = (p.longitude - a.longitude) * mPerLng
            val py = (p.latitude - a.latitude) * mPerLat
            val len = sqrt(bx * bx + by * by)
            if (len == 0.0) return sqrt(px * px + py * py)
            val t = ((px * bx + py * by) / (len * len)).coerceIn(0.0, 1.0)
            val dx = px - t * bx
            val dy = py - t * by
            return sqrt(dx * dx + dy * dy)
        }
    }
}
