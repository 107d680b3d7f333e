/*
 * Shows a live sport-tracking screen with a map. It reads the sport type from the launch intent,
 * puts the sport's name in the toolbar, and adds either an AMap TextureMapView or a Google
 * MapView, depending on a region flag. It hands that view to the shared SportExecuteViewModel. It
 * then binds the sport service and copies the duration, distance and pace LiveData into text
 * views, and it shows a dialog when a target-reached event arrives. initPreLayout must inject
 * sportType before initData reads it.
 */
package com.valrevo.sport.map

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.TextureMapView
import com.google.android.gms.maps.MapView
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySportMapBinding
import com.valrevo.sport.SportTargetReachedDialog
import com.valrevo.sport.execute.SportExecuteViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.chart.PermissionUtils
import app.ext.setOnSingleClickListener
import app.user.session.UserSession
import sporttype.mapping.SportTypeMapper

@Route(path = "/sportmap/activity")
@AndroidEntryPoint
class SportMapActivity : Hilt_SportMapActivity<SportExecuteViewModel, ActivitySportMapBinding>() {
    override fun isImmersive() = true

    /**
     * The ARouter inject call fills this from the "sport_type" intent extra. It stays 0 when the
     * extra is absent.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    override fun initPreLayout() {
        super.initPreLayout()
        // This must run before initData, which reads sportType to build the toolbar title.
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivitySportMapBinding {
        return ActivitySportMapBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.sportMapToolbar.setBackAction { onBackClicked(it) }
        viewBinding.sportMapLocation.setOnSingleClickListener { viewModel?.updateCurrentLocation() }

        // Fall back to the default unit when no user is logged in
        val userInfo = UserSession.getLoginResult()
        // A unit of 0 selects the kilometre label and any other value selects miles. For example,
        // a unit of 1 shows the mile label.
        val userUnit = userInfo?.unit ?: PermissionUtils.getRegionFeatureFlag()
        viewBinding.sportDistanceUnit.setText(
            if (userUnit == 0) {
                getString(R.string.sport_km)
            } else {
                getString(R.string.sport_mile)
            }
        )

    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val sportName: String = SportTypeMapper.getSportName(this, sportType, true)
        viewBinding.sportMapToolbar.setToolbarTitle(sportName)
        // Both dimensions are MATCH_PARENT, so the map view fills mapviewLayout.
        val mapWidth = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // When true, the AMap TextureMapView is used with initAMap. Otherwise the Google MapView
        // is used with initGoogleMap. Each call adds exactly one map view to the layout.
        val uiScope = PermissionUtils.isChinaRegionEnabled()
        if(uiScope){
            val aMapView = TextureMapView(this)
            aMapView.layoutParams = mapWidth
            viewBinding.mapviewLayout.addView(aMapView)
            viewModel?.initAMap(aMapView, savedInstanceState)
        }else{
            val mapView = MapView(this)
            mapView.layoutParams = mapWidth
            viewBinding.mapviewLayout.addView(mapView)
            viewModel?.initGoogleMap(this, mapView, savedInstanceState)
        }
        // The observers below use this activity as lifecycle owner, so they receive values only
        // while it is started and are removed when it is destroyed.
        viewModel?.bindSportService(this)

        // Each value is shown through toString, so the text format comes entirely from the value
        // the ViewModel posts.
        viewModel?.sportDurationLiveData?.observe(this) { binderDuration(it.toString()) }
        viewModel?.sportDistanceLiveData?.observe(this) { binderDistance(it.toString()) }
        viewModel?.sportPaceLiveData?.observe(this) { binderPace(it.toString()) }
        viewModel?.targetReachedLiveData?.observe(this) { handleTargetReachedEvent(it) }
    }

    /**
     * Only the first element of the pair is passed to the dialog as the target time. The second is
     * not used here.
     */
    private fun handleTargetReachedEvent(targetTime: Pair<Int, Int>) {
        val dialog =
            SportTargetReachedDialog.newInstance().setTargetTime(targetTime.first)
        dialog.show(supportFragmentManager)
    }

    private fun binderDuration(value: String) {
        viewBinding.sportDuration.text = value
    }

    private fun binderDistance(value: String) {
        viewBinding.sportDistance.text = value
    }

    private fun binderPace(value: String) {
        viewBinding.sportPace.text = value
    }
}
