package com.valrevo.frame

/**
 * Keys of values the app caches in SPUtils. The album wallpaper lists are cached per user and
 * bound device, one key per wear mode.
 */
object Constants {

    object DialCacheKey {
        fun zhWallpaperKey(userId: Long, deviceId: Long) = "dial_wallpaper_zh_${userId}_$deviceId"

        fun lctWallpaperKey(userId: Long, deviceId: Long) = "dial_wallpaper_lct_${userId}_$deviceId"

        fun tgWallpaperKey(userId: Long, deviceId: Long) = "dial_wallpaper_tg_${userId}_$deviceId"
    }
}
