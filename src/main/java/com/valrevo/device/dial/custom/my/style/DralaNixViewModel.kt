/*
 * Keeps one wallpaper dial record that the style screen edits field by field, then saves the
 * custom cover bitmap as a PNG file beside the background image file. After the save it passes the
 * same edited record and the cover path to the caller's callback. The dial record must be assigned
 * before any setter or save is called.
 */
package com.valrevo.device.dial.custom.my.style

import android.app.Application
import android.graphics.Bitmap
import app.ext.showToast
import app.log.AppLog
import com.blankj.utilcode.util.ImageUtils
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.custom.my.WallpaperDialModel
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.download.DownloadModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 壁纸表盘样式 vm
 */
class DralaNixViewModel @Inject constructor(
    val app: Application,
    model: WallpaperDialModel,
    downloadModel: DownloadModel,
    userModel: UserModel,
    stateModel: DeviceStateModel,
) : BaseViewModel<WallpaperDialModel>(app, model) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The setters
     * change this object in place, so the callback receives every earlier edit.
     */
    lateinit var dial: GetLctDialWallpaperData

    fun setBottomOn(bottomOn:Boolean){
        // Stored as 1 for true and 0 for false. The top flag below uses the same encoding.
        dial.bottomOn = if (bottomOn) 1 else 0
    }

    fun setBottomContent(bottomContent:Int?){
        dial.bottomContent = bottomContent
    }

    fun setTimePlace(timePlace:Int){
        dial.timePlace = timePlace
    }

    fun setTopOn(topOn:Boolean){
        dial.topOn = if (topOn) 1 else 0
    }
    fun setTopContent(topContent:Int?){
        dial.topContent = topContent
    }

    fun saveWallpaper(dialBgBmpFile: File, customDialCover: Bitmap, callback: (data:GetLctDialWallpaperData, coverPath:String?) -> Unit) {
        launch(true, {
            var coverPath: String? = null
            withContext(Dispatchers.IO) {
                // The name uses the current time in milliseconds, so each save writes a new file
                // instead of replacing the previous cover.
                val coverFile = File(dialBgBmpFile.parent, "cover_${Date().time}.png")
                // If the save returns false, coverPath stays null and the callback still runs,
                // with a null path.
                if (ImageUtils.save(customDialCover, coverFile, Bitmap.CompressFormat.PNG)) {
                    coverPath = coverFile.absolutePath
                }
            }
            callback(dial, coverPath)
        }, {
            app.showToast(R.string.toast_save_failure)
            AppLog.errorThrowable(it)
        })
    }



}
