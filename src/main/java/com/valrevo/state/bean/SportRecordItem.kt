/*
 * Wraps an optional sport-record list, null by default, in a mutable holder.
 */
package com.valrevo.state.bean

import com.valrevo.database.entities.DBSportRecordBean

data class SportRecordItem(var recordList: List<DBSportRecordBean>? = null)
