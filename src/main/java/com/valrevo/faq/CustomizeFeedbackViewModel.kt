/*
 * pickImage starts the system image picker. setPreviewImage writes a chosen bitmap to a cache file
 * and records its path, then calls back. removeImage deletes that file and clears the path.
 */
package com.valrevo.faq

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/** The custom feedback form's picked image: opened with request code 1, kept as a JPEG file. */
class CustomizeFeedbackViewModel @Inject constructor(val app: Application) : BaseViewModel<BaseModel>(app) {

    var imagePath: String? = null
        private set

    @Suppress("DEPRECATION")
    fun pickImage(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK).apply { type = "image/*" }, 1)
    }

    fun setPreviewImage(bitmap: Bitmap, onSet: () -> Unit) {
        launch {
            imagePath = withContext(Dispatchers.IO) {
                // The file name is fixed, so each new image overwrites the one before. mkdirs
                // creates the folder on first use.
                val file = File(File(app.cacheDir, "temp_img").apply { mkdirs() }, "customize_feedback.jpg")
                // 80 is the JPEG quality.
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 80)
                file.path
            }
            // onSet runs only after imagePath is assigned, back in the launch's context.
            onSet()
        }
    }

    fun removeImage() {
        // The result of delete is ignored, and the path is cleared either way.
        imagePath?.let { File(it).delete() }
        imagePath = null
    }
}
