/*
 * Gson type token for deserializing a JSON array into List<SleepRecord>.
 */
package com.valrevo.health

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.SleepRecord

class SleepRecordListToken : TypeToken<List<SleepRecord>>()
