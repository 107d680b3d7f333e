/*
 * Wraps a drawable resource id; an id of zero counts as empty.
 */
package app.avatar

import androidx.annotation.DrawableRes

class AvatarItem(@param:DrawableRes val resId: Int) {
    val isEmpty: Boolean
        get() = resId == 0
}
