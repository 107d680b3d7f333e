/*
 * Picks a bundled HTML page and its title for an in-app web screen from the intent's web_type and
 * the app's current locale language, then assigns them to webTitle and webUrl.
 */
package com.valrevo.web

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageManager

@Route(path = "/internal_web/activity")
@AndroidEntryPoint
class InternalWebActivity: Hilt_InternalWebActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val type = intent.getIntExtra("web_type", 0)
        val param: String? = Uri.encode(intent.getStringExtra("web_param"))
        param?.let {
            if (it.contains("%3A")) {
                it.replace("%3A", ":")
            }
        }
        // The language is checked against the folder names under assets/web. For example, locale
        // "fr" with no web/fr folder gives "en", and a null listing keeps the locale's language.
        var language = LanguageManager.getCurrentLocale().language
        assets.list("web")?.let {
            if (!it.contains(language)) language = "en" // 如果找不到当前语言的assets, 则使用en
        }

        // A missing web_type defaults to 0, the blood oxygen page. Any value other than 0 or 1
        // leaves webTitle and webUrl unchanged.
        when (type) {
            0 -> {
                webTitle = getString(R.string.abnormal_blood_oxygen)
                webUrl = "file:///android_asset/web/$language/blood_oxygen.html"
            }
            1 -> {
                webTitle = getString(R.string.woman_health)
                webUrl = "file:///android_asset/web/$language/female_health.html"
            }
        }
    }
}
