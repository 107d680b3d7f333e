package com.valrevo.user.fillprofile

import android.content.Context
import androidx.room.RoomDatabase
import app.data.provider.DataFactory
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.valrevo.user.UserModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-up form's height and weight defaults are in the unit the region uses (imperial: inches, pounds). */
@RunWith(RobolectricTestRunner::class)
class FillProfileDefaultsTest {

    @Test
    fun defaultsFollowTheRegionsUnit() {
        val app = RuntimeEnvironment.getApplication()
        val none = object : DataFactory { // the form's defaults reach neither the database nor the network
            override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T = error("no database")
            override fun <T> createService(service: Class<T>): T = error("no network")
            override val context: Context get() = app
        }
        for ((area, expected) in listOf("86" to listOf(0, "170", "60"), "1" to listOf(1, "67", "132"))) {
            SPUtils.getInstance().put(PrefKeys.currentAreaCode, area)
            val profile = FillProfileViewModel(app, UserModel(none)).profile
            assertEquals(expected, listOf(profile.unit, profile.height, profile.weight))
        }
    }
}
