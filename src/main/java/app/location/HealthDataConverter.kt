/*
 * Converts bracelet SDK records (heart rate, sleep, sport sessions, blood oxygen and steps) into
 * the app's database entities, storing each entity's per-sample detail as a Gson JSON string. Each
 * toDb* method builds its entity from one input, with the date split into year, month and day
 * through DateUtils. The heart and sleep converters turn raw sample lists into offset-based
 * records, using minutesBetween for clock-time gaps. The sport converter relies on
 * calcAvgPaceSecs, mapRecordSportType and buildGpsEntity. The other helpers map notification
 * package names, locales and watch sport types to numeric codes.
 */
package app.location

import app.date.DateUtils
import app.chart.PermissionUtils
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info
import com.melrenia.zhbraceletsdk.bean.SleepData
import com.melrenia.zhbraceletsdk.bean.SleepInfo
import com.melrenia.zhbraceletsdk.bean.SportModleInfo
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo
import java.util.Date
import java.util.Locale
import sporttype.mapping.SportTypeMapper

/**
 * 健康数据转换工具类
 */
object HealthDataConverter {

    /**
     * Parallel to messagePackageTypes: the name at index i maps to the code at the same index, so
     * both arrays must keep the same length and order (16 entries each). Because this is a var,
     * reassigning it without matching the types array breaks that pairing.
     */
    var messagePackageNames = arrayOf(
        "com.tencent.mobileqq",
        "com.tencent.mm",
        "com.android.mms",
        "com.skype.raider",
        "com.whatsapp",
        "com.facebook.katana",
        "com.linkedin.android",
        "com.twitter.android",
        "com.viber.voip",
        "jp.naver.line.android",
        "com.google.android.gm",
        "com.microsoft.office.outlook",
        "com.instagram.android",
        "com.snapchat.android",
        "com.facebook.orca",
        "com.google.android.apps.googlevoice",
    )

    /**
     * Codes are not unique: 7 and 4 each appear twice, so two packages can share a code, and 4 is
     * also the fallback for unknown packages.
     */
    val messagePackageTypes = intArrayOf(
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        14,
        15,
        16,
        17,
        7,
        4,
    )

    /**
     * The lookup is an exact-string linear indexOf. For example, the name at index 14 yields 7. A
     * package not in the list yields 4, which cannot be told apart from a listed package that maps
     * to 4.
     */
    fun packageToAppType(packageName: String): Int {
        val index = messagePackageNames.indexOf(packageName)
        return if (index >= 0) {
            messagePackageTypes[index]
        } else {
            4
        }
    }

    /**
     * 将手表心率数据转换为数据库心率实体
     * @param data 手表端心率信息
     * @return 数据库心率实体
     */
    fun toDbHeartBean(data: WoHeartInfo): DBHeartBean {
        // 解析日期
        val (year, month, day) = DateUtils.getYmd(data.woHeartDate)
        val dbHeartBean = DBHeartBean(0, 0, 0, 0, year, month, day)
        dbHeartBean.minute_offset = 0
        dbHeartBean.silent_heart_rate = 0
        // 过滤掉开头和结尾的零值数据（但保留中间的零值）
        var filteredData = ArrayList<HeartRateDbItem>()
        // Samples are treated as 5-minute slots. If every value is zero, startIndex is -1, so
        // nothing is trimmed, minute_offset stays 0 and records becomes an empty JSON array.
        val startIndex = data.woHeartData.indexOfFirst { it > 0 }
        var endIndex = data.woHeartData.indexOfLast { it > 0 }
        if (startIndex >= 0) {
            // The index of the first non-zero sample becomes the start offset, e.g. a first
            // reading at index 12 gives 60 minutes.
            dbHeartBean.minute_offset = startIndex * 5
            // With a single non-zero sample, endIndex equals startIndex and the slice is widened
            // to the end of the list. The trailing zeros kept here are dropped later by the
            // zero-collapsing loop.
            if (endIndex < 0 || endIndex == startIndex) {
                endIndex = data.woHeartData.lastIndex
            }
            // Assigns the trimmed list back onto the caller's WoHeartInfo, so the input object is
            // changed by this call.
            data.woHeartData = data.woHeartData.subList(startIndex, endIndex + 1)
        }
        // The first item gets offset 0 and each later item gets 5, meaning minutes since the
        // previous item.
        data.woHeartData.forEachIndexed { index, value ->
            filteredData.add(HeartRateDbItem((if (filteredData.isEmpty()) 0 else 5), value))
        }
        val resultData = ArrayList<HeartRateDbItem>()
        var zeroCount = 0
        // Collapses zero readings: their offsets are carried into the next non-zero item, and they
        // are not emitted, so trailing zeros vanish. Example: [70,0,0,72] gives items
        // (0,70),(5,0),(5,0),(5,72), which become (0,70),(15,72). The += mutates the item itself.
        filteredData.forEach {
            if (it.data == 0) {
                zeroCount += it.offset
            } else {
                it.offset += zeroCount
                zeroCount = 0
                resultData.add(it)
            }
        }

        // 记录序列化为 JSON
        dbHeartBean.records = Gson().toJson(resultData)
        return dbHeartBean
    }

    /**
     * 将手表睡眠数据转换为数据库睡眠实体
     * @param data 手表端睡眠信息
     * @return 数据库睡眠实体
     */
    fun toDbSleepBean(data: SleepInfo): DBSleepBean {
        // 解析日期
        val (year, month, day) = DateUtils.getYmd(data.sleepDate)
        val dbSleepBean = DBSleepBean(0, "", 0, 0, year, month, day)
        // Light and deep totals are taken from the device as given, not summed from the segments
        // built below.
        dbSleepBean.light_sleep_minute = data.sleepLightTime
        dbSleepBean.deep_sleep_minute = data.sleepDeepTime
        // sleep_item_count
        val sleepRecords = ArrayList<SleepRecord>()
        var lastRecord: SleepData? = null
        var lightSleepCount = 0
        var deepSleepCount = 0
        // Each SleepData marks a start time. A segment lasts until the next item's start and takes
        // the earlier item's sleep_type. Type 2 stays 2, type 3 stays 3, and type 4 becomes 1 and
        // is also added to wake_minute. Any other type produces no record. The last item
        // contributes only the end time. Example: 23:00 type 2, 23:40 type 3, 00:30 type 4 give
        // records (2,40),(3,50) and an end time of 0:30.
        data.sleepData?.forEachIndexed { index, item ->
            if (lastRecord != null) {
                val minute = minutesBetween(lastRecord!!.startTime, item.startTime)
                when (lastRecord!!.sleep_type.toInt()) {
                    2 -> {
                        lightSleepCount++
                        sleepRecords.add(
                            SleepRecord(
                                2,
                                minute
                            )
                        )
                    }

                    3 -> {
                        deepSleepCount++
                        sleepRecords.add(
                            SleepRecord(
                                3,
                                minute
                            )
                        )
                    }

                    4 -> {
                        dbSleepBean.wake_minute += minute
                        sleepRecords.add(
                            SleepRecord(
                                1,
                                minute
                            )
                        )
                    }
                }
            }
            lastRecord = item
        }

        // Null or empty sleepData yields an end time of 0:00. startTime must be "H:mm"; a
        // non-numeric part makes toInt throw.
        val parts = data.sleepData?.lastOrNull()?.startTime?.split(":")
            ?: listOf("0", "0")
        dbSleepBean.end_time_hour = parts[0].toInt()
        dbSleepBean.end_time_minute = parts[1].toInt()
        // The item count and the light and deep counts cover only emitted segments, so the final
        // item and unknown types are not counted.
        dbSleepBean.sleep_item_count = sleepRecords.size
        dbSleepBean.light_sleep_count = lightSleepCount
        dbSleepBean.deep_sleep_count = deepSleepCount
        dbSleepBean.total_minute = data.sleepTotalTime
        dbSleepBean.sleep_score = data.sleepScore
        dbSleepBean.records = Gson().toJson(sleepRecords)
        return dbSleepBean
    }

    /**
     * 将手表运动记录转换为数据库运动记录实体
     * @param data 手表端运动记录信息
     * @return 数据库运动记录实体
     */
    fun toDbSportRecord(data: SportModleInfo): DBSportRecordBean {
        // 解析日期
        val (year, month, day) = DateUtils.getYearMonthDay(Date(data.reportSportStartTime))
        // Date(long) treats reportSportStartTime as epoch milliseconds, and both the calendar day
        // and the time of day come from it.
        val (hour, minute, second) = DateUtils.getTimeOfDay(Date(data.reportSportStartTime))
        val sportRecord = DBSportRecordBean(0, 0, 0, year, month, day).apply {
            this.hour = hour
            this.minute = minute
            this.second = second
            this.type = mapRecordSportType(data.recordPointSportType)
            // Unit 1 selects per-kilometre pace.
            this.avg_pace_secs = calcAvgPaceSecs(1, data.reportDistance, data.reportDuration)
            this.step = data.reportTotalStep.toInt()
            this.duration = data.reportDuration
            this.distance = data.reportDistance
            this.calories = data.reportCal
            this.avg_hr = data.reportAvgHeart
            this.max_hr = data.reportMaxHeart
            this.warm_up = data.reportHeartWarmUp.toInt()
            this.aerobic_exercise = data.reportHeartAerobic.toInt()
            this.anaerobic_exercise = data.reportHeartAnaerobic.toInt()
            this.extreme_exercise = data.reportHeartLimitTime.toInt()
            this.fat_burn_minutes = data.reportHeartFatBurning.toInt()
            // 将 recordPointSportData 转换为心率列表
            this.heartRate = data.recordPointSportData?.let { heartIntArr ->
                ArrayList<Int>(heartIntArr.size).also { heartList ->
                    heartIntArr.forEach { item ->
                        heartList.add(item.heart)
                    }
                }
            }.let { Gson().toJson(it) }
            // 将 map_data 转换为 GPS 数据
            if (data.map_data != null && data.recordGpsTime != null) {
                // This runs only when both strings exist, because buildGpsEntity dereferences them
                // with !!. The entity's date comes from timestamp(), not from the sport start
                // time.
                gps = buildGpsEntity(Date(timestamp()), data.map_data, data.recordGpsTime).let {
                    PermissionUtils.gson.toJson(it)
                }
            }
        }
        return sportRecord
    }

    /**
     * 将手表血氧数据转换为数据库血氧实体
     * @param data 手表端血氧信息列表
     * @return 数据库血氧实体列表
     */
    fun toDbSpoBeans(data: List<OffSpo2Info>?): List<DBSpoBean> {
        // Null input returns an empty list.
        val result = ArrayList<DBSpoBean>()
        if (data != null) {
            // Readings are grouped by a day key formatted from measuringTime. LinkedHashMap keeps
            // the days in first-seen order, and readings within a day keep their input order
            // without sorting.
            val dayRecordMap = LinkedHashMap<String, ArrayList<OffSpo2Info>>().apply {
                data.forEach {
                    val key = DateUtils.formatDate(DateUtils.parseDate(it.measuringTime))
                    val dayRecord = getOrPut(key) {
                        ArrayList()
                    }
                    dayRecord.add(it)
                }
            }
            dayRecordMap.forEach {
                val (year, month, day) = DateUtils.getYmd(it.key)
                val dbSpoBean = DBSpoBean(0, 0, 0, year, month, day)
                val dayRecord = ArrayList<SpoDbItem>()
                // Each reading becomes a pair of parseSeconds(measuringTime) and its value.
                it.value.forEach { offSpo2Info ->
                    dayRecord.add(
                        SpoDbItem(
                            DateUtils.parseSeconds(offSpo2Info.measuringTime),
                            offSpo2Info.value,
                        ),
                    )
                }
                dbSpoBean.records = Gson().toJson(dayRecord)
                result.add(dbSpoBean)
            }
        }

        return result
    }

    fun toDbStepsBean(
        data: MotionInfo,
    ): DBStepsBean {
        val (year, month, day) = DateUtils.getYmd(data.motionDate)
        val dateStr = String.format(Locale.US, "%04d-%02d-%02d", year, month, day)

        // 构造 StepsRecord 列表
        val stepsRecords = ArrayList<StepsRecord>().apply {
            // Creates one StepsRecord per index, using the index as the hour: index 9 gives
            // "09:00", since the minute part is always 0. calorieList and distanceList are read at
            // the same index and must be at least as long as motionData, or an
            // IndexOutOfBoundsException is thrown.
            data.motionData?.indices?.forEach { index ->
                add(
                    StepsRecord().apply {
                        date = dateStr
                        time = String.format(Locale.US, "%02d:%02d", index, (0 % 60))
                        active_time = 60
                        minute_offset = 0
                        step_count = data.motionData[index]
                        calories = data.calorieList[index].toInt()
                        // toInt truncates, so 1.2345 becomes 1234.
                        distance = (data.distanceList[index] * 1000).toInt() // 转换为米
                    },
                )
            }
        }

        // Day totals come from the motion* summary fields rather than from summing stepsRecords,
        // and time and duration are fixed at 0.
        return DBStepsBean(0, 0, 0, year, month, day).apply {
            time = 0
            step = data.motionStep

            cal = data.motionCalorie.toInt()

            distance = (data.motionDistance * 1000).toInt()

            duration = 0
            stepdetailed = Gson().toJson(stepsRecords)
        }
    }

    /**
     * 获取当前语言环境的代码。
     * 该函数通过匹配当前Locale语言环境与预定义的语言代码，返回相应的语言代码值。
     * 语言代码映射关系如下：
     * - 中文（简体）：1
     * - 中文（繁体）：2
     * - 日文：3
     * - 法文：4
     * - 德文：5
     * - 意大利文：6
     * - 西班牙文：7
     * - 俄文：8
     * - 葡萄牙文：9
     * - 马来文：10
     * - 韩文：11
     * - 波兰文：12
     * - 泰文：13
     * - 罗马尼亚文：14
     * - 保加利亚文：15
     * - 匈牙利文：16
     * - 土耳其文：17
     * - 捷克文：18
     * - 斯洛伐克文：19
     * - 丹麦文：20
     * - 挪威文：21
     * - 瑞典文：22
     * - 菲律宾文：23
     * - 乌克兰文：24
     * - 越南文：25
     * - 荷兰文：26
     * - 克罗地亚文：27
     * - 阿拉伯文：28
     * - 印尼文：29
     * - 希腊文：30
     * 如果以上语言都不匹配，返回0
     *
     * @return 当前语言环境对应的语言代码
     */
    fun getLocaleCode(): Int {
        // The code follows the JVM default locale, so it changes whenever that default changes.
        val locale = Locale.getDefault()
        return localeToCode(locale)
    }

    // 将Locale转换为对应的语言代码
    fun localeToCode(locale: Locale): Int {
        // The first matching branch wins, so order matters. The Chinese checks run first. The ja,
        // fr, de, it and ko branches use case-sensitive contains on the whole toString, while the
        // later branches use startsWith. Korean (11) is tested before Spanish (7), so the order is
        // not numeric. An unmatched locale returns 0; for example, only "nb" matches Norwegian, so
        // a "no" locale returns 0.
        return when {
            // 中文（简体）
            Locale.CHINESE == locale || Locale.SIMPLIFIED_CHINESE == locale ||
                locale.toString().contains("zh_CN") ||
                locale.toString().contains("zh_BR_#Hans") -> 1
            // 中文（繁体）
            Locale.TRADITIONAL_CHINESE == locale ||
                locale.toString().contains("zh_HK") ||
                locale.toString().contains("zh_MO") ||
                locale.toString().contains("zh_BR_#Hant") ||
                locale.toString().contains("zh_TW") -> 2
            // 日文
            Locale.JAPAN == locale || Locale.JAPANESE == locale || locale.toString().contains("ja") -> 3
            // 法文
            Locale.FRANCE == locale || Locale.FRENCH == locale || locale.toString().contains("fr") -> 4
            // 德文
            Locale.GERMAN == locale || Locale.GERMANY == locale || locale.toString().contains("de") -> 5
            // 意大利文
            Locale.ITALIAN == locale || Locale.ITALY == locale || locale.toString().contains("it") -> 6
            // 韩文
            Locale.KOREAN == locale || Locale.KOREA == locale || locale.toString().contains("ko") -> 11
            // 西班牙文
            locale.toString().startsWith("es") -> 7
            // 俄文
            locale.toString().startsWith("ru") -> 8
            // 葡萄牙文
            locale.toString().startsWith("pt") -> 9
            // 马来文
            locale.toString().startsWith("ms") -> 10
            // 波兰文
            locale.toString().startsWith("pl") -> 12
            // 泰文
            locale.toString().startsWith("th") -> 13
            // 罗马尼亚文
            locale.toString().startsWith("ro") -> 14
            // 保加利亚文
            locale.toString().startsWith("bg") -> 15
            // 匈牙利文
            locale.toString().startsWith("hu") -> 16
            // 土耳其文
            locale.toString().startsWith("tr") -> 17
            // 捷克文
            locale.toString().startsWith("cs") -> 18
            // 斯洛伐克文
            locale.toString().startsWith("sk") -> 19
            // 丹麦文
            locale.toString().startsWith("da") -> 20
            // 挪威文
            locale.toString().startsWith("nb") -> 21
            // 瑞典文
            locale.toString().startsWith("sv") -> 22
            // 菲律宾文
            locale.toString().startsWith("tl") -> 23
            // 乌克兰文
            locale.toString().startsWith("uk") -> 24
            // 越南文
            locale.toString().startsWith("vi") -> 25
            // 荷兰文
            locale.toString().startsWith("nl") -> 26
            // 克罗地亚文
            locale.toString().startsWith("hr") -> 27
            // 阿拉伯文
            locale.toString().startsWith("ar") -> 28
            // 印尼文
            locale.toString().startsWith("in") -> 29
            // 希腊文
            locale.toString().startsWith("el") -> 30
            else -> 0
        }
    }

    /**
     * 将运动类型映射为扩展类型
     * @param realType 实际运动类型
     * @return 扩展运动类型
     */
    fun mapRecordSportType(realType: Int): Int {
        // Delegates entirely to SportTypeMapper.ExtendedTypeRange.toExtended.
        return SportTypeMapper.ExtendedTypeRange.toExtended(realType)
    }


    /**
     * 将手表端运动类型转换为自定义运动类型
     * 映射关系如下：
     * 1 -> 0
     * 2 -> 1
     * 3 -> 2
     * 4 -> 5
     * 5 -> 7
     * 6 -> 4
     * 7 -> 10
     * 8 -> 8
     * 18 -> 3
     * 19 -> 0
     * 其他 -> 11
     *
     * @param sportType 手表运动类型编码
     * @return 自定义运动类型编码
     */
    fun mapWatchSportType(sportType: String?): Int {
        // Null falls to else and gives 11, while a non-numeric string throws NumberFormatException
        // from toInt. Both 1 and 19 map to 0, so the mapping cannot be reversed one-to-one.
        return when (sportType?.toInt()) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 5
            5 -> 7
            6 -> 4
            7 -> 10
            8 -> 8
            18 -> 3
            19 -> 0
            else -> 11
        }
    }

    // 计算平均配速（秒），unit 为 1 时按公里，否则按英里；配速无效时返回 0
    fun calcAvgPaceSecs(unit: Int, distance: Long, duration: Long): Int {
        // If distance is in metres, dividing by 1000 gives kilometres, so the result is duration
        // per kilometre. Example: distance 5000 and duration 1500 give 300. Zero distance gives 0,
        // which the next check rejects, so the mile branch never divides by zero.
        var result = if (distance != 0L) {
            duration / (distance / 1000.0f) // 每公里配速
        } else {
            0f
        }

        // Validity is checked on the per-kilometre pace even when miles are requested. Splitting
        // the float into minutes and seconds and rejoining them drops fractional seconds.
        result = if (isInvalidTime((result / 60).toInt(), (result % 60).toInt())) {
            0F
        } else {
            if (unit == 1) { // 公里
                result
            } else {
                // Converts kilometres to miles with the factor 1.61, e.g. 1500 / (5 / 1.61) ≈ 483.
                duration / (distance / 1000.0f / 1.61f)
            }
        }

        return result.toInt()
    }

    // 验证配速是否有效
    fun isInvalidTime(min: Int, sec: Int): Boolean {
        // Returns true for a total of 0 or less, or above 3058, so only 1..3058 seconds passes.
        val time = min * 60 + sec
        return time > 3058 || time <= 0
    }

    /**
     * 计算两个时间字符串（小时:分钟）之间的间隔分钟数
     *
     * @param start 开始时间，格式为"小时:分钟"
     * @param end 结束时间，格式为"小时:分钟"
     * @return 两个时间之间的分钟数
     */
    fun minutesBetween(start: String, end: String): Int {
        // Only the hours decide whether midnight was crossed. If the start hour is greater, the
        // minutes before midnight are added to those after it: 23:40 to 0:30 gives 60 - 40 + 0 +
        // 30 = 50. Equal hours with an earlier end minute give a negative result, e.g. 10:50 to
        // 10:20 gives -30.
        val startParts = start.split(":")
        val endParts = end.split(":")
        if (startParts[0].toInt() > endParts[0].toInt()) {
            // 跨天
            return (24 - startParts[0].toInt()) * 60 - startParts[1].toInt() + endParts[0].toInt() * 60 + endParts[1].toInt()
        } else {
            // 同一天
            return (endParts[0].toInt() - startParts[0].toInt()) * 60 + (endParts[1].toInt() - startParts[1].toInt())
        }
    }

    /**
     * 根据Date对象创建一个GpsEntity实例
     *
     * @param date 用于初始化GpsEntity的日期对象
     * @param gps 包含GPS数据的字符串
     * @param gpsTime 包含GPS时间的字符串
     * @return 返回一个初始化的GpsEntity实例
     */
    fun buildGpsEntity(date: Date, gps: String?, gpsTime: String?): GpsEntity {
        // Points are separated by ";" and each is "lng,lat", with the first field read as
        // longitude and the second as latitude. Times are comma-separated longs. A null argument
        // throws through !!.
        val gpsSpl = gps!!.split(";")
        val gpsTimeSpl = gpsTime!!.split(",")
        val gpsList = ArrayList<GpsEntity.GpsLatLng>()
        // Only indices present in both lists are used, and any extra points or times are ignored.
        val len = minOf(gpsSpl.size, gpsTimeSpl.size)
        if (len > 0) {
            var lastTime: Long? = null
            for (i in 0 until len) {
                val xy = gpsSpl[i].split(",")
                val time = gpsTimeSpl[i].toLong()
                // Each offset is the time delta from the previous point, with 0 for the first:
                // times 100,103,110 give 0,3,7. The delta is narrowed to Int.
                val offset = if (lastTime != null) {
                    (time - lastTime!!).toInt()
                } else {
                    0
                }
                lastTime = time

                gpsList.add(
                    GpsEntity.GpsLatLng(
                        lat = xy[1].toDouble(),
                        lng = xy[0].toDouble(),
                        offset = offset,
                    ),
                )
            }
        }
        return GpsEntity().apply {
            this.date = date
            this.gps = gpsList
        }
    }
}
