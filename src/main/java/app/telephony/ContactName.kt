/*
 * Looks up the contact display name for a phone number by querying the contacts provider's
 * phone-lookup filter URI, and retries with the legacy Contacts.Phones filter URL if that query
 * throws. Returns null for an empty number, no match or failed queries, and closes the cursor
 * before returning.
 */
package app.telephony

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.Contacts
import android.provider.ContactsContract
import android.text.TextUtils

/**
 * 获取联系人名称。
 *
 * @param number 手机号码
 */
fun Context.getContactName(number: String): String? {
    if (TextUtils.isEmpty(number)) {
        return null
    }

    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(
            Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)
            ),
            arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME
            ),
            null,
            null,
            null
        )
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        // The fallback uses the same projection, so column 1 is still read as the name.
        try {
            cursor = contentResolver.query(
                Uri.withAppendedPath(
                    Contacts.Phones.CONTENT_FILTER_URL,
                    Uri.encode(number)
                ),
                arrayOf(
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
                ),
                null,
                null,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            cursor = null
        }
    }

    var name: String? = null
    if (cursor != null) {
        if (cursor.count > 0 && cursor.moveToFirst()) {
            // Column 1 is DISPLAY_NAME, the second projection entry; when several contacts share
            // the number only the first row is used.
            name = cursor.getString(1)
        }
    }
    cursor?.close()

    return name
}
