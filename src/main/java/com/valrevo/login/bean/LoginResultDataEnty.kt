/*
 * Holds the signed-in user's profile and settings, filled by Gson from the login result or built
 * locally for a guest. A JSON "weather" key lands in tempUnit. Height and weight are kept both
 * metric and imperial as strings. getGuestDefaultInfo fills a guest profile, taking unit choices
 * from UnitSettings. getAge and isCompletedProfile derive answers from birthday and
 * profile_completed, treating null or empty values as age 0 and not complete.
 */
package com.valrevo.login.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import app.date.DateUtils
import app.settings.UnitSettings
import java.util.Calendar
import java.util.Date

data class LoginResultDataEnty(
    /**
     * 生日 2000-06-06
     */
    var birthday: String? = null,
    /**
     * 性别 M/F
     */
    var gender: String? = "M",
    /**
     * 英制 身高
     */
    var height_english: String? = null,
    /**
     * 0=信息完善
     */
    var profile_completed: Long? = 1,
    /**
     * 公制 体重
     */
    var weight: String? = null,
    /**
     * 头像
     */
    var avatar: String? = null,

    var calories: Int?,

    /**
     * 凭据
     */
    val access_token: String,
    /**
     * 英制 体重
     */
    var weight_english: String? = null,
    /**
     * 公制英制切换
     */
    var unit: Int? = 1,
    /**
     * 温度切换
     */
    @SerializedName("weather") var tempUnit: Int? = 0,
    /**
     * 目标步数
     */
    var steps_goal: Long?,
    /**
     * 姓名
     */
    var nickname: String? = null,
    /**
     * 用户id
     */
    val id: Long,
    /**
     * 过期时间
     */
    val expires_in: Long,

    val username: String,
    /**
     * 公制 身高
     */
    var height: String? = null,
    /**
     * 手机号
     */
    var phone: String? = null,

    var fixedPhone: String?= null,
    /**
     * 是否设置密码
     */
    var isPassWord: Int?,
    /**
     * 是否绑定手机号
     */
    var isPhone: Int?,
    /**
     * 长时间静坐运动提醒时间
     */
    var sportsTimes: Int?,
    /**
     * 站立时间
     */
    var standNum: Int?,
    /*-------------账号绑定解析扩展字段-----------*/
    val is_binding: Int = 0,
    val source: String? = null,
    val uuid: String? = null,
) : BaseBean {
    /**
     * Guest defaults keep the metric and imperial pairs consistent, with 170 cm matching 67 in and
     * 60 kg matching 132 lb.
     */
    companion object {
        /**
         * 默认信息
         *
         * @param nickname 姓名
         */
        fun getGuestDefaultInfo(nickname: String): LoginResultDataEnty {
            val instance = Calendar.getInstance()
            // A guest has an empty token, id 0 and profile_completed 0, so isCompletedProfile
            // returns true and the guest counts as already complete.
            return LoginResultDataEnty(
                birthday = "${instance[Calendar.YEAR] - 25}-06-06",
                gender = "M",
                height_english = "67",
                height = "170",
                weight = "60",
                weight_english = "132",
                access_token = "",
                id = 0L,
                nickname = nickname,
                username = "",
                isPassWord = null,
                isPhone = null,
                sportsTimes = 30,
                unit = UnitSettings().unit,
                tempUnit = UnitSettings().tempUnit,
                //过期时间，默认7天
                expires_in = Date().time + 1000 * 60 * 60 * 24 * 7,
                steps_goal = 8000,
                standNum = 8,
                calories = 2000,
                profile_completed = 0,
            )
        }
    }

    /**
     * 年龄
     */
    fun getAge(): Int {
        val birth = Calendar.getInstance()
        val now = Calendar.getInstance()
        // A null or empty birthday gives 0 without parsing.
        return if (birthday.isNullOrEmpty()) {
            0
        } else {
            now.time = Date()
            birth.time = DateUtils.parseDate(birthday!!)
            // A birthday later than now also gives 0.
            if (birth.after(now)) {
                return 0
            }
            // Only the years are subtracted, so the birthday's month and day are ignored. Born
            // June 6 of year Y, the result on March 1 of year Y+30 is already 30.
            now[Calendar.YEAR] - birth[Calendar.YEAR]
        }
    }

    /**
     * 判断资料是否完善
     */
    fun isCompletedProfile() = if (profile_completed != null) {
        // The field defaults to 1, and only 0 counts as complete.
        profile_completed?.toInt() == 0
    } else {
        // A null profile_completed counts as not complete.
        false
    }


    /**
     * 男
     */
    fun isMan() = gender == "M"

}
