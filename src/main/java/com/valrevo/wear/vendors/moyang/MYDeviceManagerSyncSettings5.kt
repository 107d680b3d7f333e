package com.valrevo.wear.vendors.moyang

/**
 * 空回调
 */
val MYDeviceManagerSyncSettings5: (Boolean) -> Unit = {}
