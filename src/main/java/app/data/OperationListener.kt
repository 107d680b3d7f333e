/*
 * A callback for start, integer progress, completion, or an error with a code and a message.
 */
package app.data

interface OperationListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onCompleted()
    fun onError(code: Int, message: String)

}
