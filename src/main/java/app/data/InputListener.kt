package app.data

interface InputListener {
    fun onConfirm()
    fun onCancel()
    /**
     * All five strings are non-null, though they may be empty.
     */
    fun onSubmit(content1: String, content2: String, content3: String, content4: String, content5: String)
    fun onFailed(code: Int, message: String)
}
