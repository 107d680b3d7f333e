package com.valrevo.wear.vendors.moyang

/**
 * 空回调
 */
val MYDeviceManagerSyncSettings3: (Boolean) -> Unit = {}
