/*
 * Runs sign-in and account work end to end against a local BackendServer, started once per class
 * from its data directory. Before each test, setUp builds the app's network stack, an in-memory
 * Room database and a DataFactory over both. Tests call the login, profile, privacy, target,
 * password, third-party and account-cancel view models as the screens would. They wait with until,
 * which drains the main looper and polls a condition. Helpers register by code and password, sign
 * in by password, and check that a refusal shows a given toast, while UserSession carries the
 * signed-in state between steps.
 */
package com.valrevo.login

import android.app.Application
import android.content.Context
import android.os.Looper
import android.text.Editable
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.network.ApiService
import app.network2.ConfigModule
import app.network2.NetworkModule
import app.user.session.UserSession
import com.blankj.utilcode.util.Utils
import com.skg.watchV9.R
import com.talbeto.sdk.bean.TGTarget
import com.talbeto.sdk.watch.TGWatch
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.device.DeviceModel
import com.valrevo.user.account.AccountSettingModel
import com.valrevo.user.account.AccountSettingsViewModel
import com.valrevo.user.account.cancel.CancelAccountViewModel
import com.valrevo.user.account.cancel.CancleAccountModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.frame.config.AppConfigModule
import com.valrevo.mvvm.base.BaseApp
import com.valrevo.device.DeviceStateModel
import com.valrevo.regioncode.v2.RegionCodeModelV2
import com.valrevo.regioncode.v2.RegionCodeViewModelV2
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.UserModel
import com.valrevo.user.account.password.UpdatePasswordModel
import com.valrevo.user.account.password.UpdatePasswordViewModel
import com.valrevo.user.contact.ContactNumberModel
import com.valrevo.user.contact.ContactNumberViewModel
import com.valrevo.user.fillprofile.FillProfileViewModel
import com.valrevo.user.privacyset.PrivacySettingModel
import com.valrevo.user.privacyset.PrivacySettingViewModel
import com.valrevo.user.profile.ProfileViewModel
import com.valrevo.user.target.TargetModel
import com.valrevo.user.target.TargetViewModel
import com.valrevo.wear.WearManager
import com.valrevo.guide.LauchModel
import com.valrevo.health.HealthModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.main.MainModel
import com.valrevo.main.MainViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.onboarding.bind.BindModel
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Sign-in and account jobs through their view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class) // it starts the app's router
class AccountJobsTest {
    companion object {
        private const val WATCH = "C0:00:00:00:14:14"
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // Port 0 lets the server take a free port. Its URL is published as the app.backend
            // system property before any setUp builds a network stack.
            server = BackendServer(0, Paths.get("stubs/server/data")).start()
            System.setProperty("app.backend", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Closes the server and clears the property so that later test classes in this JVM do
            // not pick up its URL.
            server.close()
            System.clearProperty("app.backend")
        }
    }

    private lateinit var app: Application
    private lateinit var factory: DataFactory
    private lateinit var vm: LoginRegistViewModel
    private lateinit var users: UserModel // one instance, as the app's graph keeps it

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        PermissionUtils.updateBaseUrl("86")
        // The network stack as the DI graph builds it, with the app's own options (AppConfigModule).
        val config = ConfigModule.createConfigBuilder().also { AppConfigModule().applyOptions(app, it) }
        val net = NetworkModule()
        // The providers are called in dependency order: API options first, then the client built
        // from them, then Gson, and last Retrofit with the base URL taken from config.
        val options = net.provideApiConfig(net.provideApiConfigBuilder(), config.apiConfigurer)
        val client = net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), config.okHttpConfigurer)
        val gson = net.provideGson(net.provideGsonBuilder(), null)
        val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(ConfigModule().provideBaseUrl(config), client, gson, options), null)
        // Built again for each test, so every test starts with an empty database that allows
        // main-thread queries.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Every model gets this database and services from this Retrofit. createDatabase returns
        // the same instance whatever class or name it is asked for.
        factory = object : DataFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T = db as T
            override fun <T> createService(service: Class<T>): T = retrofit.create(service)
            override val context: Context get() = app
        }
        users = UserModel(factory)
        vm = LoginRegistViewModel(app, LoginRegistModel(factory), ManageModel(app, factory), users)
        vm.setRegionHost(RegionHost("CN", "86", "China", "C", null, 1, "China", "C", 0))
    }

    /**
     * Drains the main looper and checks done up to 250 times with 20 ms sleeps between tries,
     * about 5 s in all. On timeout the error carries the latest toast, where the view models show
     * the server's refusals.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
    }

    /**
     * Sends a code, then signs in with the code the server recorded and no password, which creates
     * the account. It then saves a password, so isPassWord moves from 1 to 2 across these steps.
     */
    private fun register(user: String, password: String) {
        var sent = false
        vm.sendVerifyCode("CN", "86", user, 2) { sent = it }
        until("code sent") { sent }
        vm.loginOrRegist("CN", "86", user, server.sentCode(user), null)
        until("signed in") { UserSession.getLoginResult()?.username == user }
        assertEquals(1, UserSession.getLoginResult()!!.isPassWord) // a new account sets a password next
        vm.savePassword(password)
        until("password saved") { UserSession.getLoginResult()?.isPassWord == 2 }
    }

    private fun signInByPassword(user: String, password: String) {
        // Logging out first makes the wait below depend on the new sign-in. Otherwise the session
        // left by register already has this username and would satisfy it.
        UserSession.logout()
        vm.loginOrRegist("CN", "86", user, null, password)
        until("signed in by password") { UserSession.getLoginResult()?.username == user }
    }

    @Test
    fun guestLooksAroundWithTheBackendsVisitorToken() {
        UserSession.logout()
        var done = false
        // The callback only marks completion; the assertions read the stored session.
        vm.guestLogin { done = true }
        until("guest signed in") { done }
        assertTrue(UserSession.isVisitor())
        assertTrue(UserSession.getAccessToken().isNotEmpty())
        assertTrue(UserSession.getLoginResult()!!.nickname!!.matches(Regex(".+\\d{4}"))) // app name and four digits
    }

    @Test
    fun newUserRegistersByCodeSetsPasswordAndFillsProfile() {
        register("13800000001", "secret1")
        val fill = FillProfileViewModel(app, users)
        fill.setNickname("Ann")
        fill.setGender(1)
        fill.setBirthday("1990-05-01")
        fill.setHeight("170")
        fill.setWeight("60")
        var saved: Boolean? = null
        fill.saveProfile { saved = it }
        until("profile saved") { saved != null }
        assertEquals(true, saved)

        // The profile fields checked next come from the session that this new sign-in stores, not
        // from the one the edits left.
        signInByPassword("13800000001", "secret1")
        val user = UserSession.getLoginResult()!!
        assertEquals("Ann", user.nickname)
        assertTrue(user.isCompletedProfile())
        assertTrue(UserSession.getAccessToken().isNotEmpty())
    }

    /**
     * Clears earlier toasts so the wait ends only on a toast raised by attempt, whose text must
     * then equal message.
     */
    private fun refused(message: String, attempt: () -> Unit) {
        ShadowToast.reset()
        attempt()
        until(message) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongOrEmptyCodeAndWrongPasswordAreRefused() {
        register("refused@mail.test", "secret1")
        UserSession.logout()
        // After logout the access token is the empty string.
        assertEquals("", UserSession.getAccessToken())
        var sent = false
        vm.sendVerifyCode("CN", "86", "refused@mail.test", 2) { sent = it }
        until("code sent") { sent }
        // Picks a code that surely differs from the one sent.
        val wrong = if (server.sentCode("refused@mail.test") == "000000") "111111" else "000000"
        refused("verification code is wrong") { vm.loginOrRegist("CN", "86", "refused@mail.test", wrong, null) }
        // An empty code gets the same refusal as a wrong one.
        refused("verification code is wrong") { vm.loginOrRegist("CN", "86", "refused@mail.test", "", null) }
        refused("wrong account or password") { vm.loginOrRegist("CN", "86", "refused@mail.test", null, "nope12") }
        // None of the three attempts left a session behind.
        assertNull(UserSession.getLoginResult())
    }

    @Test
    fun thirdPartyLoginIsBoundToAnAccountByCodeThenSignsInDirectly() {
        val token = mapOf<String, Any>("accessToken" to "line-token", "openId" to "line-user-1")
        // Calls the model directly: a LINE token that is not yet linked comes back with is_binding
        // 1 and a uuid used to bind it.
        val pending = runBlocking { LoginRegistModel(factory).thirdPartyLogin(token, "86", "line") }.data!!
        assertEquals(1, pending.is_binding)
        var sent = false
        vm.sendVerifyCode("CN", "86", "linked@mail.test", 5) { sent = it }
        until("code sent") { sent }
        vm.userBindThirdParty("CN", "86", "line", "linked@mail.test", pending.uuid!!, server.sentCode("linked@mail.test"))
        until("bound and signed in") { UserSession.getLoginResult()?.username == "linked@mail.test" }

        UserSession.logout()
        // The same token now signs in at once, with no code.
        vm.thirdPartyLogin(token, "line")
        until("signed in by LINE") { UserSession.getLoginResult()?.username == "linked@mail.test" }
    }

    @Test
    fun forgottenPasswordIsResetThroughAVerifiedCode() {
        register("forgot@mail.test", "secret1")
        var sent = false
        vm.sendVerifyCode("CN", "86", "forgot@mail.test", 3) { sent = it }
        until("code sent") { sent }
        // compareVerifyCode returns the key that resetPassword takes in place of the code.
        val key = runBlocking {
            LoginRegistModel(factory).compareVerifyCode("CN", "86", "forgot@mail.test", 3, server.sentCode("forgot@mail.test")).data!!
        }
        var reset = false
        vm.resetPassword("forgot@mail.test", "better2", key) { reset = true }
        until("password reset") { reset }
        signInByPassword("forgot@mail.test", "better2")
    }

    @Test
    fun profileAndGoalEditsReachTheServerOnlyWhileCloudStorageIsOn() {
        register("13800000002", "secret1")
        val privacy = PrivacySettingViewModel(app, PrivacySettingModel(factory), users)
        privacy.getCloudStorageConfig() // none stored yet (450): the defaults, not a failure
        until("defaults") { privacy.getCloudStorageConfigLiveData().value != null }
        // No failure status was posted for the missing config.
        assertNull(privacy.statusLiveData.value)
        // Turns storage on; the wait accepts the new config once it carries a server id.
        privacy.updateCloudConfig(1, true)
        until("storage on") { privacy.getCloudStorageConfigLiveData().value?.id != null }
        val profile = ProfileViewModel(app, users, DeviceStateModel(app, factory))
        profile.setNickname("Bob")
        // one edit at a time, as on the screen: each reply replaces the stored profile
        until("nickname edited") { UserSession.getLoginResult()?.nickname == "Bob" }
        profile.setBirthday("1985-02-03")
        until("profile edited") { UserSession.getLoginResult()?.birthday == "1985-02-03" && UserSession.getLoginResult()?.nickname == "Bob" }
        var phone: String? = null
        // updateUserInfo hands the saved phone number to its callback, which ends the wait.
        ContactNumberViewModel(app, ContactNumberModel(factory)).updateUserInfo(UserSession.getUserId(), "13900000000", null) { p, _ -> phone = p }
        until("contact saved") { phone != null }

        // the goal goes to the connected TG watch stand-in too
        val wear = WearManager.getInstance(app)
        wear.connectDevice(WearManager.ConnectionInfo("OY", "T1", WATCH), true)
        until("watch connected") { wear.isConnected }
        val state = DeviceStateModel(app, factory).apply { bindDevice(DBDeviceBean(1, 1, 1, "T1", WATCH, "T1")); setState(2) } // as DeviceService hears it
        // The target model gets the shared users instance and the connected state so that the goal
        // also reaches the watch.
        val model = TargetModel(factory).also { it.userModel = users; it.stateModel = state }
        var goalSet: Boolean? = null
        TargetViewModel(app, model, state).setTarget(9000, 300, 10, 45) { goalSet = it }
        until("goal set") { goalSet != null }
        assertEquals(true, goalSet)
        // Reads the goal back from the watch object found by its address.
        val onWatch = TGWatch.find(WATCH).handle("get", "target", null, TGTarget::class.java) as TGTarget
        assertEquals("9000 300 10 45", "${onWatch.step} ${onWatch.calorie} ${onWatch.standingTime} ${onWatch.workoutTime}")
        wear.disconnectDevice()

        privacy.updateCloudConfig(1, false)
        // personalInfo 2 is the value the wait expects once storage has been turned off.
        until("storage off") { privacy.getCloudStorageConfigLiveData().value?.personalInfo == 2 }
        profile.setNickname("Local")
        // With storage off, the nickname edit shows up only in the local session.
        until("kept locally") { UserSession.getLoginResult()?.nickname == "Local" }

        // Signing in again loads the server's copy. It has Bob, the birthday, the phone and the
        // goals sent while storage was on, not Local.
        signInByPassword("13800000002", "secret1")
        val user = UserSession.getLoginResult()!!
        assertEquals("Bob", user.nickname)
        assertEquals("1985-02-03", user.birthday)
        assertEquals("13900000000", user.phone)
        assertEquals(9000L, user.steps_goal)
        assertEquals(300, user.calories)
    }

    @Test
    fun accountSecurityUpdatesThePasswordByCodeAndRefusesAMismatch() {
        register("update@mail.test", "secret1")
        // A real activity is passed to the view model methods that take one; the binding is
        // inflated without being attached.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bind = ActivityUpdatePasswordBinding.inflate(activity.layoutInflater)
        val update = UpdatePasswordViewModel(app, UpdatePasswordModel(factory))
        fun text(t: String) = Editable.Factory.getInstance().newEditable(t)
        // Mismatched passwords are refused with the string resource before any code has been sent.
        refused(app.getString(R.string.register_password_different)) {
            update.retrievePasswordClick(activity, text("newpass3"), text("other33"), "update@mail.test", text("1234"), bind)
        }
        var sent = false
        vm.sendVerifyCode("CN", "86", "update@mail.test", 3) { sent = it }
        until("code sent") { sent }
        update.retrievePasswordClick(activity, text("newpass3"), text("newpass3"), "update@mail.test", text(server.sentCode("update@mail.test")), bind)
        // Success finishes the activity that was passed in, which is the signal this wait uses.
        until("screen closed") { activity.isFinishing }
        signInByPassword("update@mail.test", "newpass3")
    }

    @Test
    fun accountSettingsBindAndUnbindAThirdPartyLogin() {
        register("bound@mail.test", "secret1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bind = ActivityAccountSetBinding.inflate(activity.layoutInflater)
        val settings = AccountSettingsViewModel(app, AccountSettingModel(factory), DeviceModel(app, factory))
        // Each call fetches the account's current third-party list from the backend.
        val accounts = { runBlocking { AccountSettingModel(factory).getThirdPartyAccounts(UserSession.getUserId().toString()).data!! } }
        settings.loginAutoToken(activity, "line", mapOf("accessToken" to "line-token", "userId" to "line-user-9"), bind)
        until("LINE bound") { accounts().any { it.appName == "line" } }
        val open = app.getDrawable(R.drawable.account_set_open)!!.constantState
        until("bindings listed") { bind.lineActivityAccountSet.drawable.constantState == open } // the screen's list, which unbinding reads
        // Unbinding reads the screen's binding list, which is why the wait above comes first.
        settings.thirdPartyUnbundling(activity, "line", bind)
        until("LINE unbound") { accounts().isEmpty() }
    }

    @Test
    fun cancelAccountNeedsTheCodeThenRemovesTheAccount() {
        register("gone@mail.test", "secret1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bind = ActivityCancelAccountBinding.inflate(activity.layoutInflater)
        val cancel = CancelAccountViewModel(app, CancleAccountModel(factory), DeviceModel(app, factory))
        fun text(t: String) = Editable.Factory.getInstance().newEditable(t)
        val id = UserSession.getUserId().toString()
        // An empty code is refused with the security-code string.
        refused(app.getString(R.string.register_activity_security_code)) { cancel.cancellationAccount(activity, id, text(""), bind) }
        var sent = false
        vm.sendVerifyCode("CN", "86", "gone@mail.test", 4) { sent = it }
        until("code sent") { sent }
        cancel.cancellationAccount(activity, id, text(server.sentCode("gone@mail.test")), bind)
        // Cancelling signs the user out, and the backend then reports the account as missing.
        until("signed out") { UserSession.getLoginResult() == null }
        refused("account does not exist") { vm.loginOrRegist("CN", "86", "gone@mail.test", null, "secret1") }
    }

    @Test
    fun regionPickerListsAndFiltersTheServersAreas() {
        val regions = RegionCodeViewModelV2(app, RegionCodeModelV2(factory))
        regions.loadRegionCode()
        until("areas loaded") { !regions.itemsLiveData.value.isNullOrEmpty() }
        val all = regions.itemsLiveData.value!!.size
        regions.filterRegions("China")
        // size in 1 until all means filtering must keep some areas and drop some.
        until("areas filtered") { regions.itemsLiveData.value!!.size in 1 until all }
        // Every remaining area must contain China in its English or local name, with null names
        // counting as empty.
        assertTrue(regions.itemsLiveData.value!!.all { "China" in (it.englishName ?: "") + (it.name ?: "") })
    }

    @Test
    fun aRefusedAnswerIsAnApiExceptionWithTheServersCodeAndMessage() {
        val model = LoginRegistModel(factory) // through the app's converter (ApiGsonConverterFactory)
        runBlocking { model.sendVerifyCode("CN", "86", "wrong@code.test", 2) }
        val wrong = if (server.sentCode("wrong@code.test") == "000000") "111111" else "000000"
        // The try yields null on success, so a missing exception fails at the code assertion.
        val refused = try { runBlocking { model.loginOrRegist("CN", "86", "wrong@code.test", wrong, null) }; null } catch (e: ApiException) { e }
        assertEquals(BackendServer.BAD_REQUEST, refused?.code)
        assertEquals("verification code is wrong", refused?.message)
    }

    /** A token the backend no longer knows: ApiException(401) is posted to MainViewModel, which signs the user out. */
    @Test
    fun anExpiredTokenSignsTheUserOut() {
        val main = MainViewModel(app, MainModel(factory), ManageModel(app, factory), DeviceStateModel(app, factory),
            UserModel(factory), BindModel(factory), DeviceModel(app, factory), HealthModel(app, factory))
        // onCreate lets MainViewModel receive the posted ApiException; the finally block calls
        // onDestroy even when an assertion fails.
        main.onCreate()
        try {
            UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("Ann"))
            UserSession.setLoginType("APP")
            UserSession.setAccessToken("expired-token")

            // refreshToken returns the empty string for the token the backend rejects.
            assertEquals("", runBlocking { LauchModel(factory).refreshToken() })
            // The looper is drained so that the posted sign-out has run before the session is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            // signed out (UserSession.resetSession); the login screen it then opens goes through
            // ARouter, whose context is the first test application of this JVM
            assertNull(UserSession.getLoginResult())
        } finally {
            main.onDestroy()
        }
    }

    @Test
    fun permissionGuideShowsEachGuideWithTheBackendsImage() {
        val guides = com.valrevo.onboarding.permission.PermissionGuideViewModel(app,
            com.valrevo.onboarding.permission.PermissionGuideModel(factory), com.valrevo.product.ProductModel(factory))
        // Two guides, with codes 0 and 2 in that order.
        guides.setGuides(arrayListOf(0, 2).mapTo(ArrayList()) { com.valrevo.onboarding.permission.bean.PermissionGuide(it, 0, 0) })
        // Starts at index 0 for the V9 model, whose image URLs lie under guides/V9/.
        guides.initCurrentIndex("V9", 0)
        until("guide shown") { guides.guideLiveData.value != null }
        assertTrue(guides.guideLiveData.value!!.imgUrl!!.endsWith("guides/V9/permission_guide_index.png"))
        // Moves to the second guide, code 2, whose image is the notification guide.
        guides.nextGuide()
        until("next guide") { guides.guideLiveData.value?.code == 2 }
        assertTrue(guides.guideLiveData.value!!.imgUrl!!.endsWith("guides/V9/permission_guide_notification.png"))
    }

    @Test
    fun keepAliveGuideOpensTheBackendsPageAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel(app,
            com.valrevo.onboarding.permission.keepaliveguide.KeepAliveModel(factory)).startBackgroundProtect(activity)
        // The view model finishes the activity once it has started the web page.
        until("page opened") { activity.isFinishing }
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("web_url")!!
        // The started intent carries the page URL as web_url. It must name background_protect.html
        // with a brand query; the URL itself is the assertion's message.
        assertTrue(url, url.matches(Regex(".*/pages/background_protect\\.html\\?brand=\\w+")))
    }
}
