/*
 * Wraps a nullable list of EditZenneTroBean cards as an IData value.
 */
package app.data

import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.wear.core.IData

class ZenneTroListData(val cards: List<EditZenneTroBean>?): IData {
}
