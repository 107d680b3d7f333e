/*
 * Holds the shared map setup for screens that show either an AMap TextureMapView or a Google
 * MapView, and forwards host lifecycle calls to whichever view was created. Subclasses call
 * initAMap or initGoogleMap. When that map is ready, the subclass hook runs, mapReady is set, and
 * location starts. startMapLocation and stopMapLocation then work through MapHelper and GMapModel.
 * The mapActive flag lets a host stop pause, resume, start and stop from reaching the views, while
 * onDestroy always tears everything down.
 */
package com.valrevo.sport

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import app.ext.hasLocationPermission
import app.ext.isGpsEnabled
import app.log.AppLog
import app.map.MapHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.TextureMapView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.MapView
import com.valrevo.amap.GMapModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel

/**
 * 地图 ViewModel 基类，统一管理高德地图和谷歌地图的初始化、定位和截图逻辑.
 *
 * @param M Model 类型
 * @param app Application 实例
 * @param model 业务层 Model
 *
 * 子类需要实现：
 * - [onLocationActivated]：高德地图定位激活时调用
 * - [onGoogleMapActivated]：谷歌地图就绪时调用
 * - [onLocationDeactivated]：高德地图定位停用时调用
 */
abstract class BaseMapViewModel<M : BaseModel>(
    val app: Application,
    model: M,
) : BaseViewModel<M>(app, model) {

    // ==================== 公共地图字段 ====================

    var mapHelper: MapHelper? = null
    /**
     * Created only in initGoogleMap; while it is null, the Google location calls in start and stop
     * are skipped.
     */
    var gMapModel: GMapModel? = null

    /**
     * Written from the map-ready callbacks and read by startMapLocation and stopMapLocation, which
     * do nothing until it is true, so lifecycle calls that arrive before a map is ready are
     * ignored.
     */
    @Volatile
    private var mapReady = false

    /**
     * Gates the pause, resume, start and stop forwarding below; onDestroy does not check it.
     */
    var mapActive = true

    init {
        // AMap's privacy consent (the user agreed at first launch), before any map view is made.
        MapsInitializer.updatePrivacyShow(app, true, true)
        MapsInitializer.updatePrivacyAgree(app, true)
    }

    // ==================== 高德地图 ====================

    var textureMapView: TextureMapView? = null
    var aMap: AMap? = null
    /**
     * Holds the listener AMap passes to activate and is cleared on deactivate, so it is non-null
     * only while AMap location is active.
     */
    var mListener: com.amap.api.maps.LocationSource.OnLocationChangedListener? = null

    // ==================== 谷歌地图 ====================

    var gMapView: MapView? = null
    var googleMap: GoogleMap? = null
    /**
     * Same contract as mListener for the Google location source: set in activate, cleared in
     * deactivate.
     */
    var mGMapListener: LocationSource.OnLocationChangedListener? = null

    // ==================== 抽象回调 ====================

    /**
     * 高德地图定位激活时调用（在 mapReady 置为 true 之前）.
     */
    abstract fun onLocationActivated()

    /**
     * 谷歌地图就绪且有定位权限时调用（在 mapReady 置为 true 之前）.
     */
    abstract fun onGoogleMapActivated()

    /**
     * 高德地图定位停用时调用.
     */
    abstract fun onLocationDeactivated()

    // ==================== 高德地图公共方法 ====================

    /**
     * 初始化高德地图.
     *
     * @param view TextureMapView 实例
     * @param savedInstanceState Activity 的 savedInstanceState
     */
    fun initAMap(view: TextureMapView?, savedInstanceState: Bundle?) {
        // Kept across repeated calls so one MapHelper serves the view model's whole life.
        if (mapHelper == null) {
            mapHelper = MapHelper()
        }
        this.textureMapView = view
        view?.onCreate(savedInstanceState)
        // aMap is read from the view only once, and the aMap!! below needs it non-null, so the
        // first call must pass a non-null view.
        if (aMap == null) {
            aMap = textureMapView?.map
        }
        mapHelper?.initMap(aMap!!, object : com.amap.api.maps.LocationSource {
            override fun activate(listener: com.amap.api.maps.LocationSource.OnLocationChangedListener) {
                mListener = listener
                // The subclass hook runs before mapReady is set, and startMapLocation comes last
                // because it returns early while mapReady is false.
                onLocationActivated()
                mapReady = true
                startMapLocation()
            }

            override fun deactivate() {
                mListener = null
                onLocationDeactivated()
            }
        })
    }

    /**
     * 启动地图定位，仅在 mapReady && isGpsEnabled 时生效.
     */
    fun startMapLocation() {
        if (!mapReady) return
        // Nothing starts while GPS is off; the next onResume calls this again.
        if (app.isGpsEnabled()) {
            mapHelper?.startTracking()
            gMapModel?.startLocation(app)
        }
    }

    /**
     * 停止地图定位，仅在 mapReady 时生效.
     */
    fun stopMapLocation() {
        if (!mapReady) return
        // Both providers are stopped; one that was never created is skipped by the null-safe
        // calls.
        mapHelper?.stopTracking()
        gMapModel?.stopLocation()
    }

    // ==================== 谷歌地图公共方法 ====================

    /**
     * 初始化谷歌地图.
     *
     * @param activity 当前 Activity（用于 GooglePlayServices 错误弹窗）
     * @param view MapView 实例
     * @param savedInstanceState Activity 的 savedInstanceState
     */
    fun initGoogleMap(activity: Activity, view: MapView, savedInstanceState: Bundle?) {
        if (gMapModel == null) {
            gMapModel = GMapModel()
        }
        this.gMapView = view
        view.onCreate(savedInstanceState)
        try {
            com.google.android.gms.maps.MapsInitializer.initialize(app)
        } catch (e: Exception) {
            // 初始化失败时忽略
        }
        // On any result other than SUCCESS, only the error dialog is shown and getMapAsync is
        // never called, so the Google map never becomes ready.
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app)
        if (result != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, result, 0)?.show()
        } else {
            view.getMapAsync { googleMap ->
                this@BaseMapViewModel.googleMap = googleMap
                // Without location permission the map is still kept for takeScreenshot, but
                // mapReady stays false and location is never started from here.
                if (!app.hasLocationPermission()) return@getMapAsync
                gMapModel?.setupMap(googleMap, object : LocationSource {
                    override fun activate(listener: LocationSource.OnLocationChangedListener) {
                        mGMapListener = listener
                    }

                    override fun deactivate() {
                        mGMapListener = null
                    }
                })
                // Same order as the AMap path: hook, then mapReady, then start.
                onGoogleMapActivated()
                mapReady = true
                startMapLocation()
            }
        }
    }

    /**
     * 截取地图快照，同时处理谷歌和高德地图.
     *
     * @param callback 截图完成回调
     */
    fun takeScreenshot(callback: (Bitmap?) -> Unit) {
        // Each created map answers on its own, so with both maps the callback runs twice, and with
        // neither it never runs.
        googleMap?.snapshot { callback(it) }
        aMap?.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) = callback(bitmap)
            // Only the single-argument overload passes the bitmap on; the overload with a status
            // is ignored.
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) = Unit
        })
    }

    // ==================== 生命周期（公共地图逻辑）====================

    override fun onPause() {
        super.onPause()
        if (mapActive) {
            textureMapView?.onPause()
            gMapView?.onPause()
            stopMapLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mapActive) {
            textureMapView?.onResume()
            gMapView?.onResume()
            startMapLocation()
        }
    }

    /**
     * Only the Google MapView gets onStart and onStop; the TextureMapView gets pause, resume and
     * destroy.
     */
    override fun onStart() {
        super.onStart()
        if (mapActive) {
            gMapView?.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mapActive) {
            gMapView?.onStop()
        }
    }

    override fun onDestroy() {
        // Location stops before the views are destroyed, whatever mapActive is.
        stopMapLocation()
        textureMapView?.onDestroy()
        try {
            // An exception from the Google view's destroy is logged, so super.onDestroy still
            // runs.
            gMapView?.onDestroy()
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        super.onDestroy()
    }
}
