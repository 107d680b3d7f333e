/*
 * Backs the fill-profile form with a single shared FillProfile. init fills in defaults, each
 * setter changes one field, and every change is reposted through profileLiveData. saveProfile
 * checks that all required fields are present, then submits them through UserModel.fillUserInfo.
 * The caller learns the outcome through a boolean callback.
 */
package com.valrevo.user.fillprofile

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.date.DateUtils
import app.ext.showToast
import app.log.AppLog
import app.chart.PermissionUtils
import app.user.session.UserSession
import java.util.Calendar
import javax.inject.Inject

class FillProfileViewModel @Inject constructor(val app: Application, val model: UserModel)
    : DataViewModel<UserModel>(app, model) {
    /**
     * create data
     */
    val profile = FillProfile()
    /**
     * Observers always receive the same profile instance rather than a copy, so anything they read
     * reflects later setter calls too.
     */
    val profileLiveData = MutableLiveData<FillProfile>()

    init {
        //set default gender
        profile.gender = 0


        //set default birthday
        val selectedDate = Calendar.getInstance()
        val beginCal = Calendar.getInstance()
        beginCal.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR) - 100)
        beginCal.set(Calendar.DAY_OF_MONTH, 1)
        val endCal2 = Calendar.getInstance()
        endCal2.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR) - 16)
        // The default birthday is 25 years before today, with the month set to 5, which is June
        // because Calendar months start at 0, and today's day of the month kept.
        selectedDate.add(Calendar.YEAR, -25)
        selectedDate.set(Calendar.MONTH, 5)
        profile.birthday = DateUtils.formatDate(selectedDate.time)

        //set default height
        profile.height = "170"
        //set default weight

        profile.unit= PermissionUtils.getRegionFeatureFlag()
        // The defaults follow the unit: 170 cm and 60 kg for 0, else 67 in and 132 lb
        // (170 × 0.3937 ≈ 67, 60 × 2.2046 ≈ 132).
        if (profile.unit != 0) profile.height = "67"
        profile.weight = (if (profile.unit==0) "60" else "132")

        // postValue delivers on the main thread later, so the first emission can arrive after
        // construction returns.
        profileLiveData.postValue(profile)
    }

    /**
     * send the profile info to back-end
     */
    fun saveProfile(callback: (isSuccess: Boolean) -> Unit) {
        // Every failed check here returns with only a debug log and never calls the callback. The
        // trim applies only to this check; the untrimmed nickname is what gets sent.
        val nickname = profile.nickname?.trim()
        if (nickname.isNullOrEmpty()) {
            AppLog.debug("请输入昵称")
            return
        }
        val gender = profile.gender
        if (gender == null) {
            AppLog.debug("请选择性别")
            return
        }
        val bday = profile.birthday
        if (bday.isNullOrEmpty()) {
            AppLog.debug("请选择出生日期")
            return
        }
        val height = profile.height
        if (height.isNullOrEmpty()) {
            AppLog.debug("请选择身高")
            return
        }
        val weight = profile.weight
        if (weight.isNullOrEmpty()) {
            AppLog.debug("请选择体重")
            return
        }
        launch(true, {
            // The step goal comes from the login result when it is above 0, and otherwise falls
            // back to 8000. The calorie goal below does the same with a fallback of 2000.
            val steps = if ((UserSession.getLoginResult()?.steps_goal ?: 0L) > 0) {
                UserSession.getLoginResult()?.steps_goal!!
            } else {
                8000L
            }
            val cal = if ((UserSession.getLoginResult()?.calories ?: 0) > 0) {
                UserSession.getLoginResult()?.calories!!
            } else {
                2000
            }
            model.fillUserInfo(
                profile.nickname,
                profile.gender,
                profile.birthday,
                steps.toInt(),
                cal,
                8,
                30,
                profile.unit,
                PermissionUtils.getOverseasFeatureFlag(),
                profile.height!!,
                profile.weight!!
            )
            callback(true)
        }, {
            // Reported before any navigation or toast, so the caller always hears about the
            // failure.
            callback(false)
            if (it is ApiException) {
                if (it.isTokenExpried()) {
                    // An expired token sends the user to the login route. The flags clear the
                    // existing task, so Back cannot return here.
                    ARouter.getInstance()
                        .build("/login_regist/activity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
                }
                // The server's message is preferred, with the generic network error as the
                // fallback.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    /**
     * Person's gender
     */
    fun setGender(gender: Int) {
        // No setter validates its input; all validation happens only in saveProfile.
        profile.gender = gender
        profileLiveData.postValue(profile)
    }

    /**
     * Person's birthday
     */
    fun setBirthday(value: String) {
        profile.birthday = value
        profileLiveData.postValue(profile)
    }

    /**
     * Person's height
     */
    fun setHeight(height: String) {
        profile.height = height
        profileLiveData.postValue(profile)
    }

    /**
     * Person's weight
     */
    fun setWeight(weight: String) {
        profile.weight = weight
        profileLiveData.postValue(profile)
    }


    /**
     * Person's Nickname
     */
    fun setNickname(nickname: String) {
        profile.nickname = nickname
        profileLiveData.postValue(profile)
    }
}
