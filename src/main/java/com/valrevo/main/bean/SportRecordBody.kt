package com.valrevo.main.bean

import com.valrevo.database.entities.DBSportRecordBean

/** Upload body of saveSportRecord: the device the records came from and the records. */
class SportRecordBody {
    var meta: Meta? = null
    var records: MutableList<DBSportRecordBean>? = null

    class Meta {
        var device_id: Long = 0
    }
}
