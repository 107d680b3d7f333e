/*
 * Gates the start of an outdoor workout behind GPS being switched on and location permission being
 * granted, then settles any saved unfinished workout before opening the workout execution screen.
 * A tap on the go button checks GPS, then permissions. If everything is already granted it goes
 * straight to checkUnfinishedSport; otherwise it asks through a dialog and
 * locationPermissionLauncher. On Android 10 and later, a foreground grant chains into the
 * background request through bgLocationPermissionLauncher, and only that result leads to
 * checkUnfinishedSport. Both launchers are registered in onCreate, and the saved workout is shared
 * through the SPUtils key "temp_sport_data".
 */
package com.valrevo.sport.outdoor

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentOutdoorSportBinding
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.isGpsEnabled
import app.ext.openLocationSettings
import app.ext.setOnSingleClickListener
import app.ext.showToast
import org.json.JSONObject
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import sporttype.mapping.SportTypeMapper

@AndroidEntryPoint
class OutdoorSportFragment : Hilt_OutdoorSportFragment<OutdoorSportViewModel, FragmentOutdoorSportBinding>() {

    /**
     * Set in initView from the "sport_type" argument. It is null only when the fragment has no
     * arguments at all. Every navigation below forwards it as -1 when it is null.
     */
    var sportType: Int? = null
        private set

    /**
     * Both launchers are assigned in onCreate and stay null before that. The safe-call launches
     * elsewhere do nothing while they are null.
     */
    var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set
    var bgLocationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set

    companion object {
        /**
         * The argument key "sport_type" must match the key that initView reads back.
         */
        fun newInstance(sportType: Int): OutdoorSportFragment {
            val args = Bundle()
            args.putInt("sport_type", sportType)
            val fragment = OutdoorSportFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // If the bundle exists but lacks the key, getInt returns 0, not null.
        sportType = arguments?.getInt("sport_type")

        viewBinding.sportGotBtn.setOnSingleClickListener {
            // Check GPS availability first
            if (!requireContext().isGpsEnabled()) {
                // With GPS off, the permission check is skipped entirely. The user must tap the
                // button again after enabling location.
                PermissionDialogs.showLocationEnableDialog(
                    fragment = this@OutdoorSportFragment,
                    negativeClick = {},
                    positiveClick = { requireContext().openLocationSettings() }
                )
                return@setOnSingleClickListener
            }

            // Check permissions
            val permissions = PermissionHelper.getLocationPermissions()
            // On Android 10+ background location is part of the "already granted" test. A user
            // holding only foreground permission therefore still goes through the dialog.
            val allPermissionsToCheck = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
            } else {
                permissions
            }

            if (PermissionHelper.hasPermissions(requireContext(), allPermissionsToCheck)) {
                checkUnfinishedSport()
            } else {
                // The positive button requests only the foreground set. The background permission
                // is requested afterwards, in onLocationPermissionResult.
                PermissionDialogs.showLocationPermissionDialog(
                    fragment = this@OutdoorSportFragment,
                    negativeClick = {},
                    positiveClick = {
                        locationPermissionLauncher?.launch(PermissionHelper.getLocationPermissions())
                    }
                )
            }
        }
        viewBinding.sportGotBtn.setImageResource(R.drawable.sport_go)
        viewBinding.btnSetSportTarget.setOnSingleClickListener {
            // The target-setting screen receives -1 when no sport type was passed.
            ARouter.getInstance().build("/setsporttarget/activity")
                .withInt("sport_type", sportType ?: -1)
                .navigation(context)
        }
    }

    /**
     * Create ActivityResultLauncher for location permissions
     */
    fun createLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // The result callback is routed to onLocationPermissionResult. This registration must
        // happen before the fragment is started, which is why onCreate calls it.
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            onLocationPermissionResult(permissions)
        }
    }

    /**
     * Create ActivityResultLauncher for background location permission
     */
    fun createBgLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            onBgLocationPermissionResult(permissions)
        }
    }

    /**
     * Handle location permission result
     */
    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        // Keys whose value is true. For example, {FINE: true, COARSE: false} gives
        // allGranted=[FINE], allGrantedFlag false and deniedPermissions={COARSE: false}.
        val allGranted = permissions.filterValues { it }.keys.toList()
        // An empty result map (request cancelled) does not count as all granted.
        val allGrantedFlag = permissions.isNotEmpty() && allGranted.size == permissions.size
        // Split the denied permissions into those that may still be asked and those that may not
        val deniedPermissions = permissions.filterKeys { it !in allGranted }
        // A denied permission with no rationale to show is treated as permanently refused ("don't
        // ask again"). Such permissions can only be granted from system settings.
        val permissionsWithRationale = deniedPermissions.keys.filter { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        }
        // Map.minus with a key list drops those keys. What remains are the denials that can no
        // longer be requested.
        val permissionsWithoutRationale = deniedPermissions.minus(permissionsWithRationale)

        // 判断是否同意授权
        if (allGrantedFlag) {
            // On Android 10+ the workout does not start yet. It continues in
            // onBgLocationPermissionResult once the background request returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bgPermission = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                bgLocationPermissionLauncher?.launch(bgPermission)
            } else {
                checkUnfinishedSport()
            }
            return
        }

        // 用户点击"不再提醒"，展示dialog告知用户授权
        if (permissionsWithoutRationale.isNotEmpty()) {
            // Any permanently refused permission takes priority over the toast, offering a jump to
            // the app's settings page.
            PermissionDialogs.showLaunchActivityPermissionDialog(
                fragment = this,
                negativeClick = {},
                positiveClick = {
                    PermissionUtils.openAppSettings(this)
                }
            )
            return
        }

        // 用户拒绝授权，提示用户去添加权限
        context?.showToast(R.string.permisssion_denied)
    }

    /**
     * Handle background location permission result
     */
    private fun onBgLocationPermissionResult(permissions: Map<String, Boolean>) {
        // Same classification as the foreground handler. The difference is that full success goes
        // straight to checkUnfinishedSport, with no further request.
        val allGranted = permissions.filterValues { it }.keys.toList()
        val allGrantedFlag = permissions.isNotEmpty() && allGranted.size == permissions.size
        // Split the denied permissions into those that may still be asked and those that may not
        val deniedPermissions = permissions.filterKeys { it !in allGranted }
        val permissionsWithRationale = deniedPermissions.keys.filter { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        }
        val permissionsWithoutRationale = deniedPermissions.minus(permissionsWithRationale)

        // 判断是否同意授权
        if (allGrantedFlag) {
            checkUnfinishedSport()
            return
        }

        // 用户点击"不再提醒"，展示dialog告知用户授权
        if (permissionsWithoutRationale.isNotEmpty()) {
            PermissionDialogs.showLaunchActivityPermissionDialog(
                fragment = this,
                negativeClick = {},
                positiveClick = {
                    PermissionUtils.openAppSettings(this)
                }
            )
            return
        }

        // 用户拒绝授权，提示用户去添加权限
        context?.showToast(R.string.permisssion_denied)
    }

    /**
     * Check for unfinished sport data and navigate to sport execution activity
     */
    fun checkUnfinishedSport() {
        // SPUtils returns an empty string when the key is absent, which leads to the plain start
        // in the else branch.
        val tempSportJson = SPUtils.getInstance().getString("temp_sport_data")
        if (!TextUtils.isEmpty(tempSportJson)) {
            val jsonObject = JSONObject(tempSportJson)
            // optInt yields 0 if the saved JSON has no "sportType" field.
            val tempSportType = jsonObject.optInt("sportType")

            // The saved workout belongs to another sport, or this fragment has no type. Done
            // discards the draft and starts this sport fresh. Cancel does nothing and keeps the
            // draft.
            if (sportType == null || tempSportType != sportType) {
                val message = String.format(
                    getString(R.string.last_exercise_undone_tip2),
                    SportTypeMapper.getSportName(
                        requireContext(),
                        tempSportType,
                        true
                    )
                )
                showLastSportDialog(message) { isDone ->
                    if (isDone) {
                        SPUtils.getInstance().remove("temp_sport_data")
                        ARouter.getInstance()
                            .build("/sportexecute/activity")
                            .withInt("sport_type", sportType ?: -1)
                            .navigation(context)
                    }
                }
            } else {
                // Same sport. Done resumes by passing the saved JSON to the execution screen.
                // Cancel discards the draft and starts fresh.
                val message = getString(R.string.last_exercise_undone_tip)
                showLastSportDialog(message) { isDone ->
                    if (isDone) {
                        ARouter.getInstance()
                            .build("/sportexecute/activity")
                            .withInt("sport_type", sportType ?: -1)
                            .withString("temp_sport_data", tempSportJson)
                            .navigation(context)
                    } else {
                        SPUtils.getInstance().remove("temp_sport_data")
                        ARouter.getInstance()
                            .build("/sportexecute/activity")
                            .withInt("sport_type", sportType ?: -1)
                            .navigation(context)
                    }
                }
            }
        } else {
            // No saved workout, so the execution screen opens directly.
            ARouter.getInstance().build("/sportexecute/activity")
                .withInt("sport_type", sportType ?: -1)
                .navigation(context)
        }
    }

    fun onPageVisible() {

    }

    override fun inflateBinding(): FragmentOutdoorSportBinding {
        return FragmentOutdoorSportBinding.inflate(layoutInflater)
    }

    /**
     * The dialog cannot be dismissed by tapping outside. The callback receives true for the done
     * button and false for cancel. It is shown on childFragmentManager, so it is tied to this
     * fragment's lifecycle.
     */
    fun showLastSportDialog(message: String, callback: (Boolean) -> Unit) {
        val dialog = HintDialog.newInstance()
        dialog.setOutCancel(false)
        dialog.setDialogMessage(message).setDoneButton(R.string.done) {
                callback(true)
            }
            .setCancelButton(R.string.cancel) {
                callback(false)
            }
            .show(childFragmentManager)
    }

    fun onPostCreateView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 此处初始化 ActivityResultLauncher
        locationPermissionLauncher = createLocationPermissionLauncher()
        bgLocationPermissionLauncher = createBgLocationPermissionLauncher()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view model release its resources whenever the view is torn down, not only when
        // the fragment itself is destroyed.
        viewModel?.onDestroy()

    }
}
