/*
 * Single-method interface passing one value of type T to a listener.
 */
package app.callback2

fun interface Callback<T> {
    fun accept(t: T)
}
