/*
 * Holds a dial's status with mutable progress and reason values, both starting at zero.
 */
package dial.state

import com.valrevo.device.dial.detail.DialStatus

class DialStatusState(var status: DialStatus) {
  var progress = 0
  var reason = 0

  fun clearProgress(startProgress: Int) {
  }
}
