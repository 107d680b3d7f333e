/*
 * Checks that the card editor's view model builds a default card list for a guest on device 3 when
 * no list is saved, and that a reordered list saved by one view model instance is what a new
 * instance loads. Each editor() call builds a new view model over the same shared preferences and
 * UserSession. The second read therefore comes only from what saveCards stored. The @After step
 * resets the session.
 */
package com.valrevo.state.editcard

import android.app.Application
import android.content.Context
import androidx.room.RoomDatabase
import app.data.provider.DataFactory
import app.user.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.valrevo.device.DeviceStateModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.state.editcard.bean.EditCardBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The card editor: the fresh-install set, and a saved order read back by the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditCardTest {
    @After
    fun signOut() {
        // UserSession is process-wide, so clearing the login and setting device id 0 keeps this
        // test's guest and device from reaching later tests.
        UserSession.setLoginResult(null)
        UserSession.setCurrentDeviceId(0)
    }

    @Test
    fun freshInstallSetThenSavedOrderSurvivesARestart() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // The database and service calls throw, so the test passes only if building and saving the
        // card list need neither; only the context is served.
        val factory = object : DataFactory {
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T = throw UnsupportedOperationException()
            override fun <T> createService(service: Class<T>): T = throw UnsupportedOperationException()
            override val context: Context get() = app
        }
        // With the saved key gone, the view model takes its fresh-install path instead of reading
        // a list left by an earlier run.
        SPUtils.getInstance().remove("item_card_json_v2") // fresh install
        UserSession.setLoginResult(LoginResultDataEnty.getGuestDefaultInfo("guest"))
        UserSession.setCurrentDeviceId(3)
        // Each call yields a new view model, as on a new start of the app.
        fun editor() = EditCardViewModel(app, BaseModel(factory), DeviceStateModel(app, factory))

        // a man's watch without stress: no stress card, women's health hidden, the rest shown
        val fresh = editor().cards.value!!
        assertEquals(listOf(3, 4, 5, 6, 8), fresh.map { it.type })
        assertEquals(listOf(0, 0, 0, 0, 1), fresh.map { it.groupType })

        // fresh holds types 3,4,5,6,8; this puts 5 first, then 3, then 4 moved into group 1,
        // giving the orders 5,3,4,6,8 and 0,0,1,0,1 checked below.
        val moved = listOf(fresh[2], fresh[0], fresh[1].apply { groupType = 1 }, fresh[3], fresh[4])
        editor().saveCards(moved)
        val again = editor().cards.value!!
        assertEquals(listOf(5, 3, 4, 6, 8), again.map { it.type })
        assertEquals(listOf(0, 0, 1, 0, 1), again.map { it.groupType })
    }
}
