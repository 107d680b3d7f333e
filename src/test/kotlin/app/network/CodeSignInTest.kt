package app.network

import app.chart.PermissionUtils
import app.converter.gson.GsonConverterFactory2
import app.network2.ConfigModule
import app.network2.NetworkModule
import com.valrevo.mvvm.base.http.ApiException
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.backend.BackendServer

/**
 * Sign-in by verification code against the backend stand-in, through the app's own network
 * stack: host chosen by area code (PermissionUtils.updateBaseUrl, app.backend setting),
 * RetrofitManager, NetworkModule/ConfigModule as the DI graph calls them, and ApiService.
 */
class CodeSignInTest {
    companion object {
        private lateinit var server: BackendServer
        private lateinit var api: ApiService

        @BeforeClass
        @JvmStatic
        fun start() {
            server = BackendServer(0, Paths.get("stubs/server/data")).start()
            System.setProperty("app.backend", server.url())
            PermissionUtils.updateBaseUrl("86")
            val net = NetworkModule()
            // As AppConfigModule sets it up: the app's Gson through GsonConverterFactory2.
            val builder = net.provideApiConfigBuilder().setConverterFactory(GsonConverterFactory2.create(PermissionUtils.gson))
            val options = net.provideApiConfig(builder, null)
            val client = net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), null)
            val baseUrl = ConfigModule().provideBaseUrl(ConfigModule.createConfigBuilder())
            val gson = net.provideGson(net.provideGsonBuilder(), null)
            api = net.provideRetrofit(net.provideRetrofitBuilder(baseUrl, client, gson, options), null).create(ApiService::class.java)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.close()
            System.clearProperty("app.backend")
        }
    }

    private fun account(username: String) = mapOf<String, Any>("abbr" to "CN", "code" to "86", "username" to username)

    @Test
    fun newUserSignsUpAndInByCode() = runBlocking {
        assertTrue(api.verifyCode(account("13800000000") + ("verifyType" to 2)).isSuccess)
        val login = api.login(account("13800000000") + ("verifyCode" to server.sentCode("13800000000")))
        assertTrue(login.message, login.isSuccess)
        val user = login.data!!
        assertEquals("13800000000", user.username)
        assertTrue(user.access_token.isNotEmpty())
        assertEquals(1L, user.profile_completed) // a new account still has its profile to fill
        assertEquals(1, user.isPassWord) // and no password yet
    }

    @Test
    fun wrongCodeIsRefused() = runBlocking {
        api.verifyCode(account("wrong@code.test") + ("verifyType" to 2))
        val wrong = if (server.sentCode("wrong@code.test") == "000000") "111111" else "000000"
        // GsonConverterFactory2 turns the refused envelope into the ApiException the callers catch
        val refused = try { api.login(account("wrong@code.test") + ("verifyCode" to wrong)); null } catch (e: ApiException) { e }
        assertEquals(BackendServer.BAD_REQUEST, refused?.code)
        assertEquals("verification code is wrong", refused?.message)
    }
}
