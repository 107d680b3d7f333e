/*
 * Lists a dial's states across download, sync and install, including the failure states.
 */
package com.valrevo.device.dial.detail

enum class DialStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAILED,
    SYNC_READY,
    SYNCING,
    SYNC_FAILED,
    INSTALLING,
    SYNC_COMPLETED,
    INSTALLED,
}
