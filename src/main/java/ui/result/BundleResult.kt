/*
 * Pairs a result code with optional extras; the empty companion lets extension functions hang off
 * the class name.
 */
package ui.result

import android.os.Bundle

class BundleResult(val code: Int, val extras: Bundle?) {
  companion object
}
