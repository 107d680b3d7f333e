package sport

import com.valrevo.database.entities.DBSportRecordBean

/**
 * Readies a workout row for upload. The per-kilometre pace list defaults to "", but a row that
 * went through a parcel can come back with null there; it is sent as the empty list.
 */
object SportRecordPreprocessor {

    fun process(record: DBSportRecordBean) {
        if (record.pacesPerKm == null) record.pacesPerKm = ""
    }
}
