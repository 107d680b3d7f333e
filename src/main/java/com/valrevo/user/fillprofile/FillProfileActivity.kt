/*
 * Collects a new user's nickname, gender, birthday, height and weight on one screen, saves them,
 * then routes on to the binding entry screen. Each row opens an editor: a picker dialog, a date
 * wheel, or a separate nickname screen reached through ARouter. The editor's result goes to a
 * view-model setter, and the view model's profile LiveData then drives bindProfile, which redraws
 * every row. The profile's unit field chooses metric or imperial ranges and formats, and imperial
 * height is stored as total inches. The birthday picker is built on first use and kept in a field
 * so the companion's confirm and cancel handlers can reach it.
 */
package com.valrevo.user.fillprofile

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.date.DateUtils
import app.ext.getNavigationBarHeight
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUserFillProfileBinding
import com.valrevo.frame.dialog.HeightDialog
import com.valrevo.frame.dialog.ImperialHeightDialog
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.WeightDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@Route(path = "/user/fill/profile/activity")
@AndroidEntryPoint
class FillProfileActivity: Hilt_FillProfileActivity<FillProfileViewModel, ActivityUserFillProfileBinding>() {

    /**
     * Null until the first birthday tap. It is then built once and reused, so later taps only
     * reset its selected date.
     */
    private var birthdayPicker: TimePickerView? = null


    /**
     * Wires each row to its editor and wires the Next button. Next checks connectivity and a
     * non-blank trimmed nickname before saving.
     */
    override fun initView() {
        setStatusBarColor(R.color.main_background)

        viewBinding.llNickname.setOnSingleClickListener {
            // 昵称修改
            openNicknameEditor()
        }
        viewBinding.llGender.setOnSingleClickListener {
            // 性别修改
            showGenderDialog()
        }
        viewBinding.llBirthday.setOnSingleClickListener {
            // 生日修改
            showBirthdayPicker()
        }
        viewBinding.llHeight.setOnSingleClickListener {
            // 身高修改
            showHeightDialog()
        }
        viewBinding.llWeight.setOnSingleClickListener {
            // 体重修改
            showWeightDialog()
        }
        viewBinding.tvNext.setOnSingleClickListener {
            if (!NetworkUtils.isConnected()) {
                showToast(R.string.toast_network_error)
                return@setOnSingleClickListener
            }

            val nickname = viewModel.profile.nickname?.trim()
            if (nickname.isNullOrEmpty()) {
                showToast(R.string.login_regist_nickname_len_hint)
                return@setOnSingleClickListener
            }
            // A failed save returns early and leaves the user on this screen. Only success
            // navigates away.
            viewModel.saveProfile() { isSuccess ->
                if (!isSuccess) return@saveProfile
                ARouter.getInstance().build("/bind/entry/activity").navigation()

                // Closing after navigating keeps Back from returning to this form.
                finish()
            }
        }
    }

    override fun getBinding() = ActivityUserFillProfileBinding.inflate(layoutInflater)

    override fun initData(arguments: Bundle?) {
        // Every emitted profile rebinds all rows, so the setters used by the dialogs need no
        // direct view updates.
        viewModel.profileLiveData.observe(this) { profile ->
            bindProfile(profile)
        }
    }

    /**
     * A null gender is treated as 0. The list index is the stored code, 0 for man and 1 for
     * female, so picking the second entry calls setGender(1) through indexOf.
     */
    private fun showGenderDialog() {
        val selected = viewModel.profile.gender ?: 0
        val genderList = ArrayList<Any>().apply {
            add(getString(R.string.man))
            add(getString(R.string.female))
        }
        val dialog = PickerIntervalDialog.newInstance()
            .setOnSelectedListener { value: Any? -> viewModel.setGender(genderList.indexOf(value)) }
            .setTitle(getString(R.string.user_gender))
            .setRangeList(genderList)
            .setSelectedItem(genderList[selected])
        dialog.show(supportFragmentManager)
    }

    /**
     * The first call only builds the picker, which uses its own default date. Later calls reset to
     * 25 years ago in June, since Calendar months start at 0 and 5 is June. They then overwrite
     * that with the stored birthday if it parses. A parse failure is logged and the default stays.
     */
    private fun showBirthdayPicker() {
        if (birthdayPicker == null) {
            createBirthdayPicker()
        } else {
            val selectedDate = Calendar.getInstance()
            selectedDate.add(Calendar.YEAR, -25)
            selectedDate.set(Calendar.MONTH, 5)
            viewModel.profile.birthday?.let { date ->
                try {
                    val format = DateUtils.parseDate(date)
                    selectedDate.time = format
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
            birthdayPicker?.setDate(selectedDate)
        }
        birthdayPicker?.show()
    }

    /**
     * Allows dates from 100 years before the current year, on day 1 of the current month, up to
     * the same day 16 years ago. If the current year is Y, the wheel spans Y-100 to Y-16.
     */
    private fun createBirthdayPicker() {
        val now = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, now.get(Calendar.YEAR) - 100)
        startDate.set(Calendar.DAY_OF_MONTH, 1)

        val endDate = Calendar.getInstance()
        endDate.set(Calendar.YEAR, now.get(Calendar.YEAR) - 16)

        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.YEAR, -25)
        selectedDate.set(Calendar.MONTH, 5)

        // No padding on a full-screen-ratio device without a navigation bar. Otherwise the picker
        // is padded by the navigation bar height.
        val bottomPadding = if (isFullScreenRatio(this) && !hasNavigationBar()) {
            0
        } else {
            getNavigationBarHeight()
        }
        //时间选择器
        birthdayPicker = TimePickerBuilder(this) { date, _ ->
            val str = DateUtils.formatDate(date)
            // The formatted date is stored only if DateUtils.isAdult accepts it. Otherwise a toast
            // is shown and the profile keeps its old birthday.
            if (DateUtils.isAdult(str)) {
                viewModel.setBirthday(str)
            } else {
                showToast(R.string.birthday_activity_brithday_error)
            }
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.dialog_custom_pickerdate) { view -> bindPickerView(this, view) }
            .setContentTextSize(24)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.birthday_activity_year),
                getString(R.string.birthday_activity_month),
                getString(R.string.birthday_activity_day),
                getString(R.string.hour),
                getString(R.string.minute),
                getString(R.string.second)
            )
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(3)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCyclic(true)
            .setDividerWidth(0)
            .setBottomPadding(bottomPadding)
            .setBgColor(getColor(R.color.transparent))
            .setTextColorCenter(getColor(R.color.wheel_selected))
            .build()
    }

    /**
     * A null profile clears every row. Any non-null gender other than 0 shows the female text and
     * image.
     */
    private fun bindProfile(profile: FillProfile?) {
        val fillViewBinding = viewBinding
        val gender = profile?.gender
        if (gender != null) {
            fillViewBinding.genderText.text =
                getString(if (gender == 0) R.string.man else R.string.female)
            when (gender) {
                0 -> fillViewBinding.headImage.setImageResource(R.drawable.svg_man_select)
                else -> fillViewBinding.headImage.setImageResource(R.drawable.svg_woman_select)
            }
        } else {
            fillViewBinding.genderText.text = ""
        }
        val birthday = profile?.birthday
        if (!birthday.isNullOrEmpty()) {
            fillViewBinding.birthdayText.text = birthday
        } else {
            fillViewBinding.birthdayText.text = ""
        }
        val height = profile?.height
        if (!height.isNullOrEmpty()) {
            // Unit 0 shows centimetres as an integer. Any other unit splits stored inches into
            // feet and inches, so 70 becomes 5 and 10.
            fillViewBinding.heightText.text = when (profile?.unit) {
                0 -> {
                    getString(R.string.format_height0).format(height.toInt())
                }

                else -> {
                    getString(R.string.format_height1).format(
                        height.toInt() / 12,
                        height.toInt() % 12
                    )
                }
            }
        } else {
            fillViewBinding.heightText.text = ""
        }

        val weight = profile?.weight
        if (!weight.isNullOrEmpty()) {
            // Weight is shown as stored in either unit. Only the format string changes, with no
            // conversion.
            fillViewBinding.weightText.text = when (profile?.unit) {
                0 -> {
                    getString(R.string.format_weight0).format(weight.toInt())
                }

                else -> {
                    getString(R.string.format_weight1).format(weight.toInt())
                }
            }
        } else {
            fillViewBinding.weightText.text = ""
        }
        // A blank or whitespace-only nickname shows the length hint in place of a name.
        if (profile?.nickname?.trim().isNullOrEmpty()) {
            fillViewBinding.nicknameText.text = getString(R.string.login_regist_nickname_len_hint)
        } else {
            fillViewBinding.nicknameText.text = profile?.nickname
        }

        // Next is enabled after any bind, including a null profile. The nickname check happens on
        // tap instead.
        fillViewBinding.tvNext.isEnabled = true
    }

    /**
     * Unit 0 offers 10 to 200 kg with 65 as the default. Any other unit offers 22 to 441 pounds
     * with 143 as the default. The default applies only when no weight is stored.
     */
    private fun showWeightDialog() {
        val unit = viewModel.profile.unit
        val weightUnit = getString(if (unit == 0) R.string.unit_kg else R.string.unit_pound)
        val values = mutableListOf<Int>()
        if (unit == 0) {
            for (index in 10..200) {
                values += index
            }
        } else {
            for (index in 22..441) {
                values += index
            }
        }
        val dialog = WeightDialog.newInstance()
            .setTitleText(getString(R.string.user_weight))
            .setWeight(viewModel.profile.weight?.toInt() ?: if (unit == 0) 65 else 143, weightUnit)
            .setValues(ArrayList(values))
            .setOnWeightSelected { selectedWeight: Int -> viewModel.setWeight(selectedWeight.toString()) }
        dialog.show(supportFragmentManager)
    }

    private fun showHeightDialog() {
        // Unit 0 means centimetres, and every other value uses the feet-and-inches dialog.
        val unit = viewModel.profile.unit
        if (unit == 0) {
            showCmHeightDialog(unit)
        } else {
            showImperialHeightDialog(unit)
        }
    }


    /**
     * Offers 30 to 235 cm and starts at 170 when no height is stored.
     */
    private fun showCmHeightDialog(unit: Int) {
        val heightUnit = getString(R.string.unit_cm)
        val values = mutableListOf<Int>()
        for (index in 30..235) {
            values += index
        }
        val dialog = HeightDialog.newInstance()
            .setDialogTitle(getString(R.string.user_height))
            .setHeightValues(ArrayList(values))
            .setHeight(viewModel.profile.height?.toInt() ?: 170, heightUnit)
            .setOnConfirm { value -> viewModel.setHeight(value.toString()) }
        dialog.show(supportFragmentManager)
    }

    private fun showImperialHeightDialog(unit: Int) {

        // With no stored height, 70 inches is used, opening at 5 feet 10 inches.
        val feet = (viewModel.profile.height?.toInt() ?: 70) / 12
        val inches = (viewModel.profile.height?.toInt() ?: 70) % 12
        val dialog = ImperialHeightDialog.newInstance()
            .setDialogTitle(getString(R.string.user_height))
            .setHeight(feet, inches)
            .setOnConfirm { selectedFeet, selectedInches ->
                viewModel.setHeight((selectedFeet * 12 + selectedInches).toString())
            }
        dialog.show(supportFragmentManager)
    }

    private fun openNicknameEditor() {
        // Request code 1000 must match the check in onActivityResult, or the edited nickname is
        // ignored.
        ARouter.getInstance().build("/user/edit/nickname/activity")
            .withString("nickname", viewModel.profile.nickname.orEmpty())
            .navigation(this, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 1000 that carries a nickname extra updates the profile.
        // super is still called for every result.
        if (1000 == requestCode && resultCode == RESULT_OK) {
            data?.getStringExtra("nickname")?.let { nickname ->
                viewModel.setNickname(nickname)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Runs as the custom layout callback while the picker is built. It fills in the title and
         * hooks the finish and cancel views to this activity's picker field.
         */
        private fun bindPickerView(activity: FillProfileActivity, view: View) {

            val tvFinish = view.findViewById<TextView>(R.id.tv_finish)
            val ivCancel = view.findViewById<TextView>(R.id.iv_cancel)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = activity.getString(R.string.user_birthday)

            tvFinish.setOnClickListener { onPickerConfirm(activity, it) }
            ivCancel.setOnClickListener { onPickerCancel(activity, it) }
        }

        private fun onPickerConfirm(activity: FillProfileActivity, view: View) {
            // returnData fires the TimePickerBuilder select callback, which includes the adulthood
            // check, before the dialog is dismissed.
            activity.birthdayPicker?.returnData()
            activity.birthdayPicker?.dismiss()

        }

        /**
         * Dismisses without calling returnData, so the profile's birthday is left unchanged.
         */
        private fun onPickerCancel(activity: FillProfileActivity, view: View) {
            activity.birthdayPicker?.dismiss()
        }


    }
}
