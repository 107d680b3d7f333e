package com.valrevo.wear.vendors.moyang

/**
 * 空回调
 */
val MYDeviceManagerSyncSettings7: (Boolean) -> Unit = {}
