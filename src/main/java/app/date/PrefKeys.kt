package app.date

/**
 * Changing a key string orphans data already saved under the old key.
 */
object PrefKeys {
    var isAgreelauch = "isAgreelauch"
    var isAgreeGuide = "isAgreeGuide"
    var username_ = "username"
    var user_info_=  "user_info"
    var user_info_wechat_="user_info_wechat"
    var user_id = "user_id"
    var currentAreaCode="current_area_code"

    // The same keys under the names the callers use. Two functions take other JVM names, as the
    // properties' getters already hold getUsername and getCurrentAreaCode.
    val username get() = username_
    val CURRENT_AREA_CODE get() = currentAreaCode
    @JvmField val KEY_USER_INFO_WECHAT = user_info_wechat_
    fun getUserId() = user_id
    fun getUserInfo() = user_info_
    @JvmName("usernameKey") fun getUsername() = username_
    @JvmName("currentAreaCodeKey") fun getCurrentAreaCode() = currentAreaCode
}
