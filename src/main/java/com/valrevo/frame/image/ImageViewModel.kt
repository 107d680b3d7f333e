/*
 * Exposes ImageModel results through two lazily created LiveData holders: getAllLocalImage
 * publishes stored images, while getImage fetches remote ones, rewrites their URLs to https,
 * publishes the list and saves its first item.
 */
package com.valrevo.frame.image

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.image.model.ImageData
import app.log.AppLog
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class ImageViewModel @Inject constructor(application: Application, private val model: ImageModel) : BaseViewModel<ImageModel>(application, model) {
    val liveData: MutableLiveData<List<ImageData>> by lazy { MutableLiveData<List<ImageData>>() }

    val localImageLiveData: MutableLiveData<List<ImageData>> by lazy { MutableLiveData<List<ImageData>>() }

    fun getAllLocalImage() {
        launch {
            localImageLiveData.value = model.getAllLocalImage()
        }
    }

    fun getImage(isShowDialog: Boolean) {
        launch(isShowDialog) {
            val imageData = model.fetchRemoteImage()
            // On an empty list nothing is published or saved, so observers keep the previous
            // value.
            if (imageData.data.isEmpty().not()) {
                imageData.data.forEach {
                    it.url = it.url.replace("http://", "https://")
                }
                AppLog.info(imageData.toString())
                liveData.value = imageData.data
                model.saveImages(imageData.data[0])
            }
        }
    }
}
