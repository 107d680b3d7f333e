/*
 * Wraps the ApiService calls for the feedback screen: sending the feedback form, loading the
 * feedback types, and uploading an image or a log file. Both uploads send a single multipart part
 * named file through uploadFeedbackImage and return only the response's data field.
 */
package com.valrevo.appset.feedback

import app.network.ApiService
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * The service is created through createService on first use, so building the model alone
     * creates none.
     */
    val apiService by lazy { createService(ApiService::class.java) }

    //提交反馈
    suspend fun submitFeedback(map: HashMap<String, Any>): BaseResponse<String> {
        return apiService.saveFeedback(map)
    }

    //获取建议反馈类型列表
    suspend fun getFeedbackStyles(): BaseResponse<ArrayList<FeedbackStyleEnty>> {
        return apiService.getFeedbackType()
    }

    //上传图片
    suspend fun uploadImage(path: String): String? {
        val imageFile = File(path)
        val requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), imageFile)
        val part = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)
        return apiService.uploadFeedbackImage(part).data
    }

    //上传日志文件
    suspend fun uploadLogFile(file: File?): String? {
        // A null file sends no request and returns null.
        file?.let {
            val requestBody = it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData(
                "file",
                it.name,
                requestBody
            )
            val response = apiService.uploadFeedbackImage(part)
            return response.data
        }
        return null
    }
}
