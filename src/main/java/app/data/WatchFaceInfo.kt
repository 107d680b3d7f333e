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

    /** The constructor value is the sync mode (0 market dial, 4 TG v2, 5 TG slide). */
    val mode: Int get() = dialId
    /** The file to send; name carries it. */
    val filePath: String? get() = name
    /** The installed dial to replace; type carries it. */
    var replacedDialId: Int
        get() = type
        set(value) { type = value }
    /** The time position; width carries it. */
    val timeStyle: Int get() = width
    /** The time colour; height carries it. */
    var timeColor: Int
        get() = height
        set(value) { height = value }

    /**
     * Empty companion so extension functions can hang off WatchFaceInfo itself.
     */
    companion object
}
