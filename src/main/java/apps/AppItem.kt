/*
 * App entry whose equality covers only name and package, not icon or selection.
 */
package apps

import android.graphics.drawable.Drawable

data class AppItem(val name: String, val packageName: String) {
  var icon: Drawable? = null
  var selected = false
  fun setLastUpdated(lastUpdate: Long) {}
}
