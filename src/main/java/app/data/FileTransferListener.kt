/*
 * Reports overall and per-file progress, completion, or an error that may be null.
 */
package app.data

interface FileTransferListener{
    fun onProgress(progress: Int)
    fun onFileProgress(fileIndex: Int, progress: Int)
    fun onCompleted()
    fun onError(throwable: Throwable?)
}
