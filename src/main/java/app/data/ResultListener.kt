package app.data

interface ResultListener {
    /**
     * The first and third results may be null.
     */
    fun onResult(result1: String?, result2: String, result3: String?)
    fun onError(code: Int)
    fun onProgress(progress: Int)
}
