package app.data

interface ResultListener {
    /**
     * All three results are non-null Strings.
     */
    fun onResult(result1: String, result2: String, result3: String)
    fun onError(code: Int)
    fun onProgress(progress: Int)
}
