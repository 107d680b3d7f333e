/*
 * Mutable holder pairing a contact's name with a phone number.
 */
package com.valrevo.device.topcontacts.bean

data class ContactsInfo(
    var name: String,
    var phoneNum: String
)
