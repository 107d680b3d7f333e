package app.data

interface InputListener {
    fun onConfirm()
    fun onCancel()
    /**
     * Any of the five strings may be null.
     */
    fun onSubmit(content1: String?, content2: String?, content3: String?, content4: String?, content5: String?)
    fun onFailed(code: Int, message: String)
}
