/*
 * Sets the page title and points webUrl at a bundled pressure.html under assets/web, in a folder
 * named by the current locale language.
 */
package com.valrevo.health.stress.explain

import android.os.Bundle
import app.date.LanguageManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R

@Route(path = "/stress_explain/activity")
class StressExplainActivity : Hilt_StressExplainActivity() {

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        webTitle = getString(R.string.illustration)
        var type: String = LanguageManager.getCurrentLocale().language

        // Fall back to English when no page exists for the current language
        val webList: Array<String>? = assets.list("web")
        // A null listing leaves the locale language in place, because only a definite false
        // triggers the fallback.
        if (webList?.contains(type) == false) {
            type = "en"
        }

        webUrl = "file:///android_asset/web/${type}/pressure.html"
    }
}
