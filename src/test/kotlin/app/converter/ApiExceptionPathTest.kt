package app.converter

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.network2.ConfigModule
import app.network2.NetworkModule
import app.user.session.UserSession
import com.blankj.utilcode.util.Utils
import com.valrevo.database.AppDatabase
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.frame.config.AppConfigModule
import com.valrevo.guide.LauchModel
import com.valrevo.health.HealthModel
import com.valrevo.login.LoginRegistModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.main.MainModel
import com.valrevo.main.MainViewModel
import com.valrevo.mvvm.base.BaseApp
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.onboarding.bind.BindModel
import com.valrevo.user.UserModel
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Refused answers through the app's converter (GsonConverterFactory2) from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class) // it starts the app's router
class ApiExceptionPathTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = BackendServer(0, Paths.get("stubs/server/data")).start()
            System.setProperty("app.backend", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.close()
            System.clearProperty("app.backend")
        }
    }

    private lateinit var app: Application
    private lateinit var factory: DataFactory

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        PermissionUtils.updateBaseUrl("86")
        // The network stack as the DI graph builds it, with the app's own options (AppConfigModule).
        val config = ConfigModule.createConfigBuilder().also { AppConfigModule().applyOptions(app, it) }
        val net = NetworkModule()
        val options = net.provideApiConfig(net.provideApiConfigBuilder(), config.apiConfigurer)
        val client = net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), config.okHttpConfigurer)
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(ConfigModule().provideBaseUrl(config), client, net.provideGson(net.provideGsonBuilder(), null), options), null)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        factory = object : DataFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T = db as T
            override fun <T> createService(service: Class<T>): T = retrofit.create(service)
            override val context: Context get() = app
        }
    }

    @Test
    fun aRefusedAnswerIsAnApiExceptionWithTheServersCodeAndMessage() {
        val model = LoginRegistModel(factory)
        runBlocking { model.sendVerifyCode("CN", "86", "wrong@code.test", 2) }
        val wrong = if (server.sentCode("wrong@code.test") == "000000") "111111" else "000000"
        val refused = try { runBlocking { model.loginOrRegist("CN", "86", "wrong@code.test", wrong, null) }; null } catch (e: ApiException) { e }
        assertEquals(BackendServer.BAD_REQUEST, refused?.code)
        assertEquals("verification code is wrong", refused?.message)
    }

    /** A token the backend no longer knows: ApiException(401) is posted to MainViewModel, which signs the user out. */
    @Test
    fun anExpiredTokenSignsTheUserOut() {
        val main = MainViewModel(app, MainModel(factory), ManageModel(app, factory), DeviceStateModel(app, factory),
            UserModel(factory), BindModel(factory), DeviceModel(app, factory), HealthModel(app, factory))
        main.onCreate()
        try {
            UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("Ann"))
            UserSession.setLoginType("APP")
            UserSession.setAccessToken("expired-token")

            assertEquals("", runBlocking { LauchModel(factory).refreshToken() })
            shadowOf(Looper.getMainLooper()).idle()
            // signed out (UserSession.resetSession); the login screen it then opens goes through
            // ARouter, whose context is the first test application of this JVM
            assertNull(UserSession.getLoginResult())
        } finally {
            main.onDestroy()
        }
    }
}
