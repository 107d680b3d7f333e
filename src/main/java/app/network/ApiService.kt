/*
 * Declares the Retrofit service for the app's backend. Retrofit builds the implementation from
 * these annotations, and every method is a suspend call to one endpoint path relative to the
 * Retrofit base URL. Each method returns the decoded body wrapped in BaseResponse, and under
 * Retrofit's coroutine support a non-2xx status is thrown as an exception rather than returned.
 * The endpoints cover accounts and login, device binding and settings, watch faces, weather,
 * uploads and graphs of health data, help pages, feedback and cloud storage settings. Most methods
 * carry @DomainName("dynamic"), and several endpoints are shared by more than one method with
 * different parameter shapes. The interface holds no state and requires no fixed order of calls.
 */
package app.network

import com.valrevo.appset.feedback.FeedbackStyleEnty
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.device.alarm.AlarmBody
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.device.call.RemindCall
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.classification.DialClassification
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.displaytime.DisplayTimeBody
import com.valrevo.device.drinking.RemindDrinkingBody
import com.valrevo.device.heartrate.HeartRateMonitorConfigBody
import com.valrevo.device.notdisturb.NotDisturbConfigBody
import com.valrevo.device.notification.MessageItem
import com.valrevo.device.ota.OtaInfo
import com.valrevo.device.raisewrist.RaiseWristConfigBody
import com.valrevo.device.sedentary.RemindSedentaryBody
import com.valrevo.device.weather.City
import com.valrevo.device.weather.Weather
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.device.worldclock.TimezoneResp
import com.valrevo.health.spo.bean.SpoRespData
import com.valrevo.health.stress.bean.GetStressGraphRequest
import com.valrevo.health.stress.bean.StressRespData
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.http.Page
import com.valrevo.http.bean.BannerResp
import com.valrevo.http.bean.GlobalConfigResp
import com.valrevo.http.bean.SwitchDeviceBody
import com.valrevo.langset.LanguageEntity
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.main.bean.HeartRateBody
import com.valrevo.main.bean.HomeRespData
import com.valrevo.main.bean.SaveStressRequest
import com.valrevo.main.bean.SleepBody
import com.valrevo.main.bean.SpoBody
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.main.bean.StepsBody
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.onboarding.bean.DeviceBind
import com.valrevo.product.ImageBean
import com.valrevo.product.Product
import com.valrevo.product.series.Series
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.retrofit.DomainName
import com.valrevo.retrofit.Timeout
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.sport.bean.SportRecordRespData
import com.valrevo.sport.bean.SportSummaryRespData
import com.valrevo.state.bean.SleepRespData
import com.valrevo.state.bean.StepsRespData
import com.valrevo.user.account.ThirdEnty
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import com.valrevo.wear.core.AlarmEntity

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Needed because Kotlin may emit wildcard types such as Map<String, ? extends Object> or List<?
 * extends T> for these generic parameters, and Retrofit rejects parameter types that contain
 * wildcards when it builds a method; removing this would make those methods fail at first use.
 */
@JvmSuppressWildcards
interface ApiService {

    @POST("api/ota/app/v2/upgrade")
    suspend fun getAppNewVersion(): BaseResponse<AppNewVersion>

    /**
     * The static header is parsed at the first colon, so every call sends the header loginType
     * with value APP. getPrivacyPolicy and getPrivacyAgreement send the same header, and
     * getVisitorToken sends visitor instead.
     */
    @DomainName("dynamic")
    @Headers("loginType:APP")
    @POST("api/v3/refreshUserToken")
    suspend fun refreshUserToken():BaseResponse<String>

    /**
     * Posts to the same api/user/saveApiUserInfo endpoint as updateUserInfo and updateUserGoals,
     * but as form fields built from an arbitrary map. Retrofit rejects a null map, a null key or a
     * null value with an exception instead of skipping the entry.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/user/saveApiUserInfo")
    suspend fun saveUserInfoMap(@FieldMap params: Map<String,Any>): BaseResponse<LoginResultDataEnty>

    /**
     * The map is serialized as the JSON or other converter body. The response carries no data, so
     * callers can only check the BaseResponse status fields.
     */
    @DomainName("dynamic")
    @POST("api/ota/downloadUpgradeMarker")
    suspend fun downloadUpgradeMarker(@Body params:Map<String,String>): BaseResponse<Void>

    /**
     * Takes the same Map<String,String> body shape as downloadUpgradeMarker but returns OtaInfo
     * for the device upgrade.
     */
    @DomainName("dynamic")
    @POST("api/ota/device/ota_upgrade")
    suspend fun otaUpgrade(@Body params:Map<String,String>): BaseResponse<OtaInfo>

    /**
     * 查询绑定设备列表
     */
    @DomainName("dynamic")
    @GET("api/device/getBindDeviceList/{userId}")
    suspend fun getBindDeviceList(@Path("userId") userId: Long): BaseResponse<List<DeviceInfo>>

    /**
     * Sends a typed SwitchDeviceBody instead of a map, so the field names come from that class's
     * serialization.
     */
    @DomainName("dynamic")
    @POST("api/device/v2/connectDevice")
    suspend fun connectDevice(@Body switchDeviceBody: SwitchDeviceBody): BaseResponse<Void>

    /**
     * The updated device fields are passed as a loose map, so the keys must match what the server
     * expects; nothing here checks them.
     */
    @DomainName("dynamic")
    @POST("api/device/updateDeviceInfo")
    suspend fun updateDeviceInfo(@Body params:Map<String,Any>): BaseResponse<Void>

    /**
     * The path segment is getHomeDate, while the Kotlin name says Data; the path string is what
     * Retrofit sends.
     */
    @DomainName("dynamic")
    @POST("api/home/getHomeDate")
    suspend fun getHomeData(@Body params:Map<String,Any>): BaseResponse<HomeRespData>

    /**
     * Both IDs are substituted into the path and URL-encoded by Retrofit. For example, userId 7
     * and deviceId 42 give api/device/getAramsList/7/42, with the path spelled as written here.
     */
    @DomainName("dynamic")
    @GET("api/device/getAramsList/{userId}/{deviceId}")
    suspend fun getAlarmsList(@Path("userId") userId:Long,@Path("deviceId") deviceId:Long): BaseResponse<List<AlarmEntity>>

    /**
     * The add call returns the created AlarmEntity, while updateAlarms with the same body type
     * returns nothing.
     */
    @DomainName("dynamic")
    @POST("api/device/addAlarms")
    suspend fun addAlarms(@Body alarmBody: AlarmBody):BaseResponse<AlarmEntity>

    /**
     * Uses the same AlarmBody as addAlarms, so the body is what tells the server which alarm to
     * change.
     */
    @DomainName("dynamic")
    @POST("api/device/updateAlarms")
    suspend fun updateAlarms(@Body alarmBody: AlarmBody):BaseResponse<Void>

    /**
     * The alarm ID travels as a query parameter on a POST with no body, so Retrofit sends an empty
     * body. For example, alarmId 5 gives api/device/delAlarms?alarmId=5.
     */
    @DomainName("dynamic")
    @POST("api/device/delAlarms")
    suspend fun deleteAlarms(@Query("alarmId") alarmId:Long):BaseResponse<Void>

    /**
     * Takes a list, so several step records are sent in one JSON array. The star-projected
     * response means callers cannot read a typed result from it.
     */
    @DomainName("dynamic")
    @POST("api/step/v2/saveStep")
    suspend fun saveStep(@Body stepsBody: List<StepsBody>):BaseResponse<*>

    /**
     * Heart-rate records are sent as a batch list, following the same pattern as saveStep.
     */
    @DomainName("dynamic")
    @POST("api/heart/v2/saveHeartRatesSync")
    suspend fun saveHeartRatesSync(@Body heartRateBody: List<HeartRateBody>):BaseResponse<*>

    /**
     * Blood-oxygen records are sent as a batch list of SpoBody.
     */
    @DomainName("dynamic")
    @POST("api/bloodOxygen/v2/saveBloodOxygen")
    suspend fun saveBloodOxygen(@Body spoBody: List<SpoBody>):BaseResponse<*>

    /**
     * Stress records are sent as a batch list of SaveStressRequest.
     */
    @DomainName("dynamic")
    @POST("api/stress/v2/saveStress")
    suspend fun saveStress(@Body saveStressRequests:List<SaveStressRequest>):BaseResponse<*>

    /**
     * Sport records are sent as a batch list of SportRecordBody.
     */
    @DomainName("dynamic")
    @POST("api/sport/v2/saveSportRecord")
    suspend fun saveSportRecord(@Body sportRecordBody: List<SportRecordBody>):BaseResponse<*>

    /**
     * Sleep records are sent as a batch list of SleepBody, following the same pattern as the other
     * v2 save calls.
     */
    @DomainName("dynamic")
    @POST("api/slumber/v2/saveSlumberSync")
    suspend fun saveSlumberSync(@Body sleepBody: List<SleepBody>):BaseResponse<*>

    /**
     * The only call that sends loginType with value visitor. Its response string is whatever token
     * the server issues for a visitor session.
     */
    @DomainName("dynamic")
    @POST("api/getVisitorToken")
    @Headers("loginType:visitor")
    suspend fun getVisitorToken(): BaseResponse<String>



    /**
     * The map is sent as the request body, so which fields are needed is decided by the caller and
     * the server.
     */
    @DomainName("dynamic")
    @POST("api/v2/resetPassword")
    suspend fun resetPassword(@Body params:Map<String,Any>): BaseResponse<String>


    /**
     * Returns a String payload. Whether that payload is needed by resetPassword or another call is
     * not decided here.
     */
    @DomainName("dynamic")
    @POST("api/v2/compareVerifyCode")
    suspend fun compareVerifyCode(@Body params:Map<String,Any>): BaseResponse<String>

    /**
     * The star-projected result means only the BaseResponse status fields are useful to callers.
     */
    @DomainName("dynamic")
    @POST("api/v2/verifyCode")
    suspend fun verifyCode(@Body params:Map<String,Any>): BaseResponse<*>

    /**
     * Login credentials go in a free-form map body. The result has the same LoginResultDataEnty
     * type as userBindThirdParty and the user-info saves.
     */
    @DomainName("dynamic")
    @POST("api/v2/login")
    suspend fun login(@Body params:Map<String,Any>): BaseResponse<LoginResultDataEnty>

    /**
     * The map is sent as the request body. The star-projected result exposes only the BaseResponse
     * status fields.
     */
    @DomainName("dynamic")
    @POST("api/user/savePassWord")
    suspend fun savePassWord(@Body params:Map<String,Any>):BaseResponse<*>

    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/user/saveApiUserInfo")
    suspend fun updateUserInfo(
        @Field("id") user_id: Long,
        @Field("nickname") nickname: String? = null,
        @Field("gender") gender: String? = null,
        @Field("birthday") birthday: String? = null,
        @Field("height") height: String? = null,
        @Field("height_english") height_english: String? = null,
        @Field("weight") weight: String? = null,
        @Field("weight_english") weight_english: String? = null,
        @Field("steps_goal") target_steps: Int?=null,
        @Field("calories") target_calories: Int? = null,
        @Field("unit") unit: Int? = null,
        @Field("weather") temp_unit: Int? = null,
        @Field("stand_num") target_stand_times: Int? = null,
        @Field("sports_time") target_exercise_minutes: Int? = null
    ): BaseResponse<LoginResultDataEnty>

    /**
     * Hits the same endpoint as updateUserInfo, but sends all five values as query parameters on a
     * POST with an empty body. Because every parameter is a non-null type, all four goals are
     * always sent together.
     */
    @DomainName("dynamic")
    @POST("api/user/saveApiUserInfo")
    suspend fun updateUserGoals(
        @Query("id") id: Long,
        @Query("steps_goal") stepsGoal: Int,
        @Query("calories") calories: Int,
        @Query("stand_num") standNum: Int,
        @Query("sports_time") sportsTime: Int
    ): BaseResponse<Void>

    /**
     * 注销账号
     */
    @DomainName("dynamic")
    @POST("api/user/cancellationAccount")
    suspend fun cancelAccount(@Body params:Map<String,Any>): BaseResponse<*>


    /**
     * All three fields are non-null, so each request carries the password, username and
     * verify_code form fields.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/retrieve_password")
    suspend fun retrievePassword(
        @Field("password") password: String,
        @Field("username") username: String,
        @Field("verify_code") verifyCode: String
    ): BaseResponse<String>

    /**
     * The map is sent as the request body. The star-projected result exposes only the BaseResponse
     * status fields.
     */
    @DomainName("dynamic")
    @POST("api/user/thirdPartyUnbundling")
    suspend fun thirdPartyUnbundling(@Body params:Map<String,Any>):BaseResponse<*>

    /**
     * The map is sent as the request body, with the same star-projected result as
     * thirdPartyUnbundling.
     */
    @DomainName("dynamic")
    @POST("api/user/userBindingThirdParty")
    suspend fun userBindingThirdParty(@Body params:Map<String,Any>):BaseResponse<*>

    /**
     * The map is sent as the request body. The star-projected result exposes only the BaseResponse
     * status fields.
     */
    @DomainName("dynamic")
    @POST("api/user/bindMobile")
    suspend fun bindMobile(@Body params:Map<String,Any>):BaseResponse<*>

    /**
     * Unlike userBindingThirdParty, this v2 call returns LoginResultDataEnty.
     */
    @DomainName("dynamic")
    @POST("api/v2/userBindThirdParty")
    suspend fun userBindThirdParty(@Body params:Map<String,Any>):BaseResponse<LoginResultDataEnty>


    @GET("api/device/rotation/getRotationList/{rotationType}")
    suspend fun getRotationList(@Path("rotationType") path:String): BaseResponse<List<BannerResp>>


    /**
     * 获取产品列表
     */
    @DomainName("dynamic")
    @POST("api/device/v2/getAppDevice")
    suspend fun getAppDevice(@Body params:Map<String,Any>):BaseResponse<Page<Series>>
    /**
     * 获取产品详情
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/device/getAppDeviceSdk")
    suspend fun getAppDeviceSdk(@FieldMap params:Map<String,Any>): BaseResponse<Product>


    @GET("api/comm/getCityTimeZone")
    suspend fun getCityTimeZone(): BaseResponse<List<TimezoneResp>>


    /**
     *  获取国家地址 以及地址对就的域名
     */
    @DomainName("dynamic")
    @GET("api/v2/getArea")
    suspend fun getArea(): BaseResponse<List<RegionHost>>


    /**
     * 获取app支持的语言
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getAppLanguage")
    suspend fun getAppLanguage(): BaseResponse<List<LanguageEntity>>

    /**
     * 获取设备支持的语言信息，只返回设备支持的语言
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getDeviceLanguage/{deviceType}")
    suspend fun getDeviceLanguage(@Path("deviceType") path: String): BaseResponse<List<LanguageEntity>>
    /**
     * 获取功能配置
     */
    @DomainName("dynamic")
    @POST("api/function/getFunctionConfig")
    suspend fun getFunctionConfig(@Body params: Map<String, String>):BaseResponse<GlobalConfigResp>

    /**
     * Mixes a field map, one explicit region field and a path segment on the same endpoint as
     * authTokenLoginWithRegion. Retrofit binds by annotation, not by position, so the two methods
     * send the same request shape.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/authTokenLogin/{source}")
    suspend fun authTokenLogin(@FieldMap params: Map<String, Any>,  @Path("source") source:String, @Field("region") region: String): BaseResponse<*>

    /**
     * Differs from authTokenLogin only in the order of its parameters and in its typed
     * LoginResultDataEnty result.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/authTokenLogin/{source}")
    suspend fun authTokenLoginWithRegion(@FieldMap params: Map<String, Any>, @Field("region") region: String, @Path("source") source:String): BaseResponse<LoginResultDataEnty>


    /**
     * The user ID is taken as a String here, while other user paths take Long. Both are written
     * into the path the same way.
     */
    @DomainName("dynamic")
    @GET("api/user/getThirdPartyBindingInfo/{userId}")
    suspend fun getThirdPartyBindingInfo(@Path("userId") path:String):BaseResponse<List<ThirdEnty>>



    /***
     * 一些背景图片
     */
    @DomainName("dynamic")
    @GET("api/comm/getAppDeviceConfig/{deviceType}")
    suspend fun getAppDeviceConfig(@Path("deviceType") deviceType:String): BaseResponse<List<ImageBean>>


    /**
     * 绑定设备
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/device/bindDevice")
    suspend fun bindDevice(
        @Field("current_user_id") currentUserId: Long,
        @Field("mac") mac: String,
        @Field("name") name: String?,
        @Field("type") type: String,
        @Field("sn") sn: String?
    ): BaseResponse<DeviceBind>


    /**
     * 解绑设备
     */
    @DomainName("dynamic")
    @GET("api/device/unboundDevice/{userId}/{deviceId}")
    suspend fun unboundDevice(
        @Path("userId") userId: Long,
        @Path("deviceId") deviceId: Long
    ): BaseResponse<Void>

    /**
     * Takes the same two path IDs as unboundDevice but uses GET to read the stored DeviceConfig.
     */
    @DomainName("dynamic")
    @GET("api/device/getDeviceConfig/{userId}/{deviceId}")
    suspend fun getDeviceConfig(
        @Path("userId") userId: Long,
        @Path("deviceId") deviceId: Long
    ):BaseResponse<DeviceConfig>


    /***
     * 配置设备属性
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/device/configWeather")
    suspend fun configWeather(
        @Field("userId") userId: Long,
        @Field("deviceId") deviceId: Long,
        @Field("weather_on") weatherOn:Int?,
        @Field("city") city: String,
        @Field("unit") unit: Int?
    ):BaseResponse<Void>

    /**
     * Shares api/device/deviceConfig with configDevice and configRemindCall. Only the body type
     * differs, so the serialized body decides which setting changes.
     */
    @DomainName("dynamic")
    @POST("api/device/deviceConfig")
    suspend fun configDisplayTime(@Body displayTimeBody: DisplayTimeBody): BaseResponse<Void>

    /**
     * A map version of the shared deviceConfig endpoint, for settings that have no typed body
     * class.
     */
    @DomainName("dynamic")
    @POST("api/device/deviceConfig")
    suspend fun configDevice(@Body params:Map<String,String>): BaseResponse<Void>
    /**
     * 配置提醒喝水
     */
    @DomainName("dynamic")
    @POST("api/device/configNewWaterNotify")
    suspend fun configNewWaterNotify(@Body remindDrinkingBody: RemindDrinkingBody): BaseResponse<Void>

    /**
     * 配置提醒久坐
     */
    @DomainName("dynamic")
    @POST("api/device/configSedentary")
    suspend fun configSedentary(@Body remindSedentaryBody: RemindSedentaryBody): BaseResponse<Void>

    /**
     * 提醒来电
     */
    @DomainName("dynamic")
    @POST("api/device/deviceConfig")
    suspend fun configRemindCall(@Body remindCall: RemindCall): BaseResponse<Void>

    /**
     * 配置勿扰
     */
    @DomainName("dynamic")
    @POST("api/device/notDisturb")
    suspend fun configNotDisturb(@Body notDisturbConfigBody: NotDisturbConfigBody): BaseResponse<Void>

    /**
     * 抬腕亮屏
     */
    @DomainName("dynamic")
    @POST("api/device/configRaiseWrist")
    suspend fun configRaiseWrist(@Body raiseWristConfigBody: RaiseWristConfigBody): BaseResponse<Void>

    /**
     * 配置心率监测
     */
    @DomainName("dynamic")
    @POST("api/device/configHeartMonitor")
    suspend fun configHeartMonitor(@Body heartRateMonitorConfigBody: HeartRateMonitorConfigBody): BaseResponse<Void>


    /**
     * 获取消息列表
     */
    @DomainName("dynamic")
    @GET("api/device/getAppMessageList/{deviceType}")
    suspend fun getAppMessageList(@Path("deviceType") deviceType: String): BaseResponse<List<MessageItem>>

    /**
     * 获取表盘市场  分类的集合  二级联动
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/getCloudWatchType/{deviceType}")
    suspend fun getCloudWatchType(@Path("deviceType") deviceType: String): BaseResponse<List<DialClassification>>


    /**
     * id集合列表
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/getTouchLinkArrposidCloudWatch/{deviceType}")
    suspend fun getTouchLinkArrposidCloudWatch(@Path("deviceType") deviceType: String): BaseResponse<List<Dial>>

    /**
     * 点击更多分类 拿到相关二级分类列表数据
     */
    @DomainName("dynamic")
    @GET("api/watch/touchlink/v2/getTouchLinkCloudWatch/{watchTypeId}/{pageNum}/{deviceType}")
    suspend fun getTouchLinkCloudWatch(
        @Path("watchTypeId") watchTypeId: Long,
        @Path("pageNum") pageNum: Int,
        @Path("deviceType") deviceType: String
    ): BaseResponse<Page<Dial>>


    /**
     * The path order here is deviceType then pageNum, while getTouchLinkCloudWatch puts pageNum
     * before deviceType. For example, "X1" and 2 give api/watch/getCloudWatch/X1/2.
     */
    @DomainName("dynamic")
    @GET("api/watch/getCloudWatch/{deviceType}/{pageNum}")
    suspend fun getCloudWatch(
        @Path("deviceType") deviceType: String,
        @Path("pageNum") pageNum: Int
    ): BaseResponse<Page<Dial>>

    @GET("api/watch/getWatchByIds")
    suspend fun getWatchByIds(@Query("deviceType")deviceType:String, @Query("watchIds")watchIds:String): BaseResponse<List<Dial>>


    /**
     * This is one of three wallpaper lookups, and each uses its own path and body type. This one
     * posts GetDialCustomBody to the unprefixed path.
     */
    @DomainName("dynamic")
    @POST("api/watch/getCustomWatchWallpaper")
    suspend fun getCustomWallpaper(@Body getDialCustomBody: GetDialCustomBody): BaseResponse<List<GetDialWallpaperData>>
    /**
     * The lct01 variant uses GET with userId and deviceType in the path instead of a request body.
     */
    @DomainName("dynamic")
    @GET("api/watch/lct01/getCustomWatchWallpaper/{userId}/{deviceType}")
    suspend fun getLctWallpaperList(@Path("userId") userId: Long, @Path("deviceType")deviceType:String): BaseResponse<List<GetLctDialWallpaperData>>
    /**
     * The oy06 variant posts GetTGDialCustomBody and returns GetTGDialWallpaperData.
     */
    @DomainName("dynamic")
    @POST("api/watch/oy06/getCustomWatchWallpaper")
    suspend fun getTgWallpaperList(@Body getTGDialCustomBody: GetTGDialCustomBody): BaseResponse<List<GetTGDialWallpaperData>>

    /**
     * 根据经纬度获取城市
     */
    @DomainName("dynamic")
    @GET("api/weather/getReverseCoding/{lat}/{lng}")
    suspend fun getReverseCoding(
        @Path("lat") latitude: String,
        @Path("lng") longitude: String,
    ): BaseResponse<City>


    /**
     * All three values become path segments. For example, latitude "31.2", longitude "121.5" and
     * unit 1 give api/weather/v2/getWeather/31.2/121.5/1, so the coordinates must already be
     * formatted as strings.
     */
    @DomainName("dynamic")
    @GET("api/weather/v2/getWeather/{lat}/{lng}/{unit}")
    suspend fun getWeather(
        @Path("lat") latitude: String,
        @Path("lng") longitude: String,
        @Path("unit") unit:Int
    ): BaseResponse<Weather>


    /**
     * 删除用户表盘
     */
    @DomainName("dynamic")
    @POST("api/watch/delUserWatch")
    suspend fun delUserWatch(@Body params:Map<String,String>):BaseResponse<Void>

    /**
     * Sends a string map as the request body. The response carries no data.
     */
    @DomainName("dynamic")
    @POST("api/watch/downloadNumUpload")
    suspend fun uploadDownloadNum(@Body params:Map<String,String>):BaseResponse<Void>

    /**
     * The device type string is URL-encoded into the path, and the result is returned as a single
     * String.
     */
    @DomainName("dynamic")
    @GET("api/download/downlGps/{deviceType}")
    suspend fun getDownlGps(@Path("deviceType")path:String):BaseResponse<String>

    /**
     * Takes no parameters and returns the help content as a single String.
     */
    @DomainName("dynamic")
    @GET("api/comm/help/androidBackgroundProtect")
    suspend fun getAndroidBackgroundProtect():BaseResponse<String>


    /**
     * Shares the getPrivacyAgreement path prefix with the next method; only the last segment,
     * privacy, differs.
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getPrivacyAgreement/privacy")
    @Headers("loginType:APP")
    suspend fun getPrivacyPolicy():BaseResponse<String>

    /**
     * Same as getPrivacyPolicy but with the last segment set to agreement.
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getPrivacyAgreement/agreement")
    @Headers("loginType:APP")
    suspend fun getPrivacyAgreement():BaseResponse<String>

    /**
     * Takes no parameters and returns the tutorial content as a String.
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getConnectionTutorial")
    suspend fun getConnectionTutorial():BaseResponse<String>

    /**
     * The integer error type is written into the path. For example, 2 gives
     * api/comm/getDeviceBindExceptionPage/2.
     */
    @DomainName("dynamic")
    @GET("api/comm/getDeviceBindExceptionPage/{errorType}")
    suspend fun getDeviceBindExceptionPage(@Path("errorType") path:Int): BaseResponse<String>

    /**
     * Takes no parameters and returns the FAQ content as a String.
     */
    @DomainName("dynamic")
    @GET("api/comm/help/getFAQ")
    suspend fun getFAQ():BaseResponse<String>

    /**
     * 提交反馈
     */
    @DomainName("dynamic")
    @POST("api/feedback/saveFeedback")
    suspend fun saveFeedback(@Body params:Map<String,Any>):BaseResponse<String>

    /**
     * Declared with java.util.ArrayList instead of List, so the converter must produce that
     * concrete type.
     */
    @DomainName("dynamic")
    @GET("api/feedback/getFeedbackType")
    suspend fun getFeedbackType(): BaseResponse<ArrayList<FeedbackStyleEnty>>

    @Timeout(writeTimeout = 120)
    @DomainName("dynamic")
    @Multipart
    @POST("api/feedback/feedbackImgUpload")
    suspend fun uploadFeedbackImage(@Part file: MultipartBody.Part): BaseResponse<String>

    /**
     * 获取城市信息
     */
    @DomainName("dynamic")
    @GET("api/appconfig/getChinaCity")
    suspend fun getChinaCity(): BaseResponse<List<CityItem>>

    /**
     * 获取健康数据
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/step/getStep")
    suspend fun getStepStatistics(
        @Field("userId") userId:Long,
        @Field("deviceId") deviceId:Long,
        @Field("date")date:String,
        @Field("range")range:String
    ): BaseResponse<StepsRespData>

    /**
     * Takes a MutableMap body, while the other health calls use form fields or typed bodies.
     */
    @DomainName("dynamic")
    @POST("api/sport/v2/getSportSummary")
    suspend fun getSportSummary(
        @Body map:MutableMap<String,Any>
    ): BaseResponse<SportSummaryRespData>

    /**
     * Uses the same four form fields as getStepStatistics, and all are non-null, so each request
     * sends userId, deviceId, date and range.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/heart/getHeartRatesGraph")
    suspend fun getHeartRatesGraph(
        @Field("userId") userId:Long,
        @Field("deviceId") deviceId:Long,
        @Field("date")date:String,
        @Field("range")range:String
    ): BaseResponse<HeartRateRespData>

    /**
     * Blood-oxygen graph query with the same form field set as the heart-rate graph.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/bloodOxygen/getBloodOxygenGraph")
    suspend fun getBloodOxygenGraph(
        @Field("userId") userId:Long,
        @Field("deviceId") deviceId:Long,
        @Field("date")date:String,
        @Field("range")range:String
    ): BaseResponse<SpoRespData>

    /**
     * Sleep graph query with the same form field set, but on the v2 path.
     */
    @DomainName("dynamic")
    @FormUrlEncoded
    @POST("api/slumber/v2/getSlumberGraph")
    suspend fun getSlumberGraph(
        @Field("userId") userId:Long,
        @Field("deviceId") deviceId:Long,
        @Field("date")date:String,
        @Field("range")range:String
    ): BaseResponse<SleepRespData>

    /**
     * Unlike the other graph queries, the stress query is sent as a typed JSON body instead of
     * form fields.
     */
    @DomainName("dynamic")
    @POST("api/stress/getStressGraph")
    suspend fun getStressGraph(
        @Body body: GetStressGraphRequest
    ): BaseResponse<StressRespData>

    /**
     * The user ID goes into the path, and the GET returns the stored WomenHealData.
     */
    @DomainName("dynamic")
    @GET("api/user/getWomenHealth/{userId}")
    suspend fun getWomenHealth(@Path("userId")userId:Long):BaseResponse<WomenHealData>

    /**
     * Posts the same WomenHealData type that getWomenHealth returns, so a read, change and save
     * cycle can reuse one object.
     */
    @DomainName("dynamic")
    @POST("api/user/saveWomenHealth")
    suspend fun saveWomenHealth(@Body body: WomenHealData):BaseResponse<*>

    /**
     * Paging arguments go in the map body; the keys are not fixed by this interface.
     */
    @DomainName("dynamic")
    @POST("api/sport/findByPage")
    suspend fun findSportRecordByPage(@Body params:Map<String,Any>):BaseResponse<SportRecordRespData>

    /**
     * The returned value is typed as the database entity DBSportRecordBean, so the converter fills
     * that class directly.
     */
    @DomainName("dynamic")
    @GET("api/sport/getSportRecordDetailed/{sportId}")
    suspend fun getSportRecordDetailed(@Path("sportId") path:Long): BaseResponse<DBSportRecordBean>

    //公共请求
    @DomainName("dynamic")
    @POST("api/appdata/upload/config/saveAppDataUploadConfig")
    suspend fun saveAppDataUploadConfig(@Body body:CloudStorageConfig): BaseResponse<Long>
    /**
     * Returns the CloudStorageConfig type that saveAppDataUploadConfig sends, whose response is a
     * Long.
     */
    @DomainName("dynamic")
    @GET("api/appdata/upload/config/getAppDataUploadConfig")
    suspend fun getAppDataUploadConfig(): BaseResponse<CloudStorageConfig>
    /**
     * The map is sent as the request body. The star-projected result exposes only the BaseResponse
     * status fields.
     */
    @DomainName("dynamic")
    @POST("api/appdata/upload/config/cleanUserCloudData")
    suspend fun cleanUserCloudData(@Body params:Map<String,Any>):BaseResponse<*>
}
