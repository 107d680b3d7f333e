/*
 * A single-method callback with no arguments and no return value.
 */
package app.data

interface VoidCallback {
    fun onDone()
}
