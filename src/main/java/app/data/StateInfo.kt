/*
 * Immutable IData that pairs an enabled flag with an Int level.
 */
package app.data

import com.valrevo.wear.core.IData

class StateInfo(val enabled: Boolean, val level: Int): IData {
}
