/*
 * Links the workout screen to a SportService that is both started and bound, and passes its data
 * on to LiveData and to two maps (AMap and Google Maps). When the service connects, the view model
 * shows the service's current totals, last location and route at once. It then registers listeners
 * so that later updates take the same path. Stats are formatted for the user's unit setting.
 * Stopping gets the finished record from the service, uploads it unless in guest mode, saves it
 * locally and hands it to a callback; a failure still ends in a local save. sportService stays
 * null until the connection callback runs, so every service action before then does nothing.
 */
package com.valrevo.sport.execute

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder

import androidx.lifecycle.MutableLiveData

import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.skg.watchV9.R
import com.valrevo.bean.LatLngPoint
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.SportService
import com.valrevo.sport.bean.TempSportData
import com.valrevo.user.UserModel

import app.date.DateUtils
import app.ext.format2
import app.ext.showToast
import app.gps.UnitConverter
import app.network.ApiService
import app.chart.PermissionUtils
import app.user.session.UserSession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlin.math.min

class SportExecuteViewModel @Inject constructor(application: Application, model: BaseModel, val userModel: UserModel) :
    BaseMapViewModel<BaseModel>(application, model) {

    /**
     * Set by bindSportService and used in three places: unbinding in onDestroy, rebinding in
     * startLastSport, and the top-activity check in targetListener.
     */
    private var context: Context? = null

    fun bindSportService(context: Context) {
        this.context = context
        val intent = Intent(context, SportService::class.java)
        // Started, not only bound, so that onStartCommand puts it in the foreground.
        androidx.core.content.ContextCompat.startForegroundService(context, intent)
        // BIND_AUTO_CREATE creates the service if needed, but onServiceConnected runs later and
        // asynchronously, so sportService is still null when this returns.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Null before connection and after onServiceDisconnected; the public methods all use ?. on it,
     * so calls made in those windows are dropped silently.
     */
    private var sportService: SportService? = null

    // 运动状态数据
    val sportDurationLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val sportDistanceLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val sportPaceLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val sportCalorieLiveData: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val gpsAccuracyLiveData by lazy { SingleLiveEvent<Int>() }
    /**
     * Unlike the SingleLiveEvent fields, this is a plain MutableLiveData, so a new observer
     * receives the last posted target pair.
     */
    val targetReachedLiveData by lazy { MutableLiveData<Pair<Int, Int>>() }

    /**
     * Null means no fix has arrived yet; onLocationChanged uses that to centre the Google map only
     * on the first fix.
     */
    private var lastLocation: Location? = null

    // 服务连接
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Assumes the binder came from SportService; any other binder type throws
            // ClassCastException here.
            val binder = service as SportService.SportBinder
            sportService = binder.getService()

            // Shows the service's current totals at once, so a screen that rebinds mid-workout
            // does not wait for the next tick; missing values show as zero.
            updateSportStats(
                sportService?.duration ?: 0L,
                sportService?.distance ?: 0L,
                sportService?.calories ?: 0.0,
                sportService?.pace ?: 0L
            )

            val lastBestLocation = sportService?.lastLocation
            if (lastBestLocation != null) {
                lastLocation = lastBestLocation
                updateCurrentLocation()
            }

            // Redraws the whole route on both maps; each draw method returns early if its map is
            // not ready.
            drawAMapRoute(sportService?.routePoints)
            drawGoogleRoute(sportService?.routePoints)

            // 设置监听器
            sportService?.addSportListener(sportListener)
            // Registered after the initial display above, so live updates arrive only once the
            // screen shows the current state.
            sportService?.addTargetListener(targetListener)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            sportService?.apply {
                removeSportListener(sportListener)
                removeTargetListener(targetListener)
            }
            sportService = null
        }
    }

    private val targetListener = object : SportService.TargetListener {
        override fun onTargetReached(target: Int, current: Int) {
            // Posts only while the bound context is the top activity, so a target reached while
            // the screen is in the background is dropped, not queued.
            if (ActivityUtils.getTopActivity() == context) {
                targetReachedLiveData.postValue(Pair(target, current))
            }
        }
    }

    // 运动监听器
    private val sportListener = object : SportService.SportListener {
        override fun onSportStatsUpdated(duration: Long, distance: Long, calories: Double, pace: Long) {
            updateSportStats(duration, distance, calories, pace)
        }

        override fun onGpsAccuracy(accuracy: Int) {
            gpsAccuracyLiveData.postValue(accuracy)
        }

        override fun onRoutePointsUpdated(points: List<LatLngPoint>) {
            drawAMapRoute(points)
            drawGoogleRoute(points)
        }

        override fun onLocationChanged(location: Location?) {
            if (location == null) {
                return
            }
            // Every non-null fix goes to the AMap location listener, while the Google map below is
            // moved only on the first one.
            mListener?.onLocationChanged(location)

            // First fix only: a copy of the location (named locationWGS84) gets coordinates from
            // gcj02Offset before it goes to the Google map; later fixes only update lastLocation.
            if (lastLocation == null) {
                val locationWGS84 = Location(location)
                val coord = geo.CoordinateTransform.gcj02Offset(location.latitude, location.longitude)
                locationWGS84.latitude = coord[0]
                locationWGS84.longitude = coord[1]
                mGMapListener?.onLocationChanged(locationWGS84)
                gMapModel?.moveToLocation(googleMap, locationWGS84)
            }
            lastLocation = location
        }

    }


    private fun updateSportStats(duration: Long, distance: Long, calories: Double, pace: Long) {
        // 格式化时间
        val durationText = DateUtils.formatDuration(duration)
        sportDurationLiveData.postValue(durationText)

        val loginEntity = UserSession.getLoginResult()
        // Without a login result the distance unit falls back to the region flag, as its label does.
        val unit = loginEntity?.unit ?: PermissionUtils.getRegionFeatureFlag()

        // 按单位换算距离
        val distanceKm = UnitConverter.toMiles(distance, unit)
        sportDistanceLiveData.postValue("%.2f".format2(distanceKm))


        sportCalorieLiveData.postValue("%.2f".format2(calories))

        // 格式化配速
        val displayPace: Long = if ((UserSession.getLoginResult()?.unit
                ?: PermissionUtils.getRegionFeatureFlag()) != 0
        ) {
            UnitConverter.calculatePace(duration, distance).toLong()
        } else {
            min(pace, 5999L)
        }


        sportPaceLiveData.postValue(DateUtils.formatMinuteSecond(displayPace))
    }

    /**
     * Example: a bound service at distance 150 calls onStopLess and keeps the workout going, while
     * 250 goes on to stopSport(false); with no service it falls through to stopSport, which then
     * does nothing.
     */
    fun confirmStopSport(onSuccess: (DBSportRecordBean) -> Unit, onStopLess: () -> Unit) {
        sportService?.let {
            // 距离太短时弹窗提示
            if (it.distance < 200L) {
                onStopLess()
                return
            }
        }

        stopSport(false, onSuccess)

    }

    fun stopSport(discard: Boolean, onCallback: (DBSportRecordBean) -> Unit) {
        // The service finishes the workout and returns the record through this listener; with
        // discard set, the record is neither uploaded, saved nor passed to onCallback.
        sportService?.stopSport(object : SportService.SportStopListener {
            override fun onSportStopped(sportRecordBean: DBSportRecordBean) {
                if (discard) {
                    return
                }

                launch(
                    true,
                    {
                        // 保存运动数据
                        if (!userModel.isGuestMode()) {
                            // 创建 Meta 实例
                            val meta = SportRecordBody.Meta().apply {
                                this.device_id = sportRecordBean.device_id
                            }
                            // 创建 Record 实例
                            val record = SportRecordBody().apply {
                                this.meta = meta
                                this.records = mutableListOf(sportRecordBean)
                            }

                            val sportRecordBodyList = mutableListOf(record)

                            // 调用 API 保存运动记录
                            val responseData = apiService.saveSportRecord(sportRecordBodyList)

                            if (responseData.isSuccess()) {
                                // Set before the local insert so the stored row records the
                                // successful upload; an unsuccessful response leaves the tag as it
                                // was.
                                sportRecordBean.updateTag = 1
                            }
                        }

                        // 本地保存
                        val saveId = saveSportRecord(sportRecordBean)
                        // The id is taken only when the insert returns a positive value; otherwise
                        // the record keeps its existing id.
                        if (saveId > 0) {
                            sportRecordBean.id = saveId
                        }
                        onCallback(sportRecordBean)
                    },
                    {
                        // Network exceptions get a generic message; any other exception shows its
                        // own message, or the generic one if it has none.
                        if (it is UnknownHostException || it is SocketException || it is SocketTimeoutException) {
                            app.showToast(R.string.please_check_network_connection)
                        } else {
                            app.showToast(it.message ?: app.getString(R.string.please_check_network_connection))
                        }

                        // Any exception from the block, whether from the upload or the insert,
                        // still ends in a local save and the callback, so the workout is kept
                        // either way.
                        launch(false) {
                        val saveId = saveSportRecord(sportRecordBean)
                        if (saveId > 0) {
                            sportRecordBean.id = saveId
                        }
                        onCallback(sportRecordBean)
                        }
                    }
                )


            }
        })
    }

    /**
     * Only unregisters the lock-screen receiver; recording goes on, and pauseSportRecording is
     * what pauses it.
     */
    fun pauseSport() {
        sportService?.unregisterLockScreenReceiver()
    }

    fun pauseSportRecording() {
        sportService?.pauseSport()
    }

    fun resumeSport() {
        sportService?.registerLockScreenReceiver()
    }

    /**
     * Starts the workout in the service with this target; with no service bound, nothing starts.
     */
    fun setSportTarget(target: Int) {
        sportService?.startSport(target)
    }

    fun startLastSport(tempSportData: TempSportData) {
        // 启动协程来处理异步操作
        launch(false) {
            // 在后台线程中等待服务绑定
            val service = withContext(Dispatchers.IO) {
                // The loop checks up to three times with 100 ms between checks (attempts 3, 2, 1),
                // so it waits at most about 300 ms before trying to rebind.
                var attempts = 3
                // 等待服务绑定
                while (sportService == null && attempts-- > 0) {
                    delay(100) // 每100ms检查一次
                }

                // 如果服务仍未绑定，尝试重新绑定
                if (sportService == null && context != null) {
                    // Rebinding also calls startForegroundService again. If the service is still
                    // null after the extra 100 ms, restoreSport is skipped and the saved data is
                    // not restored.
                    bindSportService(context!!)
                    delay(100) // 给绑定过程一些时间
                }

                sportService
            }

            // 恢复运动状态
            service?.restoreSport(tempSportData)
        }
    }

    fun updateCurrentLocation() {
        // AMap gets lastLocation even when it is null; only the Google map step below needs a fix.
        mapHelper?.moveToLocation(aMap, lastLocation)

        if (lastLocation == null) {
            return
        }
        val locationWGS84 = Location(lastLocation)
        val coord = geo.CoordinateTransform.gcj02Offset(locationWGS84.latitude, locationWGS84.longitude)
        locationWGS84.latitude = coord[0]
        locationWGS84.longitude = coord[1]
        mGMapListener?.onLocationChanged(locationWGS84)
        gMapModel?.moveToLocation(googleMap, locationWGS84)
    }

    override fun onGoogleMapActivated() {
    }

    override fun onLocationActivated() {
    }

    override fun onLocationDeactivated() {
        // 不需要操作
    }

    override fun onDestroy() {
        // Listeners are removed here because onServiceDisconnected is not called when the client
        // unbinds itself.
        sportService?.removeSportListener(sportListener)
        sportService?.removeTargetListener(targetListener)
        // 解绑服务
        context?.unbindService(serviceConnection)
        textureMapView?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        textureMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        textureMapView?.onResume()
    }

    /**
     * Runs the insert on the IO dispatcher and returns the dao's Long, which callers accept as the
     * new id only if it is above zero.
     */
    private suspend fun saveSportRecord(sportRecord: DBSportRecordBean): Long {
        return withContext(Dispatchers.IO) {
            sportRecordDao.insert(sportRecord)
        }
    }

    /**
     * Lazy, so the database is created on the first save rather than when the view model is built.
     */
    private val sportRecordDao by lazy {
        model.createDatabase(AppDatabase::class.java).sportRecordDao
    }

    private val apiService by lazy {
        model.createService(ApiService::class.java)
    }

    /**
     * Requires aMap to be set whenever textureMapView is, since it is dereferenced with !!.
     */
    fun drawAMapRoute(points: List<LatLngPoint>?) {

        if (textureMapView == null) {
            return
        }
        // An unmeasured view (width 0) falls back to the dp_350 size. For example, a width of 1080
        // with dp_70 resolving to 210 px gives drawPath 870.
        val screenWidth = if (textureMapView?.width ?: 0 > 0) {
            textureMapView?.width ?: 0
        } else app.getResources().getDimensionPixelOffset(R.dimen.dp_350)
        val screenHeight = if (textureMapView?.width ?: 0 > 0) {
            textureMapView?.height ?: 0
        } else app.getResources().getDimensionPixelOffset(R.dimen.dp_350)
        // 获取dp值
        val padding = app.getResources().getDimensionPixelOffset(R.dimen.dp_70)

        val aMapPoints = mutableListOf<LatLng>()
        points?.forEach {
            aMapPoints.add(it.latLng)
        }

        // The view size minus padding sets the area in which drawPath fits the route.
        mapHelper?.drawPath(
            app,
            aMap!!,
            screenWidth - padding,
            screenHeight - padding,
            aMapPoints
        )
    }

    /**
     * Coordinates are copied into Google LatLng unchanged, with no gcj02Offset as on the location
     * path; nothing is drawn without googleMap.
     */
    fun drawGoogleRoute(points: List<LatLngPoint>?) {

        val map = googleMap ?: return
        val screenWidth = if (gMapView?.width ?: 0 > 0) {
            gMapView?.width ?: 0
        } else app.getResources().getDimensionPixelOffset(R.dimen.dp_350)
        val screenHeight = if (gMapView?.width ?: 0 > 0) {
            gMapView?.height ?: 0
        } else app.getResources().getDimensionPixelOffset(R.dimen.dp_350)
        // 获取dp值
        val padding = app.getResources().getDimensionPixelOffset(R.dimen.dp_70)

        val googlePoints = mutableListOf<com.google.android.gms.maps.model.LatLng>()
        points?.forEach {
            googlePoints.add(
                com.google.android.gms.maps.model.LatLng(
                    it.latLng.latitude,
                    it.latLng.longitude
                )
            )
        }

        gMapModel?.drawPath(
            app,
            map,
            screenWidth - padding,
            screenHeight - padding,
            googlePoints
        )
    }


}
