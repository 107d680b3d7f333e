/*
 * Holds per-user cloud sync toggles coded 1 for on and 2 for off. Every toggle defaults to on, and
 * userId defaults to the session user when the object is created.
 */
package com.valrevo.user.privacyset.cloudstorage.bean

import app.user.session.UserSession

data class CloudStorageConfig(
    var exercise: Int = 1,
    var experienceOn: Int = 1,
    var health: Int = 1,
    var id: Long? = null,
    var personalInfo: Int = 1,//1开2关
    var settingInfo: Int = 1,
    var userId: Long = UserSession.getUserId(),
) {


    /**
     * Any value other than 1 reads as off, not only 2.
     */
    fun isPersonalInfoOn(): Boolean {
        return personalInfo == 1
    }

    fun isExerciseDataOn(): Boolean {
        return exercise == 1
    }

    fun isHealthDataOn(): Boolean {
        return health == 1
    }

    fun isSettingInfoOn(): Boolean {
        return settingInfo == 1
    }

    fun isExperiencePlanOn(): Boolean {
        return experienceOn == 1
    }
}
