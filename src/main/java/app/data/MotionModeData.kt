/*
 * Wraps a nullable MotionModeBean list together with a separate mutable, nullable list of selected
 * ids.
 */
package app.data

import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.wear.core.IData

class MotionModeData(val modes: List<MotionModeBean>?) : IData {

    var selectedIds: List<Int>? = null

}
