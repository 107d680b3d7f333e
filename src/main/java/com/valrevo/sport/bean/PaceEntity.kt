package com.valrevo.sport.bean

/** Split paces of a workout, in seconds: one entry per kilometre and per mile. */
class PaceEntity {
    var kmPace: ArrayList<Int> = ArrayList()
    var milePace: ArrayList<Int> = ArrayList()
}
