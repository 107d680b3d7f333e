/*
 * Bundles the user, device, date text and range of one stress graph request.
 */
package com.valrevo.health.stress.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class GetStressGraphRequest(
    val userId: Long,
    val deviceId: Long,
    val date: String,
    val range: String
) : BaseBean
