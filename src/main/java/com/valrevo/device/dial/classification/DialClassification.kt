/*
 * Holds one dial category parsed by Gson from the JSON fields watchTypeId, watchTypeName and
 * appWatchs, pairing the category's id and name with the list of dials it contains.
 */
package com.valrevo.device.dial.classification

import com.google.gson.annotations.SerializedName
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.bean.BaseBean

data class DialClassification(
    @field:SerializedName("watchTypeId")
    val id: Long,
    @field:SerializedName("watchTypeName")
    val name: String,
    @field:SerializedName("appWatchs")
    val dials: List<Dial>,
) : BaseBean
