/*
 * Gson type token for deserializing a JSON array into List<StepsBody.Record>.
 */
package com.valrevo.health

import com.google.gson.reflect.TypeToken
import com.valrevo.main.bean.StepsBody

class StepsRecordListToken : TypeToken<List<StepsBody.Record>>()
