/*
 * Wraps a nullable list of EditActivityCenterBean items as an IData value.
 */
package app.data

import com.valrevo.device.activtycenter.bean.EditActivityCenterBean
import com.valrevo.wear.core.IData

class ActivityCenterData(val items: List<EditActivityCenterBean>?) : IData {
}
