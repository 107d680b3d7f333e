/*
 * An IData implementation with no fields or state.
 */
package app.data

import com.valrevo.wear.core.IData

class EmptyData : IData  {
}
