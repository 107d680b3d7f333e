/*
 * Gives the view model a remote random-image service and a local image table, each created lazily
 * by BaseModel helpers on first use. Database reads and inserts are moved onto Dispatchers.IO,
 * while the remote fetch runs in the caller's context.
 */
package com.valrevo.frame.image

import app.data.provider.DataFactory
import app.image.dao.ImageDao
import app.image.di.RandomImageApi
import app.image.model.ImageData
import app.image.model.ImageList
import com.valrevo.frame.image.local.ImageDatabase
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val imageService: RandomImageApi by lazy {
        createService(RandomImageApi::class.java)
    }
    private val imageDao: ImageDao by lazy {
        createDatabase(ImageDatabase::class.java).getImageDao()
    }

    /**
     * The order of the result is the order queryImagesByViews returns.
     */
    suspend fun getAllLocalImage(): List<ImageData> = withContext(Dispatchers.IO) {
        imageDao.queryImagesByViews()
    }

    /**
     * 获取远程图片
     */
    suspend fun fetchRemoteImage(): ImageList {
        return imageService.getRandomImage()
    }

    /**
     * 保存图片到本地
     */
    suspend fun saveImages(image: ImageData): Unit = withContext(Dispatchers.IO) {
        // Deduplicates by url only. If the table holds url A, saving A does nothing and saving B
        // inserts it. The empty branch gives the same result, since none is true on an empty list.
        val queryImagesByViews = imageDao.queryImagesByViews()
        if (queryImagesByViews.isEmpty()) {
            imageDao.insertImage(image)
        } else {
            if (queryImagesByViews.none { it.url == image.url }) {
                imageDao.insertImage(image)
            }
        }
    }
}
