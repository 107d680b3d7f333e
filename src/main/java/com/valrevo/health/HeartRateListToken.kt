/*
 * Gson type token for deserializing a JSON array into List<HeartRateDbItem>.
 */
package com.valrevo.health

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.HeartRateDbItem

class HeartRateListToken : TypeToken<List<HeartRateDbItem>>()
