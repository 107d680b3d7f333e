/*
 * An inline value class that wraps an Int status as IData and gives it a labelled toString.
 */
package app.data

import com.valrevo.wear.core.IData

@JvmInline
value class BtConnectedStatus(val status: Int): IData {

    override fun toString(): String {
        return "BtConnected(status=$status)"
    }
}
