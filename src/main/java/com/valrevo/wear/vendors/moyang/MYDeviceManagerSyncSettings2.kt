package com.valrevo.wear.vendors.moyang

/**
 * 空回调
 */
val MYDeviceManagerSyncSettings2: (Boolean) -> Unit = {}
