/*
 * Turns the SDK's alarm list result into app AlarmEntity objects and passes them to a lambda. The
 * SDK alarm id is stored in the sort field, and hour, minute, repeat and isShow are copied across
 * as they are. A failed call reaches the lambda as null, just like a null list.
 */
package com.valrevo.wear.vendors.tg

import com.valrevo.wear.core.AlarmEntity
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGAlarm

internal class AlarmListCallback(
    private val callback: (List<AlarmEntity>?) -> Unit
) : TGCallback<List<TGAlarm>?> {

    override fun onSuccess(list: List<TGAlarm>?) {
        callback(list?.map { AlarmEntity().also { entity ->
            entity.sort = it.id
            entity.isShow = it.isShow
            entity.hour = it.hour
            entity.minute = it.minute
            entity.repeat = it.repeat
        }})
    }

    override fun onFailure(throwable: Throwable) {
        callback(null)
    }
}
