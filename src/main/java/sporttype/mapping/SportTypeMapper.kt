/*
 * Turns integer workout type codes into Android drawable and string resource IDs for display.
 * findDrawableId and findStringId are two parallel when tables covering codes up to 127, a sparse
 * set from 1001 to 1121 and 2000 to 2027; both return null for any code they lack. getDrawableId
 * and getSportName are the entry points that turn that null into the free-workout resource, and
 * getSportName also loads the text through a Context. The object holds no state, so calls are
 * independent and may come in any order. Two nested objects shift a code by 2000 or 1000 without
 * consulting either table.
 */
package sporttype.mapping

import android.content.Context
import com.skg.watchV9.R

/**
 * 运动类型映射器
 *
 * 提供运动类型 ID 到资源的映射，包括：
 * - 一级运动类型（原始类型）
 * - 二级运动类型（室外运动特殊处理）
 * - 扩展运动类型
 *
 * 不支持的类型统一返回 t0058_free_workout（自由运动）
 */
object SportTypeMapper {

    // ==================== Public API ====================

    /**
     * 获取运动类型图标
     */
    fun getDrawableId(type: Int): Int {
        // The Elvis fallback turns every unlisted code, such as 13 or 500, into the free-workout
        // icon, so this method never returns null and callers need no null check of their own.
        return findDrawableId(type) ?: R.drawable.t0058_free_workout
    }

    /**
     * 获取运动类型名称
     *
     * @param context Context
     * @param type 运动类型
     * @param isSecondary 是否为二级运动（室外运动特殊名称）
     * @return 运动类型名称
     */
    fun getSportName(context: Context, type: Int, isSecondary: Boolean): String {
        // With isSecondary true only 48, 50 and 52 are matched, and findStringId is never
        // consulted; any other value, such as 1 or 2048, falls to the outdoor running name. With
        // isSecondary false the full string table is used, and unlisted codes get the free-workout
        // name.
        val resId = if (isSecondary) {
            // 二级运动类型：室外运动显示特殊名称
            when (type) {
                48 -> R.string.t3052_outdoor_running
                50 -> R.string.t3048_outdoor_cycling
                52 -> R.string.t3050_outdoor_walk
                else -> R.string.t3052_outdoor_running
            }
        } else {
            // 一级运动类型
            findStringId(type) ?: R.string.t0058_free_workout
        }
        // getString resolves the ID through the given Context's resources, so the text comes in
        // that Context's configured locale; the Context must have access to this app's string
        // resources.
        return context.getString(resId)
    }

    // ==================== Mapping ====================

    /**
     * 查找运动类型图标
     *
     * 不支持的类型返回 null，由调用方使用默认值
     */
    fun findDrawableId(type: Int): Int? {
        // Each branch yields an R.drawable constant, and many codes share one icon: 1, 48, 1001
        // and 2001 all give the outdoor run icon. Codes with no branch here, namely 13, 20, 23 to
        // 25, 28, 30, 41 and 113, return null even though findStringId names them, so
        // getDrawableId shows the free-workout icon for them.
        return when (type) {
            // 一级运动类型
            1 -> R.drawable.t0048_outdoor_run
            2 -> R.drawable.t0052_outdoor_walk
            3 -> R.drawable.t0050_outdoor_cycling
            4 -> R.drawable.t0004_hiking
            // 4 and 5 both resolve to the hiking icon, while findStringId gives them separate
            // string resources.
            5 -> R.drawable.t0004_hiking
            6 -> R.drawable.t0006_trekking
            7 -> R.drawable.t0007_badminton
            8 -> R.drawable.t0008_strength_training
            9 -> R.drawable.t0009_table_tennis
            10 -> R.drawable.t0011_spinning
            // 10 and 11 share the spinning icon but get different names in findStringId, spinning
            // and indoor cycling.
            11 -> R.drawable.t0011_spinning
            12 -> R.drawable.t0012_skiing
            14 -> R.drawable.t0014_tennis
            15 -> R.drawable.t0015_folk_dance
            16 -> R.drawable.t0016_dance
            17 -> R.drawable.t0017_pilates
            18 -> R.drawable.t0018_yoga
            // 19 reuses the cross-fit icon that 22 also maps to.
            19 -> R.drawable.t0022_cross_fit
            21 -> R.drawable.t0021_basketball
            22 -> R.drawable.t0022_cross_fit
            26 -> R.drawable.t0026_latin_dance
            27 -> R.drawable.t0027_breaking
            29 -> R.drawable.t0029_ballet
            31 -> R.drawable.t0031_baseball
            32 -> R.drawable.t0032_bowling
            33 -> R.drawable.t0033_racquetball
            34 -> R.drawable.t0034_curling
            35 -> R.drawable.t0035_hunting
            36 -> R.drawable.t0036_snowboarding_single
            37 -> R.drawable.t0037_fishing
            38 -> R.drawable.t0038_disc_sports
            39 -> R.drawable.t0039_rugby
            40 -> R.drawable.t0040_golf
            42 -> R.drawable.t0042_core_training
            // 43 and 90 both use the roller skating icon.
            43 -> R.drawable.t0090_roller_skating
            44 -> R.drawable.t0044_fitness_gameing
            45 -> R.drawable.t0045_aerobics_gymc
            46 -> R.drawable.t0046_group_training
            47 -> R.drawable.t0047_cardio_boxing
            48 -> R.drawable.t0048_outdoor_run
            49 -> R.drawable.t0049_indoor_run
            50 -> R.drawable.t0050_outdoor_cycling
            51 -> R.drawable.t0051_trail_running
            52 -> R.drawable.t0052_outdoor_walk
            53 -> R.drawable.t0053_indoor_walk
            54 -> R.drawable.t0054_swimming
            55 -> R.drawable.t0055_outdoor_swimming
            56 -> R.drawable.t0056_elliptical
            57 -> R.drawable.t0057_rowing
            // 58, 1008 and 2018 map explicitly to the same icon that getDrawableId uses as its
            // fallback, so its result cannot tell a known free-workout code from an unknown one.
            58 -> R.drawable.t0058_free_workout
            59 -> R.drawable.t0059_fencing
            60 -> R.drawable.t0060_softball
            61 -> R.drawable.t0061_stairs
            62 -> R.drawable.t0062_american_football
            63 -> R.drawable.t0063_volleyball
            64 -> R.drawable.t0064_rolling
            65 -> R.drawable.t0065_pickle_ball
            66 -> R.drawable.t0066_hockey
            67 -> R.drawable.t0067_boxing
            68 -> R.drawable.t0068_taekwondo
            69 -> R.drawable.t0069_karate
            70 -> R.drawable.t0070_flexibility
            71 -> R.drawable.t0071_handball
            72 -> R.drawable.t0072_hand_cycling
            73 -> R.drawable.t0073_kendo
            // 74 and 120 share the HIIT icon.
            74 -> R.drawable.t0120_hiit
            75 -> R.drawable.t0075_cricket
            76 -> R.drawable.t0076_football
            77 -> R.drawable.t0077_soothing_med_exercises
            78 -> R.drawable.t0078_wrestling
            79 -> R.drawable.t0079_step_training
            80 -> R.drawable.t0080_tai_chi
            81 -> R.drawable.t0081_gymnastics
            82 -> R.drawable.t0082_track_field
            83 -> R.drawable.t0083_jump_rope
            84 -> R.drawable.t0084_martial_arts
            85 -> R.drawable.t0085_play
            86 -> R.drawable.t0086_snow_sports
            87 -> R.drawable.t0087_lacrosse
            88 -> R.drawable.t0088_single_bar
            89 -> R.drawable.t0089_parallel_bars
            90 -> R.drawable.t0090_roller_skating
            91 -> R.drawable.t0091_hula_hoop
            92 -> R.drawable.t0092_darts
            93 -> R.drawable.t0093_archery
            94 -> R.drawable.t0094_horse_riding
            95 -> R.drawable.t0095_shuttlecock
            96 -> R.drawable.t0096_ice_hockey
            97 -> R.drawable.t0097_sit_ups
            98 -> R.drawable.t0098_waist_training
            99 -> R.drawable.t0099_push_up
            100 -> R.drawable.t0100_treadmill
            101 -> R.drawable.t0101_battle_rope
            102 -> R.drawable.t0102_smith_machine
            103 -> R.drawable.t0103_pull_up
            104 -> R.drawable.t0104_zumba
            105 -> R.drawable.t0105_plate_support
            106 -> R.drawable.t0106_kabaddi
            107 -> R.drawable.t0107_shot_put
            108 -> R.drawable.t0108_solid_ball
            109 -> R.drawable.t0109_javelin
            110 -> R.drawable.t0110_long_jump
            111 -> R.drawable.t0111_high_jump
            112 -> R.drawable.t0112_rock_climbing
            114 -> R.drawable.t0114_square_dance
            115 -> R.drawable.t0115_dumbbell
            116 -> R.drawable.t0116_karting
            117 -> R.drawable.t0117_dodge_ball
            118 -> R.drawable.t0118_yoyo_ball
            119 -> R.drawable.t0119_locking
            120 -> R.drawable.t0120_hiit
            121 -> R.drawable.t0121_burpees
            122 -> R.drawable.t0122_belly_dance
            123 -> R.drawable.t0123_skateboarding
            124 -> R.drawable.t0124_parkour
            125 -> R.drawable.t0125_jazz_dance
            126 -> R.drawable.t0126_modern_dance
            127 -> R.drawable.t0127_aerobics

            // 扩展运动类型
            1001 -> R.drawable.t0048_outdoor_run
            // The extended block is a lookup of its own, not the primary code plus 1000: 1003
            // gives the indoor run icon while 3 gives outdoor cycling. An extended code's icon
            // therefore cannot be found by subtracting 1000 and looking up the primary code.
            1002 -> R.drawable.t0052_outdoor_walk
            1003 -> R.drawable.t0049_indoor_run
            1004 -> R.drawable.t0006_trekking
            1006 -> R.drawable.t0050_outdoor_cycling
            1007 -> R.drawable.t0011_spinning
            1008 -> R.drawable.t0058_free_workout
            1009 -> R.drawable.t0021_basketball
            1010 -> R.drawable.t0076_football
            // 1011 is the only extended code whose icon is used by no other code in this table.
            1011 -> R.drawable.t09_pingpong
            1012 -> R.drawable.t0007_badminton
            1035 -> R.drawable.t0018_yoga
            1040 -> R.drawable.t0031_baseball
            1121 -> R.drawable.t0057_rowing

            // 二级运动类型
            2000 -> R.drawable.t2000_outdoor_walking
            // The 2000 block is likewise keyed on its own. 2000 and 2013 have icons no other code
            // uses, and 2001 matches 1 (outdoor run), but 2003 shows jump rope while 3 shows
            // outdoor cycling, so toSecondary of a primary code does not in general land on the
            // matching icon.
            2001 -> R.drawable.t0048_outdoor_run
            2002 -> R.drawable.t0050_outdoor_cycling
            2003 -> R.drawable.t0083_jump_rope
            2004 -> R.drawable.t0007_badminton
            2005 -> R.drawable.t0021_basketball
            2006 -> R.drawable.t0076_football
            2007 -> R.drawable.t0054_swimming
            2008 -> R.drawable.t0006_trekking
            2009 -> R.drawable.t0014_tennis
            2010 -> R.drawable.t0039_rugby
            2011 -> R.drawable.t0040_golf
            2012 -> R.drawable.t0018_yoga
            2013 -> R.drawable.t2013_indoor_fitness
            2014 -> R.drawable.t0016_dance
            2015 -> R.drawable.t0031_baseball
            2016 -> R.drawable.t0056_elliptical
            2017 -> R.drawable.t0011_spinning
            2018 -> R.drawable.t0058_free_workout
            2019 -> R.drawable.t0057_rowing
            2020 -> R.drawable.t0051_trail_running
            2021 -> R.drawable.t0012_skiing
            2022 -> R.drawable.t0032_bowling
            2023 -> R.drawable.t0115_dumbbell
            2024 -> R.drawable.t0097_sit_ups
            2025 -> R.drawable.t0004_hiking
            2026 -> R.drawable.t0053_indoor_walk
            2027 -> R.drawable.t0049_indoor_run

            else -> null // 返回 null，由调用方使用默认值
        }
    }

    /**
     * 查找运动类型名称
     *
     * 不支持的类型返回 null，由调用方使用默认值
     */
    fun findStringId(type: Int): Int? {
        // This table has the same key layout as findDrawableId but covers more primary codes:
        // every code from 1 to 127 has a name here, so getSportName with isSecondary false reaches
        // its fallback only for codes outside these blocks. The extended and 2000-range codes use
        // string resources named after the code itself.
        return when (type) {
            // 一级运动类型
            1 -> R.string.t0001_outdoor_run
            2 -> R.string.t0002_outdoor_walk
            3 -> R.string.t0003_outdoor_cycling
            4 -> R.string.t0004_hiking
            // 5 has its own string resource, although findDrawableId maps it to the same icon as
            // 4.
            5 -> R.string.t0005_hiking
            6 -> R.string.t0006_trekking
            7 -> R.string.t0007_badminton
            8 -> R.string.t0008_strength_training
            9 -> R.string.t0009_table_tennis
            10 -> R.string.t0010_spinning
            11 -> R.string.t0011_indoor_cycling
            12 -> R.string.t0012_skiing
            // 13 has a name here but no icon entry, so it is shown with the free-workout icon and
            // this name.
            13 -> R.string.t0013_air_walker
            14 -> R.string.t0014_tennis
            15 -> R.string.t0015_folk_dance
            16 -> R.string.t0016_dance
            17 -> R.string.t0017_pilates
            18 -> R.string.t0018_yoga
            19 -> R.string.t0019_relax
            20 -> R.string.t0020_cross_training
            21 -> R.string.t0021_basketball
            22 -> R.string.t0022_cross_fit
            23 -> R.string.t0023_func_training
            24 -> R.string.t0024_physical_training
            25 -> R.string.t0025_mixed_aerobic
            26 -> R.string.t0026_latin_dance
            27 -> R.string.t0027_breaking
            28 -> R.string.t0028_kickboxing
            29 -> R.string.t0029_ballet
            30 -> R.string.t0030_aus_football
            31 -> R.string.t0031_baseball
            32 -> R.string.t0032_bowling
            33 -> R.string.t0033_racquetball
            34 -> R.string.t0034_curling
            35 -> R.string.t0035_hunting
            36 -> R.string.t0036_snowboarding
            37 -> R.string.t0037_fishing
            38 -> R.string.t0038_disc_sports
            39 -> R.string.t0039_rugby
            40 -> R.string.t0040_golf
            41 -> R.string.t0041_alpine_skiing
            42 -> R.string.t0042_core_training
            43 -> R.string.t0043_roller_skating
            44 -> R.string.t0044_fitness_gaming
            45 -> R.string.t0045_aerobics_gyms
            46 -> R.string.t0046_group_training
            47 -> R.string.t0047_cardio_boxing
            48 -> R.string.t0048_outdoor_run
            49 -> R.string.t0049_indoor_run
            50 -> R.string.t0050_outdoor_cycling
            51 -> R.string.t0051_trail_run
            52 -> R.string.t0052_outdoor_walk
            53 -> R.string.t0053_indoor_walk
            54 -> R.string.t0054_swimming
            55 -> R.string.t0055_open_swimming
            56 -> R.string.t0056_elliptical
            57 -> R.string.t0057_rowing
            58 -> R.string.t0058_free_workout
            59 -> R.string.t0059_fencing
            60 -> R.string.t0060_softball
            61 -> R.string.t0061_stairs
            62 -> R.string.t0062_football_american
            63 -> R.string.t0063_volleyball
            64 -> R.string.t0064_rolling
            65 -> R.string.t0065_pickle_ball
            66 -> R.string.t0066_hockey
            67 -> R.string.t0067_boxing
            68 -> R.string.t0068_taekwondo
            69 -> R.string.t0069_karate
            70 -> R.string.t0070_flexibility
            71 -> R.string.t0071_handball
            72 -> R.string.t0072_hand_cycling
            73 -> R.string.t0073_kendo
            // 74 is named as interval training here, while its icon is the HIIT icon also used by
            // 120.
            74 -> R.string.t0074_interval_training
            75 -> R.string.t0075_cricket
            76 -> R.string.t0076_football
            77 -> R.string.t0077_mind_body
            78 -> R.string.t0078_wrestling
            79 -> R.string.t0079_stepper
            80 -> R.string.t0080_tai_chi
            81 -> R.string.t0081_gymnastics
            82 -> R.string.t0082_track_field
            83 -> R.string.t0083_rope_skipping
            84 -> R.string.t0084_martial_arts
            85 -> R.string.t0085_play
            86 -> R.string.t0086_snow_sports
            87 -> R.string.t0087_lacrosse
            88 -> R.string.t0088_single_bar
            89 -> R.string.t0089_parallel_bars
            90 -> R.string.t0090_roller_skating
            91 -> R.string.t0091_hula_hoop
            92 -> R.string.t0092_darts
            93 -> R.string.t0093_archery
            94 -> R.string.t0094_horse_riding
            95 -> R.string.t0095_shuttlecock
            96 -> R.string.t0096_ice_hockey
            97 -> R.string.t0097_sit_ups
            98 -> R.string.t0098_waist_training
            99 -> R.string.t0099_push_ups
            100 -> R.string.t0100_treadmill_run
            101 -> R.string.t0101_battle_rope
            102 -> R.string.t0102_smith_machine
            103 -> R.string.t0103_pull_ups
            104 -> R.string.t0104_zumba
            105 -> R.string.t0105_plank_support
            106 -> R.string.t0106_kabaddi
            107 -> R.string.t0107_shot_put
            108 -> R.string.t0108_solid_ball
            109 -> R.string.t0109_javelin
            110 -> R.string.t0110_long_jump
            111 -> R.string.t0111_high_jump
            112 -> R.string.t0112_rock_climbing
            113 -> R.string.t0113_trampoline
            114 -> R.string.t0114_square_dance
            115 -> R.string.t0115_dumbbell
            116 -> R.string.t0116_karting
            117 -> R.string.t0117_dodge_ball
            118 -> R.string.t0118_yoyo
            119 -> R.string.t0119_locking
            120 -> R.string.t0120_hiit
            121 -> R.string.t0121_burpees
            122 -> R.string.t0122_belly_dance
            123 -> R.string.t0123_skateboarding
            124 -> R.string.t0124_parkour
            125 -> R.string.t0125_jazz_dance
            126 -> R.string.t0126_modern_dance
            127 -> R.string.t0127_aerobics

            // 扩展运动类型
            1001 -> R.string.t1001
            // Both tables list the same 14 extended codes, 1001 to 1012 without 1005, plus 1035,
            // 1040 and 1121. A code added to only one table would get a real name with the
            // fallback icon, or a real icon with the fallback name.
            1002 -> R.string.t1002
            1003 -> R.string.t1003
            1004 -> R.string.t1004
            1006 -> R.string.t1006
            1007 -> R.string.t1007
            1008 -> R.string.t1008
            1009 -> R.string.t1009
            1010 -> R.string.t1010
            1011 -> R.string.t1011
            1012 -> R.string.t1012
            1035 -> R.string.t1035
            1040 -> R.string.t1040
            1121 -> R.string.t1121

            // 二级运动类型
            2000 -> R.string.t2000
            // These are the same 28 codes, 2000 to 2027, as in the drawable table. getSportName
            // reaches them only when isSecondary is false, because its secondary branch matches
            // 48, 50 and 52 instead.
            2001 -> R.string.t2001
            2002 -> R.string.t2002
            2003 -> R.string.t2003
            2004 -> R.string.t2004
            2005 -> R.string.t2005
            2006 -> R.string.t2006
            2007 -> R.string.t2007
            2008 -> R.string.t2008
            2009 -> R.string.t2009
            2010 -> R.string.t2010
            2011 -> R.string.t2011
            2012 -> R.string.t2012
            2013 -> R.string.t2013
            2014 -> R.string.t2014
            2015 -> R.string.t2015
            2016 -> R.string.t2016
            2017 -> R.string.t2017
            2018 -> R.string.t2018
            2019 -> R.string.t2019
            2020 -> R.string.t2020
            2021 -> R.string.t2021
            2022 -> R.string.t2022
            2023 -> R.string.t2023
            2024 -> R.string.t2024
            2025 -> R.string.t2025
            2026 -> R.string.t2026
            2027 -> R.string.t2027

            else -> null // 返回 null，由调用方使用默认值
        }
    }

    // ==================== Type Offset ====================

    /**
     * 二级运动类型偏移量
     *
     * 二级运动类型 = 一级运动类型 + 2000
     */
    object SecondaryTypeOffset {
        /**
         * This is plain Int addition with no range check: toSecondary(48) is 2048, which neither
         * table lists, and a value near Int.MAX_VALUE wraps around to a negative number.
         */
        fun toSecondary(type: Int): Int = type + 2000
    }

    /**
     * 扩展运动类型偏移量
     *
     * 扩展运动类型 = 标准类型 + 1000，范围为 1000..1121
     */
    object ExtendedTypeRange {
        /**
         * Like toSecondary, this is unchecked addition: toExtended(1) is 1001, which both tables
         * list, while toExtended(5) is 1005, which neither lists, so its lookups fall back to free
         * workout.
         */
        fun toExtended(type: Int): Int = type + 1000
        /**
         * This checks only the closed numeric range with both ends included: 1000 and 1005 return
         * true though no table lists them, and 1122, which toExtended(122) produces, returns
         * false.
         */
        fun isExtended(type: Int): Boolean = type in 1000..1121
    }
}
