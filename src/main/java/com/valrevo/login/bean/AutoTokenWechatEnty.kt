/*
 * Gson models for a WeChat token response, mapping its snake_case keys such as open_id and unionid
 * onto camelCase properties.
 */
package com.valrevo.login.bean

import com.google.gson.annotations.SerializedName

data class AutoTokenWechatEnty(
    @SerializedName("open_id") val openId: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("unionid") val unionId: String
)
