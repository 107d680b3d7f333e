/*
 * Submits user feedback, with or without images. Without image paths, submitData posts the form at
 * once. Otherwise uploadSuccess uploads the images one at a time through recursion: each success
 * adds the returned location to imageUrls and drops that path from the list. Once the list is
 * empty, it posts the form with the locations under img_path. The form map waits in mMap between
 * calls, every server message is toasted, and a code of 200 finishes the activity.
 */
package com.valrevo.appset.http

import android.app.Activity
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import java.io.File
import javax.inject.Inject
import app.ext.toast
import repository.DataRepository
import app.network.ApiService
import app.chart.PermissionUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedbackModel @Inject constructor(dataRepository: DataRepository) :
    BaseModel(dataRepository) {

    /**
     * 获取接口请求集合
     */
    val apiService: ApiService by lazy { createService(ApiService::class.java) }

    /**
     * 反馈类型接口
     * @return BaseResponse<ArrayList<FeedbackStyleEnty>>
     */
    suspend fun getFeedbackStyles(): BaseResponse<ArrayList<FeedbackStyleEnty>> {
        return apiService.getFeedbackType()
    }

    /**
     * Set by submitData before any upload; reading it in uploadSuccess before that throws, because
     * lateinit is still uninitialized.
     */
    lateinit var mMap: HashMap<String, Any>

    /** The locations the backend returned for the uploaded images, in upload order. */
    private val imageUrls = ArrayList<String?>()

    /**
     * 上传反馈接口
     * @param params HashMap<String, Any> 发送参数
     * @return BaseResponse<String>
     */
    suspend fun postFeedback(params: HashMap<String, Any>): BaseResponse<String> {
        return apiService.saveFeedback(params)
    }

    /**
     * 提交反馈信息
     * @param activity Activity
     * @param params HashMap<String, Any> 发送参数
     * @param arr ArrayList<String> 发送附加图片列表
     */
    suspend fun submitData(activity: Activity, params: HashMap<String, Any>, arr: ArrayList<String>?) {
        mMap = params
        // Cleared so locations from an earlier submission are not sent with this one.
        imageUrls.clear()
        if(null!=arr&&arr.size>0){
            uploadImages(activity,arr)
        }else{
            val result=postFeedback(params)
            activity.toast(result.message.toString())
            if(result.code==200){
                activity.finish()
            }
        }
    }

    suspend fun uploadSuccess(activity: Activity, arr: ArrayList<String>?) {
        // A null or empty list means every image has uploaded, or none were given, so the form is
        // posted now.
        if(null==arr||arr.size<=0){
            // Sent as a JSON array text of the image locations.
            mMap["img_path"] = PermissionUtils.gson.toJson(imageUrls)
            val result=postFeedback(mMap)
            activity.toast(result.message.toString())
            if(result.code==200){
                activity.finish()
            }
            return
        }
        val firstItem=arr[0]
        val f=File(firstItem)
        val requestFile =
            RequestBody.create("image/jpg".toMediaTypeOrNull(), f)
        val body = MultipartBody.Part.createFormData(
            "file", f.name, requestFile
        )

        val response = apiService.uploadFeedbackImage(body)
       // On failure the recursion stops, the unsent paths stay in arr, and the feedback itself is
       // never posted.
       if(response.code==200){
           imageUrls.add(response.data)
           // This removes from the caller's own list, which is what ends the recursion; three
           // paths give three uploads, then one post.
           arr.remove(firstItem)
           uploadSuccess(activity,arr)
       }else{
           activity.toast("Upload failure")
       }
    }

    /**
     * 上传图片列表
     * @param activity Activity
     * @param arr ArrayList<String>? 图片列表
     */
    suspend fun uploadImages(activity: Activity, arr: ArrayList<String>?) {
        uploadSuccess(activity,arr)
    }
}
