/*
 * Request body pairing a user id with a device id, marked Serializable.
 */
package com.valrevo.http.bean

import com.valrevo.mvvm.base.bean.BaseBean
import java.io.Serializable

class SwitchDeviceBody(var userId: Long, var deviceId: Long) : BaseBean, Serializable
