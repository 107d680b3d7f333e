/*
 * Drives the watch-face market, dial installs, photo faces and firmware updates through their view
 * models, against a local BackendServer and the TG, ZH and MY watch links. start() builds the
 * Retrofit stack the app's DI graph builds and a DataFactory that hands out that Retrofit plus one
 * in-memory Room database per class. It also connects the V9 watch, stores it as the bound device
 * and fetches a guest token, and stop() undoes the connection, the server and the system
 * properties. Results arrive from other threads, so each test starts a job and then polls the
 * paused main looper with idleUntil or settleUntil before asserting.
 */
package com.valrevo.device.dial

import app.device.DeviceSettings
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import app.image.codec.CustomClockDialModel
import com.melrenia.zhbraceletsdk.service.ZhBraceletService
import com.valrevo.device.dial.custom.zh.DialCustomModel
import com.valrevo.device.dial.custom.zh.DialCustomViewModel
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import org.robolectric.Robolectric
import standin.zh.ZhWatch
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chart.PermissionUtils
import com.valrevo.frame.config.AppConfigModule
import app.data.provider.DataFactory
import app.network.ApiService
import app.network2.ConfigModule
import app.network2.NetworkModule
import com.blankj.utilcode.util.Utils
import app.user.session.UserSession
import kotlinx.coroutines.runBlocking
import belvalia.injection.DisplayState
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.database.AppDatabase
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomModel
import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2Model
import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel
import java.io.File
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.classification.DialClassification
import com.valrevo.device.dial.classification.DialClassificationViewModel
import com.valrevo.device.dial.detail.DialDetailModel
import com.valrevo.device.dial.detail.DialDetailViewModel
import com.valrevo.device.dial.detail.DialStatus
import com.valrevo.device.dial.device.DeviceDialModel
import com.valrevo.device.dial.list.AlsaNexModel
import com.valrevo.device.ota.OtaModel
import com.valrevo.device.ota.OtaStatus
import com.valrevo.device.ota.OtaViewModel
import com.valrevo.download.DownloadModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The watch-face and firmware jobs through their view models, against the backend stand-in
 * (dials and firmware of device type V9 under stubs/server/data) and the TG watch stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialAndOtaJobsTest {

    /**
     * Started fresh in start() and closed in stop(), so no test sees another test's server.
     */
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every model in this class is built on this factory, so all of them share its Retrofit and
     * its databases.
     */
    private lateinit var data: DataFactory
    /**
     * The bound V9 device in its connected state, shared by most view models below.
     */
    private lateinit var state: DeviceStateModel

    @Before
    fun start() {
        Utils.init(app) // as the App does
        server = BackendServer(0, Paths.get("stubs/server/data")).start()
        System.setProperty("app.backend", server.url())
        // The firmware test expects 1.0.1 as the reported version, so this value is what the watch
        // reports.
        System.setProperty("talbeto.watch.version", "1.0.1")
        PermissionUtils.updateBaseUrl("86")
        // the network stack as the DI graph builds it, with the app's options (AppConfigModule: converter, token header)
        val appOptions = ConfigModule.createConfigBuilder().also { AppConfigModule().applyOptions(app, it) }
        val net = NetworkModule()
        val options = net.provideApiConfig(net.provideApiConfigBuilder(), appOptions.apiConfigurer)
        val client = net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), appOptions.okHttpConfigurer)
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(ConfigModule().provideBaseUrl(appOptions),
            client, net.provideGson(net.provideGsonBuilder(), null), options), null)
        // One database per class: every createDatabase call for AppDatabase returns the same
        // instance, whatever name is given. The device inserted below is therefore visible to
        // every model that opens the database later.
        val dbs = mutableMapOf<Class<*>, RoomDatabase>()
        data = object : DataFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T =
                dbs.getOrPut(database) { Room.inMemoryDatabaseBuilder(app, database).allowMainThreadQueries().build() } as T
            override fun <T> createService(service: Class<T>): T = retrofit.create(service)
            override val context: Context get() = app
        }
        // The connection is made and settled first, because the stored config reads the watch's
        // capability through getCapability().
        WearManager.getInstance(app).connectDevice(WearManager.ConnectionInfo("OY", "V9", "C0:00:00:00:09:01"), true)
        idle()
        // the bound device as the bind screen stores it: its config carries the watch's capability
        val device = DBDeviceBean(1, 1, 1, "V9", "C0:00:00:00:09:01", "V9").apply {
            config = PermissionUtils.gson.toJson(DeviceConfig().apply { capability = WearManager.getInstance(app).getCapability() })
        }
        // The in-memory database allows main-thread queries, so this insert can run directly on
        // the test thread.
        data.createDatabase(AppDatabase::class.java, null).deviceDao.insert(device)
        UserSession.setUserId(1)
        UserSession.setCurrentDeviceId(1)
        // a guest's token: the backend refuses a token it doesn't know
        UserSession.setAccessToken(runBlocking { data.createService(ApiService::class.java).getVisitorToken() }.data!!)
        state = DeviceStateModel(app, data).apply {
            bindDevice(device)
            setState(2)
        }
    }

    @After
    fun stop() {
        WearManager.getInstance(app).disconnectDevice()
        server.close()
        listOf("app.backend", "talbeto.watch.version", "talbeto.watch.battery").forEach { System.clearProperty(it) }
    }

    /**
     * Runs only the tasks already due on the main looper and does not move its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until done() holds: backend replies and watch answers come from other threads. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Builds fresh models on each call. They all share data, so they see the same bound device and
     * session.
     */
    private fun detailViewModel() = DialDetailViewModel(app, DialDetailModel(app, data), DeviceModel(app, data), state,
        UserModel(data), DownloadModel(data), DeviceDialModel(app, data), ConfigModel(data))

    private fun otaViewModel() = OtaViewModel(app, OtaModel(app, data), DeviceModel(app, data), state, state, DownloadModel(data))

    @Test
    fun marketListsTheBackendCategoriesWithTheirDials() {
        // Expected list: the -3 album header, then categories 1 "Classic" and 2 "Sport", then
        // dials 101, 102 and 201. drop(1) skips the header when the names are compared.
        val vm = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), state, ConfigModel(data))
        vm.getDialClassification()
        idleUntil { vm.alsaNexLiveData.value != null }
        val items = vm.alsaNexLiveData.value!!
        // the album header (-3) with the photo wallpapers comes first, then the backend's categories
        assertEquals(listOf(-3L, 1L, 2L), items.filterIsInstance<DialClassification>().map { it.id })
        assertEquals(listOf("Classic", "Sport"), items.filterIsInstance<DialClassification>().drop(1).map { it.name })
        assertEquals(listOf(101, 102, 201), items.filterIsInstance<Dial>().map { it.id })
        assertEquals(400, DeviceSettings.getInstance().height) // covers are sized to the bound watch (no screen config: 360x400)
    }

    @Test
    fun dialDownloadsLandsOnTheWatchAndIsApplied() {
        val vm = detailViewModel()
        // Order matters: onCreate, then initDial, then a stateData value, and only after that
        // syncDial, apply and delete.
        vm.onCreate()
        val dial = marketDial(201)
        vm.initDial(dial) { _, _, _ -> }
        idleUntil { vm.stateData.value != null }
        vm.syncDial()
        idleUntil { vm.stateData.value?.status == DialStatus.SYNC_COMPLETED }
        assertEquals(DialStatus.SYNC_COMPLETED, vm.stateData.value?.status)
        var applied = false
        vm.applyDial { applied = it }
        idleUntil { applied }
        assertTrue(applied)
        var deleted = false
        vm.deleteDial { deleted = it }
        idleUntil { deleted }
        assertTrue(deleted)
        // Once the dial is deleted from the watch, its status goes back to NOT_DOWNLOADED.
        assertEquals(DialStatus.NOT_DOWNLOADED, vm.stateData.value?.status)
    }

    @Test
    fun dialRefusedOnLowBatteryAndFailedDownload() {
        val vm = detailViewModel()
        // A battery level of 20 makes checkConnectAndEnergy answer false. stop() clears the value.
        System.setProperty("talbeto.watch.battery", "20")
        var allowed: Boolean? = null
        vm.checkConnectAndEnergy { allowed = it }
        idleUntil { allowed != null }
        assertEquals(false, allowed)

        // Points the dial at none.bin on the server, so its download fails while the rest of the
        // dial stays valid.
        vm.initDial(marketDial(101).copy(path = server.url() + "files/dials/V9/none.bin")) { _, _, _ -> }
        idleUntil { vm.stateData.value != null }
        vm.syncDial()
        // The wait is on isSyncing rather than on a status, so it ends on any outcome.
        idleUntil { !vm.isSyncing }
        assertEquals(DialStatus.DOWNLOAD_FAILED, vm.stateData.value?.status)
        assertFalse(vm.isSyncing)
    }

    @Test
    fun reorderedDialsReachTheWatchAndAFullWatchRefusesANewDial() {
        val order = WatchDialViewModel(app, BaseModel(data), UserModel(data), ConfigModel(data))
        var saved = false
        // Each DisplayState's first value comes back through width, so the later check reads the
        // saved order as 5, 4, 3, 2, 1.
        order.saveItems(listOf(5, 4, 3, 2, 1).map { DisplayState(it, 0) }) { saved = true }
        idleUntil { saved }
        val vm = detailViewModel()
        var message: Int? = null
        vm.messageEvent.observeForever { message = it.what }
        vm.initDial(marketDial(102)) { _, _, _ -> }
        idleUntil { vm.stateData.value != null }
        vm.syncDial()
        idleUntil { message != null }
        assertEquals(38, message) // no room: the screen offers the installed dials to replace
        assertEquals(listOf(5, 4, 3, 2, 1), vm.alsaNex.map { it.width }) // in the order saved
        saved = false
        order.saveItems(listOf(DisplayState(1, 0))) { saved = true } // the watch stand-in outlives the test
        idleUntil { saved }
    }

    @Test
    fun photoBecomesACustomDialTheWatchReceives() {
        val market = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), state, ConfigModel(data))
        market.getDialClassification()
        idleUntil { market.alsaNexLiveData.value != null }
        // The first TG wallpaper in the market list is the one the photo face is built on.
        val wallpaper = market.alsaNexLiveData.value!!.filterIsInstance<GetTGDialWallpaperData>().first()
        val vm = TGDialCustomViewModel(app, TGDialCustomModel(data), DownloadModel(data), UserModel(data), state, DeviceModel(app, data), ConfigModel(data))
        vm.onCreate()
        var loaded: Int? = null
        // Any message counts as loaded, because the wait below only checks that one arrived.
        vm.messageEvent.observeForever { loaded = it.what }
        vm.initItems(wallpaper)
        idleUntil { loaded != null }
        val photo = File(app.cacheDir, "photo.png")
        // A 300x500 photo: the crop scales it, and the check on the result expects a width of 360.
        ImageUtils.save(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888), photo, Bitmap.CompressFormat.PNG)
        var cropped = false
        vm.cropBitmap(photo) { cropped = true }
        idleUntil { cropped }
        assertEquals(360, BitmapFactory.decodeFile(vm.backgroundPath.value).width) // raised to the screen size
        vm.syncDial()
        idleUntil { vm.syncCompleted.value != null }
        assertEquals(true, vm.syncCompleted.value)
    }

    @Test
    fun photoBecomesAnOy50CustomDialInAFreeSlot() {
        val wallpaper = marketWallpaper()
        val vm = TGDialCustomV2ViewModel(app, TGDialCustomV2Model(data), DownloadModel(data), UserModel(data), state,
            DeviceModel(app, data), DeviceDialModel(app, data), ConfigModel(data))
        vm.onCreate()
        vm.initItems(wallpaper)
        // The photo can only be cropped after the wallpaper has reported NOT_DOWNLOADED.
        idleUntil { vm.syncStateData.value?.status == DialStatus.NOT_DOWNLOADED }
        val photo = File(app.cacheDir, "photo2.png")
        ImageUtils.save(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888), photo, Bitmap.CompressFormat.PNG)
        var cropped = false
        vm.cropBitmap(photo) { cropped = true }
        idleUntil { cropped }
        vm.syncDial()
        // Waiting on every end status makes a failed sync stop the loop early, and the assertion
        // then names the failing status.
        idleUntil { vm.syncStateData.value?.status.let { it == DialStatus.SYNC_COMPLETED || it == DialStatus.SYNC_FAILED || it == DialStatus.DOWNLOAD_FAILED } }
        assertEquals(DialStatus.SYNC_COMPLETED, vm.syncStateData.value?.status)
        val dials = com.talbeto.sdk.watch.TGWatch.find("C0:00:00:00:09:01").handle("get", "myDials", null, com.talbeto.sdk.bean.TGMyDials::class.java)
        assertTrue((dials as com.talbeto.sdk.bean.TGMyDials).items.any { it.dialId == 16 }) // custom faces take the slots from 16
    }

    @Test
    fun twoPhotosBecomeASlideDialTheWatchReceives() {
        // A second device model for an S2 at the same address, so the market is queried for S2
        // wallpapers. It is not written to the database.
        val s2 = DeviceStateModel(app, data).apply { bindDevice(DBDeviceBean(1, 1, 1, "S2", "C0:00:00:00:09:01", "S2")); setState(2) }
        val market = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), s2, ConfigModel(data))
        market.getDialClassification()
        idleUntil { market.alsaNexLiveData.value != null }
        // The first wallpaper whose type is 3 is the slide face.
        val slides = market.alsaNexLiveData.value!!.filterIsInstance<GetTGDialWallpaperData>().first { it.type == 3 }
        val vm = com.valrevo.device.dial.custom.tg.slide.TGSlideDialViewModel(app, com.valrevo.device.dial.custom.tg.slide.TGSlideDialModel(data),
            DownloadModel(data), UserModel(data), s2, DeviceModel(app, data), ConfigModel(data))
        vm.onCreate()
        vm.initItems(slides)
        // Images can be added once the slide wallpaper reports DOWNLOADED.
        idleUntil { vm.dialStateObservable.value?.status == DialStatus.DOWNLOADED }
        // Each photo is added and waited for in turn, so the face holds exactly two images, as
        // checked below.
        repeat(2) {
            val photo = File(app.cacheDir, "slide$it.png")
            ImageUtils.save(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888), photo, Bitmap.CompressFormat.PNG)
            var added = false
            vm.addImage(photo) { added = true }
            idleUntil { added }
        }
        vm.syncDial()
        idleUntil { vm.dialStateObservable.value?.status.let { it == DialStatus.SYNC_COMPLETED || it == DialStatus.SYNC_FAILED } }
        assertEquals(DialStatus.SYNC_COMPLETED, vm.dialStateObservable.value?.status)
        val dials = com.talbeto.sdk.watch.TGWatch.find("C0:00:00:00:09:01").handle("get", "myDials", null, com.talbeto.sdk.bean.TGMyDials::class.java)
        assertEquals(2, vm.imagePaths.size)
        assertTrue((dials as com.talbeto.sdk.bean.TGMyDials).items.any { it.dialId == 0 }) // the slide face goes in slot 0
    }

    @Test
    fun photoBecomesAZhCustomDialTheZhWatchReceives() {
        // The ZH connection needs Bluetooth on and a binder, so bindService for the ZH service
        // intent gets the binder of a service Robolectric has created.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val intent = Intent(app, ZhBraceletService::class.java) // WearManager's ZH manager binds the ZH service
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component,
            Robolectric.buildService(ZhBraceletService::class.java).create().get().onBind(intent))
        // Resetting received makes the byte count at the end cover only this test's transfer.
        val watch = ZhWatch.onAir().apply { received.reset() }
        WearManager.getInstance(app).connectDevice(WearManager.ConnectionInfo(WearManager.SDK_ZH, "Z1", ZhWatch.address()), true)
        idleUntil { WearManager.getInstance(app).isConnected() }
        val z1 = DeviceStateModel(app, data).apply { bindDevice(DBDeviceBean(2, 1, 1, "Z1", ZhWatch.address(), "Z1")); setState(2) }
        val market = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), z1, ConfigModel(data))
        market.getDialClassification()
        idleUntil { market.alsaNexLiveData.value != null }
        val vm = DialCustomViewModel(app, DialCustomModel(data), DownloadModel(data), UserModel(data), z1, DeviceModel(app, data), ConfigModel(data))
        vm.onCreate()
        // single() throws unless the ZH market offers exactly one photo face.
        vm.initItems(market.alsaNexLiveData.value!!.filterIsInstance<GetDialWallpaperData>().single()) // photo face "classic"
        idleUntil { vm.messageEvent.value?.what == 35 } // its background and style are in
        val photo = File(app.cacheDir, "zh.png").also { ImageUtils.save(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888), it, Bitmap.CompressFormat.PNG) }
        // The original colour is kept so it can be put back before the second sync.
        val colour = vm.dial.color
        vm.setDialColor("#bad") // a malformed colour fails that sync, and the next one still runs
        // The sync starts only from the crop callback, once the cropped background exists.
        vm.cropBitmap(photo) { _, _, _ -> vm.syncDial() }
        idleUntil { vm.syncResult.value == false }
        assertFalse(vm.syncing)
        // Setting the result back to null lets the loop below tell the new outcome apart from the
        // old false.
        vm.syncResult.value = null
        vm.setDialColor(colour!!)
        vm.syncDial()
        // Up to 1500 rounds, each moving the looper clock 10 ms and sleeping 10 ms. That gives the
        // paced transfer about 15 s of looper time and 15 s of real time.
        repeat(1500) { if (vm.syncResult.value == null) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(10) } } // the ZH link paces its packets
        assertEquals(true, vm.syncResult.value)
        val pkg = File("stubs/server/data/wallpapers/Z1-dial/classic.bin").readBytes() // the face is built on the dial package
        // The number of bytes the watch received must equal the targetFileSize the model reads
        // from the package bytes.
        assertEquals(CustomClockDialModel(pkg).targetFileSize, watch.received.size())
    }

    @Test
    fun firmwareGoesThroughWithProgressAndFailedDownloadFails() {
        val vm = otaViewModel()
        vm.onCreate()
        vm.checkUpdate()
        // checkUpdate must fill otaInfo before otaUpdate runs, and fileSize comes from the same
        // check.
        idleUntil { vm.otaInfo != null }
        assertEquals("1.2.0", vm.otaInfo?.fileVersion)
        assertTrue(vm.fileSize > 0) // the mobile-data warning has a size to show
        vm.otaUpdate()
        idleUntil { vm.otaStatusLiveData.value == OtaStatus.OTA_SUCCESS }
        assertEquals(100, vm.downloadProgressLiveData.value)
        assertEquals(OtaStatus.OTA_SUCCESS, vm.otaStatusLiveData.value)
        // started (1) and done (2): the watch's 1.0.1 as version, the offered 1.2.0 as target
        assertEquals(listOf("1.0.1 1.2.0 1", "1.0.1 1.2.0 2"), server.otaReports().map { com.google.gson.JsonParser.parseString(it).asJsonObject }
            .map { o -> listOf("version", "targetVersion", "type").joinToString(" ") { o[it].asString } }.sorted())

        val failing = otaViewModel()
        failing.checkUpdate()
        idleUntil { failing.otaInfo != null }
        // Deleting the cached file forces a download, and the closed server makes that download
        // fail.
        failing.getOtaFile().delete()
        server.close() // the file can no longer be fetched
        failing.otaUpdate()
        // The wait is on upgrading turning false, so it ends on any outcome, and the status is
        // read afterwards.
        idleUntil { !failing.upgrading }
        assertEquals(OtaStatus.DOWNLOAD_FAIL, failing.otaStatusLiveData.value)
    }

    @Test
    @Config(application = com.valrevo.frame.App::class)
    fun replaceDialogKeepsItsDialsWhenTheScreenIsRebuilt() {
        val intent = Intent(app, com.valrevo.device.dial.detail.DialDetailActivity::class.java).putExtra("dial", marketDial(101) as android.os.Parcelable)
        val controller = Robolectric.buildActivity(com.valrevo.device.dial.detail.DialDetailActivity::class.java, intent).setup()
        // The replace dialog gets the dials 5 and 7. After recreate() they must come back from
        // restored state, because the constructor call is not repeated.
        com.valrevo.device.dial.device.BelvaLia(listOf(DisplayState(5, 0), DisplayState(7, 0)))
            .show(controller.get().supportFragmentManager, "dialog_replace_dial")
        idle()
        controller.recreate() // e.g. after a rotation
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("dialog_replace_dial") as com.valrevo.device.dial.device.BelvaLia
        assertEquals(listOf(5, 7), dialog.items.map { it.width })
    }

    /**
     * Fetches the whole market on each call. first() throws if no dial has this id.
     */
    private fun marketDial(id: Int): Dial {
        val vm = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), state, ConfigModel(data))
        vm.getDialClassification()
        idleUntil { vm.alsaNexLiveData.value != null }
        return vm.alsaNexLiveData.value!!.filterIsInstance<Dial>().first { it.id == id }
    }

    private fun marketWallpaper(): GetTGDialWallpaperData {
        val vm = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), state, ConfigModel(data))
        vm.getDialClassification()
        idleUntil { vm.alsaNexLiveData.value != null }
        return vm.alsaNexLiveData.value!!.filterIsInstance<GetTGDialWallpaperData>().first()
    }

    /** Runs job with the V9 as an MY watch: WearManager's MAGIC manager linked to the MY watch stand-in (as MYDeviceManagerTest links it), let go after. */
    private fun withMyWatch(job: (standin.my.MyWatchStandIn) -> Unit) {
        val watch = com.valrevo.wear.vendors.moyang.linkMyWatch(app, "C0:00:00:00:09:01", null)
        try {
            job(watch)
        } finally { // a vendor without a manager: the MY manager lets the watch go while this test's app still holds its receiver
            WearManager.getInstance(app).connectDevice(WearManager.ConnectionInfo("NONE", "", "C0:00:00:00:09:01"), false)
        }
    }

    /** Runs the main looper with its clock until done() holds: the MY link paces its writes and answers. */
    private fun settleUntil(done: () -> Boolean) = repeat(300) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(40) }
    }

    @Test
    fun photoBecomesTheBackgroundOfTheMyWatchFace() = withMyWatch { watch ->
        val market = DialClassificationViewModel(app, AlsaNexModel(data), UserModel(data), state, ConfigModel(data))
        market.getDialClassification()
        idleUntil { market.alsaNexLiveData.value != null }
        val vm = com.valrevo.device.dial.custom.my.WallpaperDialViewModel(app, com.valrevo.device.dial.custom.my.WallpaperDialModel(data),
            DownloadModel(data), UserModel(data), state, state, DeviceModel(app, data), ConfigModel(data))
        vm.onCreate()
        // The first MY wallpaper in the market is the one whose background the photo replaces.
        vm.initItems(market.alsaNexLiveData.value!!.filterIsInstance<com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData>().first())
        idleUntil { vm.pathLiveData.value != null } // its cover and background are in
        val photo = File(app.cacheDir, "my.png").also { ImageUtils.save(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888), it, Bitmap.CompressFormat.PNG) }
        // The crop callback hands over the path of the cropped image. It must be set as the
        // background before syncDial sends the face.
        vm.cropBitmap(photo) { _, path -> vm.updateBgPath(path); vm.syncDial() } // the style screen hands the crop back
        settleUntil { vm.resultLiveData.value != null }
        assertEquals(true, vm.resultLiveData.value)
        assertTrue(watch.held("38").startsWith("000000FFFF")) // the layout went first: time on top, white, nothing above or below
        assertTrue(watch.held("background").startsWith("240x280 + 120x140 thumbnail")) // sized to the screen the watch told
    }

    @Test
    fun marketDialLandsOnTheMyWatch() = withMyWatch { watch ->
        val vm = detailViewModel()
        vm.onCreate()
        vm.initDial(marketDial(101)) { _, _, _ -> }
        idleUntil { vm.stateData.value != null }
        vm.syncDial()
        settleUntil { vm.stateData.value?.status.let { it == DialStatus.SYNC_COMPLETED || it == DialStatus.SYNC_FAILED || it == DialStatus.DOWNLOAD_FAILED } }
        assertEquals(DialStatus.SYNC_COMPLETED, vm.stateData.value?.status)
        // The face the watch holds starts with the byte length of the dial file from the server,
        // so the whole package got through.
        assertTrue(watch.held("face").startsWith("${File("stubs/server/data/dials/V9/1_Classic/101_Analog.bin").length()} bytes"))
    }
}
