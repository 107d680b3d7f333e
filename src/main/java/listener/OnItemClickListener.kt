package listener

import app.callback2.Callback

/** Tap listener of the item binders: a Callback whose accept reports onItemClick. */
fun interface OnItemClickListener<T> : Callback<T> {
    fun onItemClick(model: T)

    override fun accept(t: T) = onItemClick(t)
}
