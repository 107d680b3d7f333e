/*
 * Runs a workout in the background as a bound and started service. While the status is START, it
 * turns location fixes into a GPS track, a distance in metres, calories and an average pace. A
 * main-looper Handler ticks once per second to advance the clock, check the time and calorie
 * targets, and store a restorable snapshot in SPUtils. Callers bind through SportBinder and
 * register listeners, then drive startSport, pauseSport, restoreSport and finally stopSport, which
 * hands a filled DBSportRecordBean to the caller and resets the counters. A WakeLock and a
 * foreground notification keep it running while the screen is off.
 */
package com.valrevo.sport

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat
import org.greenrobot.eventbus.EventBus
import app.chart.PermissionUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.amap.GMapModel
import com.valrevo.bean.LatLngPoint
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.TempSportData
import com.valrevo.sport.execute.SportExecuteActivity
import app.date.MathUtils
import geo.CoordinateTransform
import app.gps.NotificationHelper
import app.log.AppLog
import app.map.MapHelper
import ui.result.BundleResult
import app.user.session.UserSession

/**
 * 运动后台服务 —— 后台定位、计时并保存运动数据
 *
 * 功能：
 * - 持有地图定位实例，后台保持 GPS 监听
 * - 运动计时（每秒回调）
 * - 运动数据持久化（距离、时长、GPS 轨迹等）
 * - WakeLock 保持 CPU 运行
 * - 前台通知保活
 */
class SportService: Service(), AMapLocationListener, GMapModel.OnLocationListener,
    GMapModel.OnGpsStatusListener {
    //region 变量
    private var aMapModel: GMapModel? = null
    /**
     * Only one of aMapModel and googleModel is created in onCreate, chosen by
     * PermissionUtils.isChinaRegionEnabled; the other stays null, so every call goes through ?.
     * and does nothing for the missing one.
     */
    private var googleModel: MapHelper? = null
    /**
     * Latest fix from either location callback, updated even when no workout is recording.
     */
    var lastLocation: Location? = null
        private set
    /**
     * Running index stamped on each new LatLngPoint; it is set back to 0 only in stopSport.
     */
    private var pointCount:Int=0
    /**
     * Metres: it is divided by 1000.0 wherever kilometres are needed, and it is recomputed from
     * the whole track on each accepted fix rather than added to.
     */
    var distance: Long = 0
        private set
    /**
     * Seconds per kilometre, recomputed by calcAvgPace on every tick; it stays 0 while distance is
     * 0.
     */
    var avgPace:Long=0
        private set
    var calories = 0.0
        private set
    /**
     * Elapsed seconds, one per run of updateRunnable; time spent paused is not counted because the
     * runnable is removed.
     */
    var seconds = 0L
        private set
    /**
     * Created in resetSportData; stopSport builds a record only when this is non-null.
     */
    private var sportRecord: DBSportRecordBean? = null
    private var sportType: Int = 0
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Each target flag is armed by startSport or restoreSport and cleared once its target fires,
     * so each target alerts at most once per start or resume.
     */
    private var timeTargetActive = false
    private var calorieTargetActive = false
    private var tempData: TempSportData? = null
    private var vibrator: Vibrator?=null
    private lateinit var lm: LocationManager
    /**
     * Minutes, read per sport type in loadSportTargets; a value of 0 disables the time target.
     */
    private var targetTime = 0
    private var targetCalorie = 0
    private val dataListeners: MutableList<SportListener> = mutableListOf()
    private var status = SportStatus.UNKOWN
    /**
     * Replaced wholesale by restoreSport, so the routePoints getter reads the field rather than
     * keeping the old list.
     */
    var gpsPoints = mutableListOf<LatLngPoint>()
        private set
    val routePoints: List<LatLngPoint> get() = gpsPoints
    val duration get() = seconds
    val pace get() = avgPace
    private val updateInterval = 1000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Maps a kilometre index to the average pace in seconds per km at that point; a LinkedHashMap
     * keeps the splits in insertion order.
     */
    private val paceMap = LinkedHashMap<Int, Int>()
    /**
     * For Vibrator patterns the values alternate wait and vibrate durations in ms, starting with a
     * wait; the -1 passed with it means the pattern plays once.
     */
    private val vibratePattern = longArrayOf(200, 300, 100, 200)
    private val targetListeners: MutableList<TargetListener> = mutableListOf()
    enum class SportStatus {
        START, PAUSE, STOP, UNKOWN
    }
    /**
     * Both targets report through this one callback, passing both configured values whichever
     * target fired.
     */
    interface TargetListener{
        fun onTargetReached(time: Int, calorie: Int)
    }
    /**
     * 运动状态监听 —— 接收运动数据更新
     */
    interface SportListener {

        /**
         * Fired once per second from updateRunnable; duration is in seconds, distance in metres
         * and pace in seconds per km.
         */
        fun onSportStatsUpdated(duration: Long, distance: Long, calories: Double, pace: Long)

        /**
         * Receives -1 when location is switched off, 0 when at most one satellite has signal, and
         * 1 otherwise.
         */
        fun onGpsAccuracy(accuracy: Int)

        /**
         * Receives the live gpsPoints list itself, so later fixes will change what the listener
         * holds.
         */
        fun onRoutePointsUpdated(points: List<LatLngPoint>)

        /**
         * Fired for every fix, whether or not a workout is running.
         */
        fun onLocationChanged(location: Location?)

    }
    /**
     * Returned from onBind so that bound clients can call the public methods directly.
     */
    class SportBinder(private val service: SportService) : Binder() {
        fun getService() = service
    }
    private val updateRunnable = object: java.lang.Runnable {

        // Runs on the main looper and reposts itself at the end, so it repeats every
        // updateInterval until removeCallbacks is called in pause, stop or destroy.
        override fun run() {
            seconds++
            avgPace = calcAvgPace(distance)
            // 每秒通知监听者
            for (listener in dataListeners) {
                listener.onSportStatsUpdated(seconds, distance, calories, avgPace.toLong())
            }

            if (timeTargetActive) {
                if (targetTime > 0) {
                    // This is an exact match, e.g. targetTime 30 fires only on the tick where
                    // seconds reaches 1800.
                    if (targetTime * 60L == seconds) {
                        timeTargetActive = false
                        vibrator?.vibrate(vibratePattern, -1)
                        for (l in targetListeners) {
                            l.onTargetReached(targetTime, targetCalorie)
                        }
                    }
                }
            }

            if (calorieTargetActive) {
                if (targetCalorie > 0) {
                    // Unlike the time target, this uses >=, so it fires on the first tick at or
                    // past the goal, e.g. 150.3 calories against a target of 150.
                    if (calories >= targetCalorie) {
                        calorieTargetActive = false
                        vibrator?.vibrate(vibratePattern, -1)
                        for (l in targetListeners) {
                            l.onTargetReached(targetTime, targetCalorie)
                        }
                    }
                }
            }

            // The snapshot is taken before rescheduling, so a restore can resume from the last
            // completed second.
            saveTempSportData()
            handler.postDelayed(this, updateInterval)
        }
    }
    /**
     * Listens for location providers being turned on or off; it only reports the off case, as
     * accuracy -1.
     */
    private val gpsReceiver: BroadcastReceiver = object: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val gps = LocationManagerCompat.isLocationEnabled(
                    lm
                )
                println("gps enabled? $gps")
                if (!gps) {

                    for (l in dataListeners) {
                        l.onGpsAccuracy(-1)
                    }

                }
            }
        }
    }

    private val gnssCallback = object: GnssStatusCompat.Callback() {

        override fun onSatelliteStatusChanged(status: GnssStatusCompat) {
            val it = status
            // 统计有信号的卫星数
            val values = (0 until it.getSatelliteCount()).mapTo(ArrayList<Int>(10)) {
                    value -> if (0.0f < it.getCn0DbHz(value)) 1 else 0 }.sum()
            // For example, 3 satellites with signal give state 1, while 0 or 1 satellite gives
            // state 0.
            val state = if(values<=1) 0 else 1
            AppLog.debug("gps state=$state, ${values.toString()}")
            for (v in dataListeners) {
                v.onGpsAccuracy(state)
            }


        }
    }

    //endregion

    override fun onBind(intent: Intent): IBinder {
        // A new binder is created for each bind, but each one wraps this same service instance.
        return SportBinder(this)
    }
    override fun onCreate() {
        super.onCreate()
        // Location
        if (PermissionUtils.isChinaRegionEnabled()) {
            googleModel = MapHelper()
            googleModel?.ensureLocationClient(this@SportService, this)
        }else{
            aMapModel = GMapModel()
            aMapModel?.setOnLocationListener(this@SportService)
            aMapModel?.setOnGpsStatusListener(this@SportService)
            // 初始化模型
            aMapModel?.init(this@SportService)
        }
        // 初始化 WakeLock
        acquireWakeLock()
        // Vibrator is fetched here once and used later only for target alerts.
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // This must run in onCreate because it assigns lm, a lateinit field that
        // unregisterGpsListeners reads in onDestroy.
        registerGpsListeners()
    }

    /**
     * Removing updateRunnable stops the per-second ticks, so no listener is called after the lists
     * are cleared.
     */
    override fun onDestroy() {
        releaseWakeLock()
        releaseMapModels()
        handler.removeCallbacks(updateRunnable)
        dataListeners.clear()
        super.onDestroy()
        unregisterGpsListeners()
    }

    @SuppressLint("MissingPermission")
    private fun registerGpsListeners() {
        lm = getSystemService(LocationManager::class.java)
        LocationManagerCompat.registerGnssStatusCallback(
            this.lm,
            gnssCallback,
            this.handler
        )
        val filterGps: IntentFilter = IntentFilter()
        filterGps.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(gpsReceiver, filterGps)
    }

    /**
     * Location callback wired to the GMapModel instance; its coordinates are passed through
     * CoordinateTransform.transformInverse before being stored.
     */
    override fun onLocationChanged(aMapLocation: com.amap.api.location.AMapLocation?) {
        AppLog.debug("高德定位回调：" + aMapLocation?.latitude + "," + aMapLocation?.longitude
                + " | " + aMapLocation?.speed)
        if (aMapLocation != null) {
            lastLocation = aMapLocation
            
            // 通知位置变化
            for (listener in dataListeners) {
                listener.onLocationChanged(aMapLocation)
            }
            
            // A point is recorded only while running and with non-zero coordinates; the first
            // point is always taken, and later ones only when speed is above 0.029.
            if (status == SportStatus.START &&
                aMapLocation.latitude != 0.0 && aMapLocation.longitude != 0.0 &&
                (gpsPoints.isEmpty() || aMapLocation.speed > 0.029)
            ) {

                var latLonPoint = aMapLocation
                var latLng = CoordinateTransform.transformInverse(latLonPoint.latitude, latLonPoint.longitude);
                gpsPoints.add(
                    LatLngPoint(
                        pointCount++,
                        LatLng(latLng[0], latLng[1])
                    )
                )
                val latLngs = ArrayList<LatLng>()
                gpsPoints.forEach {
                    latLngs.add(it.latLng)
                }
                // 计算距离和卡路里
                distance =googleModel?.calculateDistance(latLngs)?: 0L
                // The weight comes from the logged-in user, falling back to "60" when there is
                // none.
                calories = MathUtils.scale(
                    distance / 1000.0,
                    (UserSession.getLoginResult()?.weight ?: "60").toDouble()
                )
                for (listener in dataListeners) {
                    listener.onRoutePointsUpdated(gpsPoints)
                }

            }
        } else {
            AppLog.error("location Error, ErrCode:" + null + ", errInfo:" + null)
        }
    }

    /**
     * Location callback wired to MapHelper; coordinates are stored as received, with the same
     * filter as the other callback.
     */
    override fun onMapLocationChanged(location: Location) {
        AppLog.debug("谷歌定位回调：${location?.latitude},${location?.longitude} | ${location?.speed}")
        if (location != null) {
            lastLocation = location

            // 通知位置变化
            for (listener in dataListeners) {
                listener.onLocationChanged(location)
            }

            if (status == SportStatus.START &&
                location.latitude != 0.0 && location.longitude != 0.0 &&
                (gpsPoints.isEmpty() || location.speed > 0.029)
            ) {

                gpsPoints.add(
                    LatLngPoint(
                        pointCount++,
                        LatLng(location.latitude, location.longitude)
                    )
                )
                val latLngs = ArrayList<com.google.android.gms.maps.model.LatLng>()
                gpsPoints.forEach {
                    latLngs.add(com.google.android.gms.maps.model.LatLng(it.latLng.latitude, it.latLng.longitude))
                }
                // 计算距离和卡路里
                distance =aMapModel?.calculateDistance(latLngs)?: 0L
                calories = MathUtils.scale(
                    distance / 1000.0,
                    (UserSession.getLoginResult()?.weight ?: "60").toDouble()
                )
                for (listener in dataListeners) {
                    listener.onRoutePointsUpdated(gpsPoints)
                }

            }
        }
    }

    /**
     * The GPS status is taken from gnssCallback instead, so this callback does nothing.
     */
    override fun onGpsStatusChanged(value: Int) {
    }

    private fun startForegroundNotification() {
        val notification: Notification = NotificationHelper
            .buildNotification(
                this,
                0,
                R.string.app_name,
                R.string.mobile_sports_service_running
            ).build()
        // startForeground is called on every onStartCommand; reusing id 10000 updates the same
        // notification.
        startForeground(10000, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }



    /** 注册数据监听 */
    fun addSportListener(listener: SportListener) {
        // Duplicate registrations are ignored, so a listener is called at most once per event.
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener)
        }
    }
    /** 注册目标监听 */
    fun addTargetListener(listener: TargetListener) {
        if (!targetListeners.contains(listener)) {
            targetListeners.add(listener)
        }
    }

    /** 移除数据监听 */
    fun removeSportListener(listener: SportListener) {
        if(dataListeners.contains(listener)){
            dataListeners.remove(listener)
        }
    }
    /** 移除目标监听 */
    fun removeTargetListener(listener: TargetListener) {
        if(targetListeners.contains(listener)){
            targetListeners.remove(listener)
        }
    }


    /**
     * Coming from PAUSE keeps the accumulated data; from any other status the counters and record
     * are rebuilt first.
     */
    fun startSport(aType: Int) {
        // 设置运动类型
        sportType = aType
        // 重置数据
        if(status != SportStatus.PAUSE) {
            resetSportData()
        }

        timeTargetActive= (true)
        calorieTargetActive = (true)
        // 开启 GPS 监听
        this@SportService.status =(SportStatus.START)
        startMapModels()
        // 开始计时
        handler.post(this@SportService.updateRunnable)

    }

    /**
     * Stops both the location updates and the clock, while keeping the data for a later
     * startSport.
     */
    fun pauseSport() {
        this@SportService.status = SportStatus.PAUSE
        timeTargetActive= false
        calorieTargetActive = false
        stopMapModels()
        handler.removeCallbacks(this@SportService.updateRunnable)

    }
    private fun startMapModels() {
        aMapModel?.startLocation(this@SportService)
        googleModel?.startTracking()

    }
    private fun stopMapModels() {
        aMapModel?.stopLocation()
        googleModel?.stopTracking()
    }
    /**
     * Called only from onDestroy; stopSport and pauseSport just stop location updates.
     */
    private fun releaseMapModels() {
        googleModel?.destroy()
        aMapModel?.removeGpsStatusUpdates()

    }
    /**
     * Ends the workout: it stops ticking and location, fills the record, passes it to the
     * listener, clears state and stops the service.
     */
    fun stopSport(sportStopListener: SportStopListener) {
        this@SportService.status = SportStatus.STOP
        handler.removeCallbacks(this@SportService.updateRunnable)
        stopMapModels()
        sportRecord?.let { record ->
            record.setTime()
            record.distance = distance
            record.duration = seconds
            val kilometers = distance / 1000.0
            val loginResultDataEnty = UserSession.getLoginResult()
            val userweight = loginResultDataEnty?.weight ?: "60"
            record.calories = MathUtils.scale(
                kilometers,
                userweight.toDouble()
            ).toFloat()
            //平均配速
            avgPace = calcAvgPace(distance)
            // Adds a final split for a partial kilometre, e.g. 2.4 km is stored under key 3;
            // exactly 3.0 km adds nothing because key 3 was already set by calcAvgPace.
            if (kilometers != 0.0) {
                if (kilometers % 1.0 != 0.0) {
                    //非整公里时向上取整作为 key
                    val intValue = Math.ceil(kilometers).toInt()
                    paceMap.put(intValue, avgPace.toInt())
                }
            }
            record.avg_pace_secs = avgPace.toInt()
            val gpsEntity = GpsEntity()
            gpsEntity.gps = ArrayList()
            for (latLonPoint in gpsPoints) {
                gpsEntity.gps!!.add(
                    GpsEntity.GpsLatLng(
                        latLonPoint.latLng.latitude, latLonPoint.latLng.longitude, 0
                    )
                )
            }
            // The track is stored on the record as a JSON string made with the shared Gson.
            record.gps = PermissionUtils.gson.toJson(gpsEntity)
            // A copy: paceMap itself is cleared below, while the record is still being saved.
            record.paceMap = LinkedHashMap(paceMap)
            // Removing the snapshot means that no restore will bring back this finished workout.
            SPUtils.getInstance().remove("temp_sport_data")
            sportStopListener.onSportStopped(record)
        }
        this@SportService.timeTargetActive = (false)
        this@SportService.calorieTargetActive = (false)
        //重置数据
        this@SportService.seconds = (0)
        this@SportService.pointCount = 0
        gpsPoints.clear()
        paceMap.clear()
        tempData = null
        // The stop is announced on the default EventBus as a BundleResult with code 4 and no
        // payload.
        EventBus.getDefault().post(
            BundleResult(
                4,
                null
            )
        )
        // Started as well as bound: the finished workout lets the service end once unbound.
        stopSelf()

    }

    /**
     * 重置运动数据
     */
    private fun resetSportData() {
        // The seconds counter is not cleared here; stopSport sets it to 0, and restoreSport
        // overwrites it right after calling this.
        distance = 0L
        calories = 0.0
        avgPace = 0L
        sportRecord = DBSportRecordBean()
        sportRecord!!.userId = (UserSession.getUserId())
        sportRecord!!.device_id = (0L)
        sportRecord!!.type = (this@SportService.sportType)
        // Created once per workout; saveTempSportData refreshes its fields on every tick.
        tempData = TempSportData(
            this@SportService.sportType,
            this@SportService.seconds,
            this@SportService.distance,
            this@SportService.gpsPoints
        )
        loadSportTargets()
    }

    /**
     * 加载目标
     */
    private fun loadSportTargets() {
        // Targets are stored per sport type, e.g. the key "sport_target_time_2" for type 2, and
        // default to 0, meaning off.
        this@SportService.targetTime =
            SPUtils.getInstance().getInt("sport_target_time_" + this@SportService.sportType, 0)
        this@SportService.targetCalorie = (SPUtils.getInstance()
            .getInt("sport_target_calorie_" + this@SportService.sportType, 0))
    }

    /** 保存临时运动数据 */
    private fun saveTempSportData() {
        // Does nothing when tempData is null, which is the case before the first reset and after
        // stopSport.
        tempData?.let {
            it.sportType=sportType
            it.seconds=(seconds)
            it.distance = distance
            it.gps = gpsPoints
            val content = PermissionUtils.gson.toJson(it)
            SPUtils.getInstance().put("temp_sport_data", content)
        }
    }

    /** 计算平均配速 */
    private fun calcAvgPace(aLong: Long): Long {
        //总时长
        val seconds = seconds
        val distance = aLong.toDouble()
        val result = distance / 1000.0
        var avgPace = 0L
        try {
            // This guard avoids dividing by zero: e.g. 600 s over 2000 m gives 2.0 km and a pace
            // of 300 s/km.
            if (aLong != 0L) {
                avgPace = (seconds / result).toLong()
            }
        } catch (ignore: Exception) {
        }
        // The first time the distance passes a whole kilometre, the current average pace is
        // stored under that kilometre count as a split.
        if(result.toInt() > 0 && !paceMap.containsKey(result.toInt())){
            paceMap.put(result.toInt(), avgPace.toInt())
        }
        return avgPace
    }

    /**
     * Must be paired with unregisterLockScreenReceiver, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    fun registerLockScreenReceiver() {
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        registerReceiver(this.lockScreenReceiver, filter)
    }
    fun unregisterLockScreenReceiver() {
        unregisterReceiver(this.lockScreenReceiver)
    }
    /**
     * Undoes registerGpsListeners; it relies on lm having been set there.
     */
    private fun unregisterGpsListeners() {
        unregisterReceiver(this.gpsReceiver)
        LocationManagerCompat.unregisterGnssStatusCallback(lm, gnssCallback)
    }

    /**
     * 锁屏广播
     */
    private val lockScreenReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // When the screen turns off, the workout screen is brought up.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == Intent.ACTION_SCREEN_OFF) {
                AppLog.debug("收到锁屏广播")
                showExecuteActivity()

            }
        }
    }

    /**
     * 锁屏时把运动界面带到前台
     */
    private fun showExecuteActivity() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
        val intent = Intent(this, SportExecuteActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(intent)
    }

    /**
     * 获取 WakeLock（PARTIAL_WAKE_LOCK：保持 CPU 运行）
     */
    private fun acquireWakeLock() {
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // These are separate bit flags, so adding them here gives the same value as combining
            // them with or.
            val newWakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK + PowerManager.ON_AFTER_RELEASE,
                SportService::class.java.canonicalName
            )
            wakeLock = newWakeLock
            newWakeLock?.acquire()
        }
    }

    /**
     * 释放 WakeLock
     */
    private fun releaseWakeLock() {
        // The lock is released and cleared only if it is held, so a second call does nothing.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
                wakeLock = null
            }
        }
    }

    /** 恢复运动 */
    fun restoreSport(aData: TempSportData) {
        // Sets the sport type first, because resetSportData uses it for the new record and for
        // loading the targets.
        sportType=aData.sportType
        resetSportData()
        seconds=aData.seconds
        // Adopts the list from the snapshot as the live track, so new fixes are appended to it.
        gpsPoints = aData.gps
        distance = aData.distance
        timeTargetActive=  (true)
        calorieTargetActive = (true)
        status = SportStatus.START
        // 重启 GPS 监听
        startMapModels()
        handler.post(this@SportService.updateRunnable)
    }



    /** 运动停止回调 */
    fun interface SportStopListener {
        /**
         * A single-method interface, so callers can pass a lambda to stopSport.
         */
        fun onSportStopped(sportRecord: DBSportRecordBean)
    }

}
