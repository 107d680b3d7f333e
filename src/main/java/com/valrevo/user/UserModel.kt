/*
 * Keeps the signed-in user's profile and preferences, reading and writing the login result held by
 * UserSession and saving some settings as Gson JSON through SPUtils. Most profile setters check
 * the cloud storage config first. When the user is not a guest and the matching category is on,
 * they call ApiService.updateUserInfo on the IO dispatcher and copy the returned record in through
 * updateLocalUserInfo. Otherwise they change only the local login result. The cloud storage config
 * and the women health data are cached in fields and loaded from or saved to storage.
 */
package com.valrevo.user

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.gps.UnitConverter
import app.network.ApiService
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scoped as a singleton, so the cached cloud config and women health fields are shared by every
 * consumer that gets this instance from the same component.
 */
@Singleton
class UserModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * Built on first use through BaseModel.createService, so local-only calls never create the API
     * client.
     */
    private val service: ApiService by lazy {
        createService(ApiService::class.java)
    }

    /**
     * Taken from UserSession when the model is built; reassigning this var does not replace the
     * LiveData that UserSession holds.
     */
    var userInfo: MutableLiveData<LoginResultDataEnty> = UserSession.getLoginResultLiveData()

    /**
     * Stays null until loadWomenHealData or setWomenHealData runs.
     */
    private var womenHealData: WomenHealData? = null

    /**
     * Carries no data; each notifyRefresh posts a new Any so observers are told to refresh.
     */
    val refreshTrigger = MutableLiveData<Any>()

    /**
     * asLiveData collects the session StateFlow only while this LiveData has active observers.
     */
    val deviceIdLiveData: LiveData<Long> = UserSession.deviceIdFlowStateFlow.asLiveData()

    val deviceIdEvent = SingleLiveEvent<Long>()

    // ==== current device id ====
    fun getCurrentDeviceId(): Long = UserSession.getCurrentDeviceId()


    /**
     * Only forwards to UserSession; no field of this model changes.
     */
    fun setCurrentDeviceId(deviceId: Long) {
        UserSession.updateDeviceId(deviceId)
    }

    // ==== tempUnit ====
    fun getTempUnit(): Int =
        UserSession.getLoginResult()?.tempUnit ?: PermissionUtils.getOverseasFeatureFlag()

    /**
     * Falls back to 0 when no login result is stored, and the update calls then send that 0 as
     * user_id.
     */
    fun getUserId(): Long =
        UserSession.getLoginResult()?.id ?: 0L

    // ==== cloudStorageConfig ====
    // null when nothing is stored; a default config when the stored json can't be read
    var cloudStorageConfig: CloudStorageConfig? = null
        get() {
            // Storage is read only while the backing field is null. A failed parse leaves it null,
            // so bad JSON is read and parsed again on every access.
            if (field == null) {
                val json = SPUtils.getInstance().getString("cloud_storage_config")
                if (TextUtils.isEmpty(json)) return null
                field = try {
                    PermissionUtils.gson.fromJson(json, CloudStorageConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // Because a default is substituted, the "?: false" fallback in the canUpload methods
            // applies only when nothing is stored at all.
            return field ?: CloudStorageConfig()
        }
        set(value) {
            // Assigning null clears both the cache and the stored key, so the next read returns
            // null.
            field = value
            value?.let {
                val json = PermissionUtils.gson.toJson(it)
                SPUtils.getInstance().put("cloud_storage_config", json)
            } ?: SPUtils.getInstance().remove("cloud_storage_config")
        }
    // ==== visitor mode ====
    fun isGuestMode(): Boolean = UserSession.isVisitor()

    // ==== women health ====
    fun loadWomenHealData() {
        // The key holds the current user id, so each account keeps its own entry; the id must be
        // set before loading.
        val key = "women_health_${UserSession.getUserId()}"
        val json = SPUtils.getInstance().getString(key)
        // A missing or empty string leaves the field null. The Gson call has no try here, so
        // malformed JSON throws out of this method.
        womenHealData = json?.takeIf { it.isNotEmpty() }?.let {
            PermissionUtils.gson.fromJson(it, WomenHealData::class.java)
        }
    }

    fun getWomenHealData(): WomenHealData? = womenHealData

    /**
     * Updates the memory copy and storage together under the current user's key.
     */
    fun setWomenHealData(config: WomenHealData) {
        womenHealData = config
        val key = "women_health_${UserSession.getUserId()}"
        SPUtils.getInstance().put(key, PermissionUtils.gson.toJson(config))
    }

    // ==== cloud storage permissions ====

    fun canUploadExerciseData(): Boolean {
        // The guest check comes first, so a guest gets false whatever the stored config allows.
        if (isGuestMode()) return false
        return cloudStorageConfig?.let { it.isExerciseDataOn() } ?: false
    }

    fun canUploadHealthData(): Boolean {
        if (isGuestMode()) return false
        return cloudStorageConfig?.let { it.isHealthDataOn() } ?: false
    }

    fun canUploadExperiencePlan(): Boolean {
        if (isGuestMode()) return false
        return cloudStorageConfig?.let { it.isExperiencePlanOn() } ?: false
    }

    fun canUploadPersonalInfo(): Boolean {
        if (isGuestMode()) return false
        return cloudStorageConfig?.let { it.isPersonalInfoOn() } ?: false
    }

    fun canUploadSettingInfo(): Boolean {
        if (isGuestMode()) return false
        return cloudStorageConfig?.let { it.isSettingInfoOn() } ?: false
    }

    // ==== refresh trigger ====
    fun notifyRefresh() {
        // postValue may be called from any thread; several posts before the main thread runs can
        // arrive as one delivery.
        refreshTrigger.postValue(Any())
    }

    // ==== local user info helper ====
    fun updateLocalUserInfo(data: LoginResultDataEnty?) {
        // Only the listed fields are copied, so avatar, standNum and sportsTimes keep their
        // values. A null data sets every listed field to null, and with no stored login result,
        // setLoginResult gets null.
        UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
            nickname = data?.nickname
            gender = data?.gender
            birthday = data?.birthday
            weight = data?.weight
            weight_english = data?.weight_english
            height = data?.height
            height_english = data?.height_english
            unit = data?.unit
            tempUnit = data?.tempUnit
            profile_completed = data?.profile_completed
            calories = data?.calories
            steps_goal = data?.steps_goal
        })
    }

    /**
     * Sends the whole profile in one request and calls the server without checking the cloud
     * storage settings. For example, unit 1 with height "70" sends height_english = "70" and no
     * metric height. A sex of null maps to "F".
     */
    suspend fun fillUserInfo(
        nickname: String?, // nickname
        sex: Int?, // gender (0 for male, otherwise female)
        birthday: String?, // date of birth
        target_steps: Int, // daily steps goal
        target_calories: Int, // daily calorie goal
        target_stand_times: Int, // daily stand times goal
        target_exercise_minutes: Int, // daily exercise goal
        unit: Int, // measurement unit (1 sends height and weight as the english values)
        temp_unit: Int, // temperature unit
        height: String?, // sent as height_english when unit is 1
        weight: String?, // sent as weight_english when unit is 1
    ) {
        // The request runs on IO. Its data is applied after control returns to the caller's
        // context, and a failed call throws before any local change.
        withContext(Dispatchers.IO) {
            if (unit == 1) {
                service.updateUserInfo(
                    user_id = getUserId(),
                    nickname = nickname,
                    gender = if (sex == 0) "M" else "F",
                    birthday = birthday,
                    height_english = height,
                    weight_english = weight,
                    target_steps = target_steps,
                    target_calories = target_calories,
                    unit = unit,
                    temp_unit = temp_unit,
                    target_stand_times = target_stand_times,
                    target_exercise_minutes = target_exercise_minutes
                )
            } else {
                service.updateUserInfo(
                    user_id = getUserId(),
                    nickname = nickname,
                    gender = if (sex == 0) "M" else "F",
                    birthday = birthday,
                    height = height,
                    weight = weight,
                    target_steps = target_steps,
                    target_calories = target_calories,
                    unit = unit,
                    temp_unit = temp_unit,
                    target_stand_times = target_stand_times,
                    target_exercise_minutes = target_exercise_minutes
                )
            }
        }.data.apply {
            // The server's returned record overwrites the local profile fields.
            updateLocalUserInfo(this)
        }
    }

    /**
     * With personal-info upload off, or for a guest, only the local birthday changes and no
     * request is sent.
     */
    suspend fun setBirthday(dob: String) {
        if (!canUploadPersonalInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                birthday = dob
            })
            return
        }
        withContext(Dispatchers.IO) {
            service.updateUserInfo(user_id = getUserId(), birthday = dob)
        }.data.apply {
            updateLocalUserInfo(this)
        }
    }

    /**
     * Changes only the local login result and never calls the server.
     */
    fun setAvatar(avatar: String) {
        UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
            this.avatar = avatar
        })
    }

    /**
     * Maps 0 to "M" and any other value, 1 included, to "F", the same mapping fillUserInfo uses.
     */
    suspend fun setGender(sex: Int) {
        if (!canUploadPersonalInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                gender = if (sex == 0) "M" else "F"
            })
            return
        }
        withContext(Dispatchers.IO) {
            val gender = if (sex == 0) "M" else "F"
            service.updateUserInfo(user_id = getUserId(), gender = gender)
        }.data.apply {
            updateLocalUserInfo(this)
        }
    }

    suspend fun setHeight(unit: Int, height: String) {
        // The local path keeps both units in step: with unit 1 the input is read as inches and
        // converted to cm, and otherwise the other way round. toInt throws on a value such as
        // "170.5".
        if (!canUploadPersonalInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                if (unit == 1) {
                    this.height = UnitConverter.inchesToCm(height.toInt()).toString()
                    this.height_english = height
                } else {
                    this.height = height
                    this.height_english = UnitConverter.cmToInches(height.toInt()).toString()
                }
            })
            return
        }
        // Only the value in the chosen unit is sent. The other unit's field is whatever the
        // returned record holds.
        withContext(Dispatchers.IO) {
            if (unit == 1) {
                service.updateUserInfo(
                    user_id = getUserId(),
                    unit = unit,
                    height_english = height,
                )
            } else {
                service.updateUserInfo(
                    user_id = getUserId(),
                    unit = unit,
                    height = height
                )
            }

        }.data.apply { updateLocalUserInfo(this) }
    }

    /**
     * Local-only unless personal-info upload is allowed, like the other profile setters.
     */
    suspend fun setNickname(nickname: String) {
        if (!canUploadPersonalInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                this.nickname = nickname
            })
            return
        }
        withContext(Dispatchers.IO) {
            service.updateUserInfo(user_id = getUserId(), nickname = nickname)
        }.data.apply {
            updateLocalUserInfo(this)
        }
    }

    /**
     * A null unit keeps the local unit, but tempUnit is always assigned. On the server path the
     * null unit is passed to updateUserInfo as is.
     */
    private suspend fun setUnitInternal(unit: Int?, tempUnit: Int?) {
        if (!canUploadSettingInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                if (unit != null) this.unit = unit
                this.tempUnit = tempUnit
            })
            return
        }
        withContext(Dispatchers.IO) {
            service.updateUserInfo(user_id = getUserId(), unit = unit, temp_unit = tempUnit)
        }.data.apply {
            updateLocalUserInfo(this)
        }
    }

    /**
     * Goals go through updateUserGoals, not updateUserInfo. The local copy is always updated,
     * after the upload when one is allowed, so a failed upload throws before the local change.
     */
    suspend fun setTarget(steps: Int, kcals: Int, standTimes: Int, sportsTimes: Int) {
        val userId = getUserId()
        if (canUploadSettingInfo()) {
            withContext(Dispatchers.IO) {
                service.updateUserGoals(userId, steps, kcals, standTimes, sportsTimes)
            }
        }
        // standNum and sportsTimes are set only here, since updateLocalUserInfo never copies them.
        // Steps are stored as a Long.
        UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
            this.steps_goal = steps.toLong()
            this.calories = kcals
            this.standNum = standTimes
            this.sportsTimes = sportsTimes
        })
    }

    /**
     * Passes a null unit, so only the temperature unit changes.
     */
    suspend fun setTempUnit(tempUnit: Int) = setUnitInternal(null, tempUnit)

    suspend fun setUnits(units: Int, tempUnit: Int) = setUnitInternal(units, tempUnit)

    /**
     * Same two-path pattern as setHeight, with pounds and kg. Here too toInt throws on a
     * non-integer string.
     */
    suspend fun setWeight(unit: Int, weight: String) {
        if (!canUploadPersonalInfo()) {
            UserSession.setLoginResult(UserSession.getLoginResult()?.apply {
                if (unit == 1) {
                    this.weight = UnitConverter.poundsToKg(weight.toInt()).toString()
                    weight_english = weight
                } else {
                    this.weight = weight
                    weight_english = UnitConverter.kgToPounds(weight.toInt()).toString()
                }
            })
            return
        }
        // Only the value in the chosen unit is sent. The returned record then replaces both weight
        // fields through updateLocalUserInfo.
        withContext(Dispatchers.IO) {
            if (unit == 1) {
                service.updateUserInfo(
                    user_id = getUserId(),
                    unit = unit,
                    weight_english = weight
                )
            } else {
                service.updateUserInfo(
                    user_id = getUserId(),
                    unit = unit,
                    weight = weight
                )
            }
        }.data.apply {
            updateLocalUserInfo(this)
        }
    }


}
