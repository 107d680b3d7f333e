/*
 * Holds the update offer parsed by Gson. SerializedName maps JSON keys onto the properties,
 * including target_version, des and isDefferential, whose keys differ from the property names.
 */
package com.valrevo.device.ota

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class OtaInfo(
    @SerializedName("target_version")
    val targetVersion: String,
    @SerializedName("fileVersion")
    val fileVersion: String,
    @SerializedName("filePath")
    val filePath: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileSize")
    val fileSize: Long,

    //差分包解压后的大小
    @SerializedName("unpackSize")
    val unpackSize: Long,
    @SerializedName("des")
    val desc: String,
    @SerializedName("isDefferential")
    val isDiff: String,
    @SerializedName("forceUpdate")
    val forceUpdate: Int? = 1,
) : BaseBean{

    /**
     * Returns true only when forceUpdate is 0; both the default of 1 and a null value give false.
     */
    fun isForceUpdate() = forceUpdate == 0
}
