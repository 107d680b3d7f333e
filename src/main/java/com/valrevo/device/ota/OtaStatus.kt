package com.valrevo.device.ota

/**
 * Download and upgrade outcomes are tracked separately, each with success and failure.
 */
enum class OtaStatus {
    OTA_STARTED, // 进入OTA
    DOWNLOAD_SUCCESS, // 下载成功
    OTA_SUCCESS, // 升级成功
    DOWNLOAD_FAIL, // 下载失败
    OTA_FAIL // 升级失败
}
