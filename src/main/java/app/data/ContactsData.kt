/*
 * Wraps a nullable list of ContactsInfo entries as an IData value.
 */
package app.data

import com.valrevo.device.topcontacts.bean.ContactsInfo
import com.valrevo.wear.core.IData

class ContactsData(val contacts: List<ContactsInfo>?): IData {
}
