package app.gps

import java.math.BigDecimal

object UnitConverter {
    /**
     * 根据单位计算
     * @param unit      0:km   1:Mile
     */
    fun toMiles(distance: Long, unit: Int): Float {
        return if (unit == 0) {//km
            // Unit 0 keeps kilometres, rounded half-up to two decimals: 1234 m gives 1.23.
            BigDecimal(distance).divide(BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP)
                .toFloat()

        } else {//mile
            (distance / 1000.0f / 1.61f)
        }
    }

    /**
     * 计算配速
     */
    fun calculatePace(duration: Long, distance: Long): Float {
        // Zero input returns 0 instead of dividing by zero; seconds per mile from seconds and metres.
        if (distance == 0L || duration == 0L) return 0.0f
        return (duration / ((distance / 1000.0f) / 1.61f))
    }

    /**
     * 公制转英制
     * @param cm 身高
     * @return 英寸
     */
    fun cmToInches(cm: Int): Int {
        // These conversions truncate: 170 cm gives 66.98, returned as 66.
        return (cm * 0.394f).toInt()
    }

    /**
     * 公制转英制
     * @param kg 体重
     * @return 磅
     */
    fun kgToPounds(kg: Int): Int {
        return (kg * 2.205f).toInt()
    }

    /**
     * 英制转公制
     * @param pounds 体重
     * @return 公斤
     */
    fun poundsToKg(pounds: Int): Int {
        return (pounds * 0.454f).toInt()
    }

    /**
     * 英制转公制
     * @param inches 身高
     * @return 公分
     */
    fun inchesToCm(inches: Int): Int {
        return (inches * 2.54f).toInt()
    }
}
