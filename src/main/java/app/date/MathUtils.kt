package app.date

import kotlin.math.roundToInt

object MathUtils {
    /** Calories as shown next to the kcal unit: rounded to a whole number. */
    fun formatCalories(calories: Float): String = calories.roundToInt().toString()


    fun scale(value: Double, fator: Double): Double {
        // 1.036F is widened to Double, so scale(10.0, 2.0) gives about 20.72.
        return value * fator * 1.036F
    }
}
