/*
 * A single-method callback that delivers one Int result to its implementer.
 */
package app.data

interface IntCallback {
    fun onResult(value: Int)
}
