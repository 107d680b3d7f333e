/*
 * Holds an ordered list of permission guides and a cursor into it, and publishes the current guide
 * through guideLiveData. Callers pass the list in with setGuides, then call initCurrentIndex,
 * which loads device images, fills each guide's imgUrl and posts the starting guide. nextGuide
 * then moves the cursor and posts the next one.
 */
package com.valrevo.onboarding.permission

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.onboarding.permission.bean.PermissionGuide
import com.valrevo.product.ProductModel
import javax.inject.Inject

class PermissionGuideViewModel @Inject constructor(
    app: Application,
    model: PermissionGuideModel,
    private val productModel: ProductModel
) : BaseViewModel<BaseModel>(app, model) {
    /**
     * Null until setGuides runs; lookups treat null as an empty list.
     */
    private var guides: ArrayList<PermissionGuide>? = null

    private var currentIndex = 0

    val guideLiveData = MutableLiveData<PermissionGuide>()

    /**
     * Returns 0 when no guide exists at the cursor, which equals GUIDE_CODE0.
     */
    fun getCurrentGuideCode(): Int {
        return getGuide(currentIndex)?.code ?: 0
    }

    fun getGuides(): ArrayList<PermissionGuide>? {
        return guides
    }

    fun getGuide(index: Int): PermissionGuide? {
        // Only the upper bound is checked; with three guides, index 2 returns a guide and 3
        // returns null.
        return if (index < (guides?.size ?: 0)) {
            guides?.get(index)
        } else {
            null
        }
    }

    /**
     * Past the last guide this posts null; from index 2 of three guides, observers receive null.
     */
    fun nextGuide() {
        currentIndex++
        guideLiveData.postValue(
            getGuide(
                currentIndex
            )
        )
    }

    /**
     * Sets the cursor before the request, so either outcome posts the guide at the given index. A
     * failed request is logged and the guide is posted without new images.
     */
    fun initCurrentIndex(deviceType: String, index: Int) {
        this.currentIndex = index
        launch(true, block = {
            val response = productModel.getDeviceImages(deviceType)
            // Match each guide's image by the file code registered for its guide code
            guides?.forEach { guide ->
                val imgBean = response.data?.find { img ->
                    img.fileCode == guideKeyNames[guide.code]
                }
                // Writes null when no image has the guide's file code, including codes missing
                // from guideKeyNames.
                guide.imgUrl = imgBean?.filePath
            }
            guideLiveData.postValue(
                getGuide(
                    currentIndex
                )
            )
        }, error = {
            AppLog.errorThrowable(it)
            guideLiveData.postValue(
                getGuide(
                    currentIndex
                )
            )
        })
    }

    /**
     * Must be called before initCurrentIndex, or the images are matched against nothing.
     */
    fun setGuides(list: ArrayList<PermissionGuide>?) {
        this.guides = list
    }

    companion object {
        val guideKeyNames = mapOf(
            PermissionGuide.GUIDE_CODE0 to "permission_guide_index",
            PermissionGuide.GUIDE_CODE1 to "permission_guide_call_reminder",
            PermissionGuide.GUIDE_CODE2 to "permission_guide_notification",
            PermissionGuide.GUIDE_CODE3 to "permission_guide_location"
        )
    }
}
