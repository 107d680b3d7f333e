/*
 * Wraps a non-null list of DialInfo entries as an IData value.
 */
package app.data

import com.valrevo.wear.core.IData

class AlsaNexData(val items: List<DialInfo>) : IData {
}
