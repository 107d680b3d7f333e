/*
 * Wraps the cloud storage endpoints of ApiService in suspend functions, each switching to
 * Dispatchers.IO so callers can start them from main-thread coroutines. The service is created on
 * first use and then reused for later calls.
 */
package com.valrevo.user.privacyset

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivacySettingModel @Inject constructor(
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Created once on first access, because lazy caches the createService result.
     */
    private val api by lazy { createService(ApiService::class.java) }

    suspend fun getCloudStorageConfig(): BaseResponse<CloudStorageConfig> = withContext(Dispatchers.IO) {
        api.getAppDataUploadConfig()
    }

    suspend fun saveCloudStorageConfig(config: CloudStorageConfig): BaseResponse<Long> = withContext(Dispatchers.IO) {
        api.saveAppDataUploadConfig(config)
    }

    suspend fun cleanUserCloudData(userId: Long, stateType: Int): BaseResponse<*> =
        withContext(Dispatchers.IO) {
            // The arguments are packed into a map keyed userId and stateType; for example, 42 and
            // 1 become {userId=42, stateType=1}.
            api.cleanUserCloudData(mapOf("userId" to userId, "stateType" to stateType))
        }
}
