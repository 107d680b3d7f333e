package com.valrevo.http

/** The owner part of every upload body's meta: the user and the device the records came from. */
open class BaseMeta {
    var user_id: Long = 0
    var device_id: Long = 0
}
