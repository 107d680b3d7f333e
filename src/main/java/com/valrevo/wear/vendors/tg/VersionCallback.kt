/*
 * Forwards detailVersion from the SDK version info to the lambda. A failed call or null info
 * yields null.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGVersionInfo

internal class VersionCallback(
    private val callback: (String?) -> Unit
) : TGCallback<TGVersionInfo> {
    override fun onFailure(throwable: Throwable) {
        callback(null)
    }

    override fun onSuccess(info: TGVersionInfo?) {
        callback(info?.detailVersion)
    }
}
