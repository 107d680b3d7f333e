/*
 * A generic callback that delivers either a typed result or a Throwable.
 */
package app.data

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(t: Throwable)
}
