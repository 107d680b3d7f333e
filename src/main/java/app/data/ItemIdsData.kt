/*
 * IData holding a fixed itemId and a mutable, nullable list of ids.
 */
package app.data

import com.valrevo.wear.core.IData

class ItemIdsData(val itemId: Int) : IData {
    var ids: List<Int>? = null
}
