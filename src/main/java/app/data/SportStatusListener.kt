/*
 * A single-method callback that receives the new SportStatus value.
 */
package app.data

import com.valrevo.wear.core.SportStatus

interface SportStatusListener {
    fun onStatusChanged(status: SportStatus)
}
