/*
 * Pushes the quick-reply list to the watch by wrapping the callback-based WearManager call in a
 * suspend function that returns the Boolean the callback reports.
 */
package com.valrevo.device.quickreply

import android.app.Application
import app.data.provider.DataFactory
import app.log.AppLog
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class QuickReplyModel @Inject constructor(private val app: Application, dataRepository: DataFactory) : BaseModel(dataRepository) {

    fun getApp() = app

    /**
     * 同步常用回复语
     */
    suspend fun syncQuickReply(list: List<QuickReply>) =
        suspendCancellableCoroutine<Boolean> { continuation ->
            WearManager.getInstance(getApp()).setQuickReplies(list) {
                // Resuming a continuation twice throws, so a second callback, or one that arrives
                // after cancellation, is only logged.
                if (continuation.isActive)
                    continuation.resume(it)
                else
                    AppLog.warn("syncQuickReply, 回复多次了")
            }
        }
}
