/*
 * Serializable display values: a fixed size plus mutable visibility, enabled, checked and text
 * fields.
 */
package belvalia.injection

class DisplayState(val width: Int = 0, val height: Int = 0) : java.io.Serializable {
  var isVisible = false
  var isEnabled = true
  var title = ""
  var isChecked = false
  var subtitle = ""
  var summary = ""
}
