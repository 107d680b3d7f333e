package app.crash

/**
 * Screens that can show a blocking loading indicator.
 */
interface ActivityHelper {
    fun showLoading(cancelable: Boolean = false)
}
