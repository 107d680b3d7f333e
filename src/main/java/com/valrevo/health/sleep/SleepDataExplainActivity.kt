/*
 * Builds the title and a local asset page address for a sleep metric explanation screen from two
 * intent extras: "web_type" chooses the metric and "web_param" carries its value. The language
 * folder comes from the current locale and becomes "en" when no folder of that name exists under
 * the web assets. The value is appended as a query parameter, and a sleep duration is first turned
 * from minutes into formatted text.
 */
package com.valrevo.health.sleep

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.health.sleep.bean.SleepQualityItem
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageManager

@Route(path = "/sleep_explain/activity")
@AndroidEntryPoint
class SleepDataExplainActivity : Hilt_SleepDataExplainActivity() {

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // A missing extra gives 0, and a type matched by no branch sets neither webTitle nor
        // webUrl here.
        val webType = intent.getIntExtra("web_type", 0)
        var encodedWebParam: String? = Uri.encode(intent.getStringExtra("web_param"))
        // Uri.encode turns a colon into "%3A", so putting it back keeps a value such as "7:30" as
        // "7:30" rather than "7%3A30".
        encodedWebParam = encodedWebParam?.replace("%3A", ":")
        var curLangCountry = LanguageManager.getCurrentLocale().getLanguage()
        // The entries under web are the language folders, and a null list skips the fallback.
        var assetList: Array<String>? = assets.list("web");
        // Fall back to English when no pages exist for the current language
        if(assetList != null && !assetList.contains(curLangCountry)) {
            curLangCountry = "en"
        }
        when (webType) {
            SleepQualityItem.Type.SleepScore -> {
                webTitle = getString(R.string.sleep_score_explain)
                webUrl = "file:///android_asset/web/${curLangCountry}/sleep_score.html"
            }

            SleepQualityItem.Type.SleepLatency -> {
                webTitle = getString(R.string.sleep_latency)
                webUrl = "file:///android_asset/web/${curLangCountry}/sleep_time.html?value=$encodedWebParam"
            }

            SleepQualityItem.Type.SleepDuration -> {
                webTitle = getString(R.string.sleep_duration)
                var duration = "--"
                // The digit check keeps parseInt from throwing, and since empty text passes
                // isDigitsOnly, emptiness is tested separately.
                if (!encodedWebParam.isNullOrEmpty() && (TextUtils.isDigitsOnly(
                        encodedWebParam
                    ))
                ) {
                    // The value is in minutes, so "450" gives 450 / 60 = 7 and 450 % 60 = 30 for
                    // the sleep_item_time format; any other value leaves "--".
                    duration =
                        String.format(
                            getString(R.string.sleep_item_time),
                            Integer.parseInt(encodedWebParam) / 60,
                            Integer.parseInt(encodedWebParam) % 60
                        )
                }
                webUrl = "file:///android_asset/web/${curLangCountry}/sleep_duration.html?value=${duration}"
            }

            SleepQualityItem.Type.DeepSleepRatio -> {
                webTitle = getString(R.string.sleep_deepsleep_ratio)
                webUrl = "file:///android_asset/web/${curLangCountry}/sleep_proportion.html?value=$encodedWebParam"
            }

            SleepQualityItem.Type.LightSleepRatio -> {
                webTitle = getString(R.string.sleep_lightsleep_ratio)
                webUrl = "file:///android_asset/web/${curLangCountry}/sleep_proportion_light.html?value=$encodedWebParam"
            }

            SleepQualityItem.Type.EyeMoveRatio -> {
                webTitle = getString(R.string.sleep_eyemove_ratio)
                webUrl = "file:///android_asset/web/${curLangCountry}/rapid_eye_movement.html?value=$encodedWebParam"
            }
        }
    }
}
