/*
 * Maps a stress score to a label string and a colour, using the same bands in both: 80–99, 60–79,
 * 30–59 and 1–29.
 */
package app.health.stress

import android.content.Context
import com.skg.watchV9.R

/**
 * Zero, negatives and 100 or more fall to else and give an empty label.
 */
fun Context.describeStressLevel(score: Int): String = when (score) {
    in 80..99 -> getString(R.string.stress_level_high)
    in 60..79 -> getString(R.string.stress_level_medium)
    in 30..59 -> getString(R.string.stress_level_normal)
    in 1..29 -> getString(R.string.stress_level_relex)
    else -> ""
}

/**
 * Scores outside the bands get a red colour instead.
 */
fun Context.stressLevelColor(score: Int): Int = when (score) {
    in 80..99 -> getColor(R.color.stress_level_high)
    in 60..79 -> getColor(R.color.stress_level_medium)
    in 30..59 -> getColor(R.color.stress_level_normal)
    in 1..29 -> getColor(R.color.stress_level_relex)
    else -> getColor(R.color.red_FD0A0A)
}
