/*
 * Shows a bundled stress explanation page in the web view, using the asset folder that matches the
 * app language.
 */
package com.valrevo.stress.explain

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import dagger.hilt.android.AndroidEntryPoint
import date.AppLanguageHelper

@Route(path = "/stress_explain/activity")
@AndroidEntryPoint
class StressExplainActivity : WebViewActivity() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setTitle(getString(R.string.illustration))

        var language = AppLanguageHelper.getInstance().language
        val list = assets.list("web")
        // Fall back to English when there is no page for the current language
        list?.let {
            // The language must exactly match a folder name under web; if assets.list returns
            // null, the current language is kept without checking.
            if (!it.any { item ->
                    item == language
                }) {
                language = "en"
            }
        }
        val url = "file:///android_asset/web/$language/pressure.html"
        loadUrl(url)
    }
}
