package com.valrevo.wear.vendors.moyang

/**
 * 空回调
 */
val MYDeviceManagerBoundInitSettings1: (Boolean) -> Unit = {}
