/*
 * Runs settings jobs through their view models and models built directly over a
 * RoomRetrofitFactory, whose Retrofit talks to a BackendServer started fresh for each test. start
 * builds the network stack by hand from NetworkModule and ConfigModule providers; stop closes the
 * server and clears app.backend. idleUntil advances the main looper while work on other threads
 * finishes and posts back. Results are read from what the backend recorded, from UserSession and
 * SPUtils, or from Robolectric's record of started activities.
 */
package com.valrevo.settings

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import app.chart.PermissionUtils
import app.converter.gson.ApiGsonConverterFactory
import app.data.provider.RoomRetrofitFactory
import app.date.LanguageManager
import app.langset.LanguageUtils2
import app.network2.ConfigModule
import app.network2.NetworkModule
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.Field
import com.valrevo.appset.AppSetModel
import com.valrevo.appset.AppSetViewModel
import com.valrevo.appset.feedback.FeedbackModel
import com.valrevo.appset.unitset.UnitSetViewModel
import com.valrevo.appset.feedback.FeedbackViewModel
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.datasharing.googlefit.GoogleFitModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.langset.LanguageSetModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.langset.LanguageSetViewModel
import com.valrevo.user.UserModel
import com.valrevo.web.WebActivity
import com.skg.watchV9.R
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.BackendServer
import java.time.Duration
import java.util.Locale

/** Settings jobs through their view models and models, with the app's network stack on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsJobsTest {
    /**
     * A getter, so it always yields the Application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in start and closed in stop, so each test gets its own server with the data files'
     * initial content.
     */
    private lateinit var server: BackendServer
    private lateinit var data: RoomRetrofitFactory

    @Before
    fun start() {
        // Port 0 lets the server pick any free port; its URL goes into the app.backend property
        // next.
        server = BackendServer(0, Paths.get("stubs/server/data")).start()
        System.setProperty("app.backend", server.url())
        PermissionUtils.updateBaseUrl("86")
        val net = NetworkModule()
        // Responses are converted with a Gson converter over PermissionUtils.gson.
        val options = net.provideApiConfig(net.provideApiConfigBuilder().setConverterFactory(ApiGsonConverterFactory.create(PermissionUtils.gson)), null)
        val client = net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), null)
        // Providers are called in dependency order: base URL, OkHttp client, Gson, options, then
        // Retrofit.
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(ConfigModule().provideBaseUrl(ConfigModule.createConfigBuilder()), client,
            net.provideGson(net.provideGsonBuilder(), null), options), null)
        // The factory's retrofit is a dagger.Lazy returning the instance built here, so no DI
        // graph is needed.
        data = RoomRetrofitFactory().apply { mApplication = app; this.retrofit = dagger.Lazy { retrofit } }
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty("app.backend")
    }

    /**
     * Returns as soon as done() is true. Otherwise it tries 200 times, each with 50 ms of looper
     * time and a 10 ms real sleep, so it waits at most 10 s of looper time. It never fails on a
     * timeout; the assertions that follow do.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Feedback: the picked image is uploaded first, then the text arrives with the image's URL. */
    @Test
    fun feedbackArrivesWithItsImage() {
        val vm = FeedbackViewModel(app, FeedbackModel(data), UserModel(data))
        // A blank 40×30 bitmap; once it is processed, its local path shows up in imagePaths.
        vm.selectImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        idleUntil { vm.imagePaths.value!!.isNotEmpty() }
        var sent = false
        // Submitted with type 2, the description, a null argument and a contact address; the
        // callback only flips sent.
        vm.submit(2, "the watch face does not change", null, "me@example.test") { sent = true }
        idleUntil { sent }

        // single() fails if the backend received no feedback or more than one.
        val saved = server.feedback().single()
        assertEquals("the watch face does not change", saved.get("description").asString)
        assertEquals(2, saved.get("feedback_type").asInt)
        // img_path is itself a JSON array string; it must hold exactly one URL.
        val url = PermissionUtils.gson.fromJson(saved.get("img_path").asString, Array<String>::class.java).single()
        // The bytes the server stored under that URL must match the local image file byte for
        // byte, which shows the upload came before the text.
        assertArrayEquals(File(vm.imagePaths.value!!.single()).readBytes(), server.uploaded(url))
    }

    /** App language: the list comes from the backend, and the saved choice is what the screen marks next time;
     *  the watch's language is kept per device, and with none stored ("auto") follows the app's. */
    @Test
    fun appAndWatchLanguageChoicesAreKept() {
        val vm = LanguageSetViewModel(app, LanguageSetModel(data), DeviceStateModel(app, data), UserModel(data))
        vm.loadAppLanguages()
        idleUntil { vm.languagesData.value != null }
        // The codes and their order come from the backend's data, not from the app.
        assertEquals(listOf("en_US", "zh_CN", "de_DE", "fr_FR", "ja_JP"), vm.languagesData.value!!.map { it.langCode })

        var saved = false
        vm.saveAppLanguage("de_DE") { saved = true }
        // The callback has already run when saveAppLanguage returns, so no idling is needed.
        assertEquals(true, saved)
        assertEquals("de_DE", vm.getCurrentLanguage("set_app"))
        // LanguageManager's locale now follows the saved choice, so its language part is "de".
        assertEquals("de", LanguageManager.getCurrentLocale().language)

        UserSession.setCurrentDeviceId(27)
        // Removing the device's key leaves device 27 on "auto", so getLocale must fall back to the
        // app language "de".
        SPUtils.getInstance().remove("device_language_27")
        assertEquals("de", LanguageUtils2.getLocale(27).language)
        vm.saveDeviceLanguage("fr_FR") {}
        assertEquals("fr_FR", vm.getCurrentLanguage("set_device"))
        // The saved code "fr_FR" comes back split into language "fr" and country "FR".
        assertEquals(Locale("fr", "FR"), LanguageUtils2.getLocale(27))
    }

    /** Sign-out from the settings list: the session is reset, the screen hears it, and the name is handed back. */
    @Test
    fun signOutResetsTheSession() {
        // A guest login whose username is replaced, so the callback's name can be told apart from
        // the guest default.
        UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("Ann").copy(username = "ann@example.test"))
        UserSession.setAccessToken("token-1")
        val vm = AppSetViewModel(app, AppSetModel(data), UserModel(data), DeviceModel(app, data))
        var name: String? = null
        // logout hands the username to the callback once the reset is done.
        vm.logout { name = it }
        idleUntil { name != null }
        // A final idle runs any posts left on the main looper before loginState is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ann@example.test", name)
        assertEquals(false, vm.loginState().value)
        assertNull(UserSession.getLoginResult())
    }

    /** Units: with cloud upload off the choice is kept in the session (imperial, degrees F). */
    @Test
    fun unitChoiceIsKept() {
        UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("Ann"))
        val vm = UnitSetViewModel(app, UserModel(data))
        // 1 is imperial for distance and degrees F for temperature, as the test's comment says;
        // both are saved in a single saveUnit.
        vm.setDistanceUnit(1)
        vm.setTemperatureUnit(1)
        var saved = false
        vm.saveUnit { saved = true }
        idleUntil { saved }
        // With upload off, the login result in the session is where the choice lands.
        assertEquals(1, UserSession.getLoginResult()!!.unit)
        assertEquals(1, UserSession.getLoginResult()!!.tempUnit)
    }

    /** The weather screen's temperature unit alone (upload off): the length unit chosen before stays. */
    @Test
    fun temperatureUnitAloneKeepsTheLengthUnit() {
        // unit is 1 before; only the temperature unit is set afterwards.
        UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("Ann").copy(unit = 1))
        // setTempUnit is a suspend function, so it runs under runBlocking.
        runBlocking { UserModel(data).setTempUnit(1) }
        assertEquals(1, UserSession.getLoginResult()!!.unit)
        assertEquals(1, UserSession.getLoginResult()!!.tempUnit)
    }

    /** Google Fit: stored heart-rate rows are uploaded once and flagged, so a second sync sends nothing. */
    @Test
    fun googleFitUploadsStoredHeartRateOnce() {
        // Ids 5 and 9 match the row inserted below and the upload query at the end.
        UserSession.setUserId(5)
        UserSession.setCurrentDeviceId(9)
        val dao = data.createDatabase(AppDatabase::class.java, null).heartrateDao
        val model = GoogleFitModel(data)
        GoogleSignIn.signIn(app, Intent(), "ann@example.test")
        // Fit's tasks report on the main looper, so the sync runs off it while the test idles it.
        val job = CoroutineScope(Dispatchers.IO).launch {
            // One row with three records at offsets 0, 5 and 5 holding 71, 0 and 88; the 0 reading
            // must not be uploaded.
            dao.insert(DBHeartBean(userId = 5, deviceId = 9, year = 2026, month = 3, day = 2, minute_offset = 480,
                records = """[{"offset":0,"data":71},{"offset":5,"data":0},{"offset":5,"data":88}]"""))
            model.syncData()
            // The second sync must find every row already flagged and send nothing more.
            model.syncData()
        }
        idleUntil { job.isCompleted }

        val account = GoogleSignIn.getAccountForExtension(app, model.fitnessOptions)
        val points = Fitness.storedData(account).single().dataPoints
        // Only 71 and 88 arrive, so the zero reading was left out.
        assertEquals(listOf(71, 88), points.map { it.getValue(Field.FIELD_BPM).toInt() })
        // The point at offset 5 must start 600 s after the point at offset 0.
        assertEquals(600L, points[1].getStartTime(TimeUnit.SECONDS) - points[0].getStartTime(TimeUnit.SECONDS))
        // Runs on IO to avoid Room's main-thread check; an empty result means the row is flagged
        // as uploaded.
        assertTrue(runBlocking(Dispatchers.IO) { dao.getUploadDataForGoogleFit(5, 9) }.isEmpty())
    }

    /** A web page's file input with the camera allowed (storage is never granted after Android P): the chooser opens. */
    @Test
    @Config(application = com.valrevo.frame.App::class)
    fun webFileInputOpensTheChooserWithTheCameraAllowed() {
        // Only CAMERA is granted; storage permission is left out, as the test's comment says.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()) // one shared storage, as on a phone
        // setup runs the whole lifecycle with about:blank, so no page load depends on the network.
        val screen = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("web_url", "about:blank")).setup().get()
        // The screen adds its WebView as the first child of webViewContainer.
        val web = screen.findViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView
        // Calls the page's file-input callback directly, with a no-op value callback and null
        // params.
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> {}, null)
        // The next activity the screen started must be a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity?.action)
    }
}
