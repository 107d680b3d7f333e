/*
 * Gives the permission guide flow an ApiService, created lazily from the base model on first
 * access.
 */
package com.valrevo.onboarding.permission

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class PermissionGuideModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    val service: ApiService by lazy { createService(ApiService::class.java) }
}
