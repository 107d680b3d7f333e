/*
 * An install callback in which only onInstalling has a default empty body.
 */
package app.data

interface InstallListener {
    fun onInstalling() {}
    fun onProgress(progress: Int)
    fun onCompleted()
    fun onError(throwable: Throwable?)
}
