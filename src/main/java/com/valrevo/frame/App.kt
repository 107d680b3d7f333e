/*
 * Application class that runs one-time global setup in onCreate. It registers activity counting,
 * initializes utilcode, chooses the default night mode, installs a shared Gson configuration, and
 * creates the Retrofit manager. It then sets the base URL from the stored area code, applies the
 * stored language and starts Firebase. The companion holds a night-mode flag reached only through
 * its two functions; it starts false and is not persisted.
 */
package com.valrevo.frame

import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.valrevo.retrofit.RetrofitManager
import app.date.LanguageManager
import app.date.PrefKeys
import app.frame.di.ActivityCounter
import app.chart.PermissionUtils

class App : Hilt_App() {

    companion object {
        /**
         * Lives only in memory for the process, so it is false again after every restart.
         */
        private var nightModeEnabled: Boolean = false

        fun setNightModeEnabled(enabled: Boolean) {
            nightModeEnabled = enabled
        }

        fun isNightModeEnabled(): Boolean {
            return nightModeEnabled
        }
    }

    override fun onCreate() {
        super.onCreate()
        ActivityCounter.register(this)
        // Must come before the SPUtils reads below, since utilcode helpers take the application
        // context from this call.
        Utils.init(this)

        // pick the default night mode for this build
        when {
            // The when takes the first branch whose array contains 11000; with these arrays that
            // is the second one, so the default becomes MODE_NIGHT_YES.
            arrayOf(10005).contains(11000) -> {
                // Uses the int saved under "ui_mode", falling back to following the system setting
                // when nothing was saved.
                AppCompatDelegate.setDefaultNightMode(
                    SPUtils.getInstance()
                        .getInt("ui_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                )
            }

            arrayOf(10003, 11000).contains(11000) -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

        }
        // Nulls are written out, HTML characters are left unescaped, and NaN or Infinity are
        // serialized instead of raising an error.
        GsonUtils.setGsonDelegate(
            GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .serializeSpecialFloatingPointValues()
                .create()
            )
        // Called only for its side effect of creating the singleton; the returned instance is
        // discarded.
        RetrofitManager.getInstance()

        // Falls back to "1" when no area code has been saved yet.
        val countryCode = SPUtils.getInstance().getString(PrefKeys.currentAreaCode, "1")
        PermissionUtils.updateBaseUrl(countryCode)
        LanguageManager.applyLanguage(this)
        FirebaseApp.initializeApp(this)
    }
}
