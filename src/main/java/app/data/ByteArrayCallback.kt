/*
 * A single-method callback that hands a raw ByteArray to its implementer.
 */
package app.data

interface ByteArrayCallback {
    fun onDataReceived(data: ByteArray)
}
