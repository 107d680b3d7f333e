/*
 * A single-method callback that passes one Int value to its implementer.
 */
package app.data

interface ValueCallback2{
    fun onValue(value: Int)
}
