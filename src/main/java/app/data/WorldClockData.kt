/*
 * Wraps a nullable list of WorldClock entries as an IData value.
 */
package app.data

import com.valrevo.wear.core.IData
import com.valrevo.wear.core.WorldClock

class WorldClockData(val clocks: List<WorldClock>?): IData {
}
