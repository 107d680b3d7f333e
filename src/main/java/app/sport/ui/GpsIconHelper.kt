/*
 * Maps GPS level -1, 0 or 1 to the lost, weak or good icon; any other value leaves the image
 * unchanged.
 */
package app.sport.ui

import android.widget.ImageView
import com.skg.watchV9.R

object GpsIconHelper {
    
    fun setGpsIcon(iv: ImageView, gpsLevel: Int) {
        when (gpsLevel) {
            -1 -> iv.setImageResource(R.drawable.ic_gps_lost)
            0 -> iv.setImageResource(R.drawable.ic_gps_weak)
            1 -> iv.setImageResource(R.drawable.ic_gps_good)
        }
    }
}
