/*
 * Shows a bundled HTML explanation page for one sleep metric, chosen by the integer extra
 * web_type, with a matching toolbar title. The string extra web_param is URL-encoded and appended
 * as the page's value query parameter. The page is read from the assets web folder under the app
 * language, or under en when that language has no folder there.
 */
package com.valrevo.sleep

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import date.AppLanguageHelper

@Route(path = "/sleep_explain/activity")
class SleepDataExplainActivity : Hilt_SleepDataExplainActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val webType = intent.getIntExtra("web_type",0);
        val webParam = intent.getStringExtra("web_param")
        // Uri.encode returns null for a null extra, which the null checks below allow for;
        // encoding also turns ':' into %3A, so that is turned back to keep a value such as 7:30
        // readable in the query.
        var url = Uri.encode(webParam)
        if (url != null && url.contains("%3A")) {
            url = url.replace("%3A", ":")
        }
        var language = AppLanguageHelper.getInstance().language
        val list = assets.list("web")
        // If the asset listing comes back null, the language is kept without being checked.
        if (list != null && !list.contains(language)) {
            language = "en"
        }
        // Any web_type other than 0 to 5 sets no title and loads no page.
        when (webType) {
            0 -> {
                setToolbarTitle(getString(R.string.sleep_score_explain))
                loadWeb("file:///android_asset/web/${language}/sleep_score.html")
            }

            1 -> {
                setToolbarTitle(getString(R.string.sleep_latency))
                loadWeb("file:///android_asset/web/${language}/sleep_time.html?value=${url}")
            }

            2 -> {
                setToolbarTitle(getString(R.string.sleep_duration))
                var timeStr = "--"
                // The value is taken as minutes and split into hours and minutes, so 450 gives 7
                // and 30 in the sleep_item_time format; an empty or non-digit value shows --.
                if (url != null && url.isNotEmpty() && TextUtils.isDigitsOnly(url)) {
                    timeStr = String.format(getString(R.string.sleep_item_time), url.toInt() / 60, url.toInt() % 60)
                }
                loadWeb("file:///android_asset/web/${language}/sleep_duration.html?value=${timeStr}")
            }

            3 -> {
                setToolbarTitle(getString(R.string.sleep_deepsleep_ratio))
                loadWeb("file:///android_asset/web/${language}/sleep_proportion.html?value=${url}")
            }

            4 -> {
                setToolbarTitle(getString(R.string.sleep_lightsleep_ratio))
                loadWeb("file:///android_asset/web/${language}/sleep_proportion_light.html?value=${url}")
            }

            5 -> {
                setToolbarTitle(getString(R.string.sleep_eyemove_ratio))
                loadWeb("file:///android_asset/web/${language}/rapid_eye_movement.html?value=${url}")
            }
        }
    }
}
