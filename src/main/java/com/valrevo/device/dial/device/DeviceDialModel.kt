/*
 * Fetches the watch's dial list and turns it into DisplayState items for the UI. getLocalDials
 * wraps the WearManager MyDials callback in a suspending call. getDials collects the dial ids from
 * that reply, looks them up remotely in one request, and then builds one item per local dial.
 * Dials whose flag bits mark them as custom get a local image path instead of remote data, and
 * buildItem fills in the rest.
 */
package com.valrevo.device.dial.device

import android.app.Application
import app.network.ApiService
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import app.data.DialInfo
import app.data.AlsaNexData
import app.log.AppLog
import belvalia.injection.DisplayState
import app.data.provider.DataFactory
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceDialModel @Inject constructor(
    val app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    val service: ApiService by lazy {
        createService(ApiService::class.java)
    }

    /**
     * 获取本地表盘信息。
     */
    suspend fun getLocalDials(): AlsaNexData? = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).sendCommand(IData.Cmd.MyDials) { localData ->
            if (continuation.isActive) {
                // Any reply that is not a AlsaNexData, null included, resumes with null. The
                // isActive check skips the resume once the caller is cancelled.
                when (localData) {
                    is AlsaNexData -> continuation.resume(localData)
                    else -> continuation.resume(null)
                }
            }
        }
    }

    /**
     * 获取在线表盘相关信息。
     */
    suspend fun getDials(pid: String): List<DisplayState>? {
        val velriRen = getLocalDials()
        val ids = velriRen?.items?.map { it.dialId }
        var remoteDial: List<Dial>? = null
        // No request is made when the watch returned nothing or no dials. A failed request is
        // logged and leaves remoteDial null, so the items are built without remote names or
        // covers.
        if (!ids.isNullOrEmpty()) {
            try {
                remoteDial = service.getWatchByIds(pid, ids.joinToString()).data
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        // Returns null when getLocalDials gave null; otherwise returns one item per local dial, in
        // the same order.
        return velriRen?.items?.map {
            when {
                (it.flag shr 2) and 0x03 == 3 -> {
                    DisplayState(it.dialId, it.flag).apply {
                        isChecked = true
                        // isChecked routes the item to loadImageWithOptions in
                        // DeviceDialItemViewBinder, and summary holds the path of the dial's png
                        // under dial/custom in the app's external files directory.
                        summary = File(app.getExternalFilesDir(null), "dial/custom/${it.dialId}.png").absolutePath
                    }
                }
                else -> {
                    buildItem(it, remoteDial)
                }
            }
        }
    }

    fun buildItem(it: DialInfo, list: List<Dial>?): DisplayState {
        val item = DisplayState(it.dialId, it.flag)

        // Matches the remote Dial whose id equals the item's width; with no match or a null list,
        // the item keeps only what the constructor set.
        val dial = list?.firstOrNull {
            it.id == item.width
        }

        if (dial != null) {
            item.title = dial.name
            item.subtitle = dial.enName
            item.summary = dial.cover
        }
        return item
    }
}
