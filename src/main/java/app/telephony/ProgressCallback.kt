package app.telephony

/**
 * Callbacks reporting an operation's start, progress, completion, or failure with an error code
 * and message.
 */
interface ProgressCallback {

    /**
     * 开始
     */
    fun onStart()

    /**
     * 进度
     */
    fun onProgress(progress: Int)

    /**
     * 完成
     */
    fun onCompleted()


    /**
     * 操作错误码
     */
    fun onError(errorCode: Int, msg: String?)

}
