/*
 * Shows the signed-in user's profile and lets each field be edited through pickers, dialogs or
 * routed editor screens. initData seeds userInfo from the view model's login-result LiveData, or
 * from UserSession when that LiveData has no value yet, and refreshUserInfo redraws every row
 * whenever that LiveData emits. Edits made in pickers go to view-model setters rather than
 * straight onto the screen, so the screen changes when the LiveData next emits. The nickname and
 * contact-number editors return their results through onActivityResult and the launcher registered
 * in initPreLayout.
 */
package com.valrevo.user.profile

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.avatar.AvatarManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUserProfileBinding
import com.valrevo.frame.dialog.HeightDialog
import com.valrevo.frame.dialog.ImperialHeightDialog
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.WeightDialog
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.user.profile.avatar.AvatarDialog
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.getNavigationBarHeight
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import app.log.AppLog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import app.chart.PermissionUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import app.user.session.UserSession

@Route(path = "/user/profile/activity")
@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity<ProfileViewModel, ActivityUserProfileBinding>() {

    /**
     * Built on the first birthday tap and kept, so later taps only reset its selected date before
     * showing it.
     */
    private var datePicker: TimePickerView? = null
    /**
     * Local copy of the login result that the pickers read their starting values from; the
     * LiveData observer replaces it on every emission.
     */
    private var userInfo: LoginResultDataEnty? = null

    /**
     * Receives the contact-number editor's result; it is set in initPreLayout so that registration
     * happens before the activity starts.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.main_background) // 导航栏背景颜色
        viewBinding.run {
            toolbar.setBackAction {
                finish()
            }
            toolbar.setToolbarTitle(R.string.user_profile_title)

            rlAvatar.setOnSingleClickListener {
                // 打开更换头像界面
                showAvatarDialog()
            }

            rlNickname.setOnSingleClickListener {
                openNicknameEditor()
            }

            rlGender.setOnSingleClickListener {
                showGenderPicker()
            }

            rlBirthday.setOnSingleClickListener {
                showOrUpdateBirthdayPicker()
            }

            rlHeight.setOnSingleClickListener {
                showHeightPicker()
            }

            rlWeight.setOnSingleClickListener {
                showWeightPicker()
            }

            rlPhoneNumber.setOnSingleClickListener {
                // Reads the phone from the session at tap time rather than from userInfo, because
                // the launcher callback writes new numbers only to the session.
                val userInfo = UserSession.getLoginResult()
                openContactNumberEditor(
                    "/set_contact_number/activity", 1, userInfo?.phone
                )
            }

            // The phone row is shown only outside the China region and while isGuestMode() is
            // false.
            rlPhoneNumber.setVisible(!PermissionUtils.isChinaRegionEnabled() && !viewModel.isGuestMode())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to the session so pickers have starting values even before the LiveData first
        // emits.
        userInfo = viewModel.getLoginResultLiveData().value ?: UserSession.getLoginResult()
        viewModel.getLoginResultLiveData().observe(this) { result ->
            userInfo = result
            refreshUserInfo()
        }
    }

    override fun initPreLayout() {
        super.initPreLayout()
        // Only resultCode 4 with contact type 1 (phone) is handled; any other result leaves the
        // screen unchanged.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 4) {
                result.data?.let {
                    if (it.getIntExtra("contact_number_type", 1) == 1) {
                        val phone = it.getStringExtra("phone_number")
                        if (phone?.isNotEmpty() == true) {
                            // Only this row is redrawn, in masked form, while refreshUserInfo
                            // shows the phone unmasked.
                            viewBinding.phoneText.text = maskPhoneNumber(phone)
                            // Writes the new number back to the session so the next tap on the
                            // phone row opens the editor with it; userInfo itself is not touched
                            // here.
                            UserSession.getLoginResult()?.let { userInfo ->
                                userInfo.phone = phone
                                UserSession.setLoginResult(userInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshUserInfo() {
        viewBinding.run {
            AvatarManager.loadAvatar(ivAvatar, userInfo?.avatar, userInfo?.gender)
            // Unit 0 means metric; any other value is imperial. The session's unit wins and the
            // region flag is only a fallback.
            val unit: Int = UserSession.getLoginResult()?.unit
                    ?: PermissionUtils.getRegionFeatureFlag()
            nicknameText.text = userInfo?.nickname
            // Any gender other than "M", null included, is shown as female.
            genderText.text = getString(if (userInfo?.gender == "M") R.string.man else R.string.female)
            birthdayText.text = userInfo?.birthday

            heightText.text = if (unit == 0) {
                getString(R.string.format_height0).format(userInfo?.height?.toInt())
            } else {
                // height_english holds total inches, so 70 is shown as 5 ft 10 in; a missing value
                // is shown as 0 ft 0 in.
                val feet = (userInfo?.height_english?.toInt() ?: 0) / 12
                val inches = (userInfo?.height_english?.toInt() ?: 0) % 12
                getString(R.string.format_height1).format(feet, inches)
            }

            weightText.text = if (unit == 0) {
                getString(R.string.format_weight0).format(userInfo?.weight?.toInt())
            } else {
                getString(R.string.format_weight1).format(userInfo?.weight_english?.toInt())
            }

            phoneText.text = userInfo?.phone
        }
    }

    override fun getBinding() = ActivityUserProfileBinding.inflate(layoutInflater)

    private fun showAvatarDialog() {
        // Reuses a dialog already registered under the tag, for example one the fragment manager
        // restored, instead of always creating a new one.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(
            "dialog_change_avatar"
        )
        if (fragment == null) {
            fragment = AvatarDialog()
        }
        (fragment as? AvatarDialog)?.show(
            supportFragmentManager, "dialog_change_avatar"
        )
    }

    private fun showGenderPicker() {
        // Index 0 is man and 1 is female, matching the order of values below; any gender other
        // than "M" preselects female.
        var checkedIndex = 1
        if (userInfo?.gender == "M") {
            checkedIndex = 0
        }

        val values = arrayListOf<Any>(getString(R.string.man), getString(R.string.female))
        val dialog = PickerIntervalDialog.newInstance().setOnSelectedListener {
            // The selected label is mapped back to its position, so the view model receives 0 for
            // man and 1 for female.
            val sex = values.indexOf(it)
            viewModel.setGender(sex)
        }.setTitle(getString(R.string.user_gender)).setRangeList(values)
            .setSelectedItem(values[checkedIndex])
        dialog.show(supportFragmentManager)
    }

    private fun showOrUpdateBirthdayPicker() {
        if (datePicker == null) {
            createBirthdayPicker()
        } else {
            val selectedDate = Calendar.getInstance()
            try {
                // If userInfo is null, the !! throws inside the try and lands in the same fallback
                // as an unparsable date.
                selectedDate.time = DateUtils.parseDate(userInfo!!.birthday ?: "")
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                selectedDate.add(Calendar.YEAR, -16)
            }
            datePicker?.setDate(selectedDate)
        }
        datePicker?.show()
    }

    private fun createBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // The selectable range runs from the first day of the current month 100 years ago to
        // today's date 16 years ago.
        startDate[Calendar.YEAR] = selectedDate[Calendar.YEAR] - (100)
        startDate[Calendar.DAY_OF_MONTH] = 1

        val endDate = Calendar.getInstance()
        endDate[Calendar.YEAR] = selectedDate[Calendar.YEAR] - 16
        // 如果没有日期设置，那就默认16岁
        try {
            selectedDate.time = DateUtils.parseDate(userInfo!!.birthday ?: "")
        } catch (e: Exception) {
            // This catch also covers a null userInfo, so the picker always opens on a date,
            // falling back to today minus 16 years.
            AppLog.errorThrowable(e)
            selectedDate.add(Calendar.YEAR, -16)
        }

        // No bottom padding is added on full-screen-ratio devices without a navigation bar;
        // otherwise the sheet is lifted by the navigation bar height.
        val navHeight: Int = if (isFullScreenRatio(this) && !hasNavigationBar()) {
            0
        } else {
            getNavigationBarHeight()
        }

        datePicker =
            TimePickerBuilder(this) { date, v ->
                val birthday = DateUtils.formatDate(date)
                // A picked date that fails isAdult is rejected with a toast and never reaches the
                // view model.
                if (DateUtils.isAdult(birthday)) {
                    viewModel.setBirthday(birthday)
                } else {
                    showToast(R.string.birthday_activity_brithday_error)
                }
            }.setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(
                R.layout.dialog_custom_pickerdate
            ) { v ->
                val submitBtn = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tvTitle = v.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = getString(R.string.user_birthday)
                submitBtn.setOnClickListener {
                    // returnData fires the builder's selection callback above, which checks the
                    // date and saves it, before the sheet closes.
                    datePicker?.returnData()
                    datePicker?.dismiss()
                }

                ivCancel.setOnClickListener { datePicker?.dismiss() }
            }.setContentTextSize(24).setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel(
                    getString(R.string.birthday_activity_year),
                    getString(R.string.birthday_activity_month),
                    getString(R.string.birthday_activity_day),
                    getString(R.string.hour),
                    getString(R.string.minute),
                    getString(R.string.second)
                ).setLineSpacingMultiplier(3f).setItemVisibleCount(3)
                .setTextXOffset(
                    0, 0, 0, 40, 0, -40
                )
                .isCyclic(true)
                .setDividerWidth(0)
                .setBottomPadding(navHeight)
                .setBgColor(getColor(R.color.transparent))
                .setTextColorCenter(getColor(R.color.wheel_selected))
                .build()
    }

    private fun showHeightPicker() {
        val loginResult = UserSession.getLoginResult()
        // Uses the same unit rule as refreshUserInfo, so the picker matches the units on screen.
        val unit = loginResult?.unit ?: PermissionUtils.getRegionFeatureFlag()
        if (unit == 0) {
            showMetricHeightPicker(unit)
        } else {
            showImperialHeightPicker(unit)
        }
    }

    private fun showMetricHeightPicker(unit: Int) {
        // A missing height opens the picker at 170 cm.
        val height = Integer.valueOf(userInfo!!.height ?: "170")
        val heightUnit = getString(R.string.unit_cm)

        val values = arrayListOf<Int>()
        // The list always covers 30 to 235 and is stretched upward when a stored height is larger,
        // so the current value is always in it.
        val maxVal = max(height, 235)
        for (i in 30..maxVal) {
            values.add(i)
        }
        val dialog = HeightDialog.newInstance().setDialogTitle(
            getString(R.string.user_height)
        ).setHeightValues(values).setHeight(height, heightUnit).setOnConfirm {
            viewModel.setHeight(unit, it.toString())
        }
        dialog.show(supportFragmentManager)
    }

    private fun showImperialHeightPicker(unit: Int) {
        val totalInches = Integer.valueOf(userInfo!!.height_english ?: "70")
        // Splits total inches for the two wheels, for example 70 into 5 and 10; the confirm
        // callback joins them back, so 5 and 10 are saved as "70".
        val feet: Int = totalInches / 12
        val inches: Int = totalInches % 12

        val dialog = ImperialHeightDialog.newInstance().setDialogTitle(
            getString(R.string.user_height)
        ).setHeight(feet, inches).setOnConfirm { feetSel, inchesSel ->
            viewModel.setHeight(unit, (feetSel * 12 + inchesSel).toString())
        }
        dialog.show(supportFragmentManager)
    }

    private fun openNicknameEditor() {
        // Request code 1000 is the one onActivityResult checks for the returned nickname.
        ARouter.getInstance().build("/user/edit/nickname/activity").withString(
            "nickname", userInfo?.nickname ?: ""
        ).navigation(this, 1000)
    }

    private fun showWeightPicker() {
        val loginResult = UserSession.getLoginResult()
        val unit = loginResult?.unit ?: PermissionUtils.getRegionFeatureFlag()
        val unitLabel: String = when (unit) {
            0 -> getString(R.string.unit_kg)
            else -> getString(R.string.unit_pound)
        }
        val value: Int = when (unit) {
            // Defaults are 65 kg or 140 lb when no weight is stored.
            0 -> Integer.valueOf(userInfo!!.weight ?: "65")
            else -> Integer.valueOf(userInfo!!.weight_english ?: "140")
        }

        val values = arrayListOf<Int>()
        when (unit) {
            0 -> {
                // Metric choices run from 10 to 200 kg and are widened to include the current
                // value, so a stored 250 gives 10 to 250.
                val minValue = min(10, value)
                val maxValue = max(200, value)
                for (index in minValue..maxValue) {
                    values.add(index)
                }
            }

            else -> {
                // Imperial choices run from 22 to 400 lb and are widened the same way, so a stored
                // 15 gives 15 to 400.
                val minValue = min(22, value)
                val maxValue = max(400, value)
                for (index in minValue..maxValue) {
                    values.add(index)
                }
            }
        }

        val dialog = WeightDialog.newInstance().setTitleText(
            getString(R.string.user_weight)).setWeight(value, unitLabel).setValues(values)
            .setOnWeightSelected {
                viewModel.setWeight(unit, it.toString())
            }
        dialog.show(supportFragmentManager)
    }

    private fun openContactNumberEditor(path: String, type: Int, phoneNumber: String?) {
        ARouter.getInstance().build(path).withInt("contact_number_type", type).withString(
            "current_contact_number", phoneNumber
        ).run {
            // Resolves the routed path to its destination class so that an explicit Intent can be
            // built and started through the launcher rather than through ARouter's own navigation,
            // which brings the result back to the callback in initPreLayout.
            LogisticsCenter.completion(this)
            val intent = Intent(this@ProfileActivity, this.destination)
            intent.putExtras(this.extras)

            launcher?.launch(intent)
        }
    }

    /**
     * Masks four digits in the middle of the part after the first "-". For example,
     * "86-13812345678" has an 11-character suffix, so masking starts at 11/2-2=3 and the result is
     * "86-138****5678". A number with no "-", or with a suffix shorter than six characters, is
     * returned unchanged.
     */
    private fun maskPhoneNumber(phoneNumber: String): String {
        val separator = "-"
        if (phoneNumber.contains(separator)) {
            val prefix = phoneNumber.substringBefore(separator)
            val suffix = phoneNumber.substringAfter(separator)
            val maskStart = suffix.length / 2 - 2
            if (maskStart > 0) {
                val mask = suffix.replaceRange(maskStart, maskStart + 4, "****")
                return "$prefix$separator$mask"
            }
        }

        return phoneNumber
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the nickname editor's request 1000 with a non-null
        // nickname is passed to the view model; the screen updates once the LiveData emits.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val nickname = data?.getStringExtra("nickname")
            if (nickname != null) {
                viewModel.setNickname(nickname)
            }
        }

        // Calling super after the nickname check keeps the default dispatch, which can still
        // deliver results to fragments and to the registered launcher.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
