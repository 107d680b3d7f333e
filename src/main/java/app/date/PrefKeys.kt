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
}
