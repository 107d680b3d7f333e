package app.data

import android.graphics.Bitmap
import com.valrevo.wear.core.IData

/**
 * Only dialId is fixed at construction; other fields keep their defaults until set.
 */
class WatchFaceInfo(val dialId: Int) : IData {
    var name: String? = null
    var type = 0
    var sortIndex =0
    var preview: Bitmap? = null
    var previews: List<Bitmap>? = null
    var width = 0
    var height = 0
    var selected = false

    /**
     * Empty companion so extension functions can hang off WatchFaceInfo itself.
     */
    companion object
}
