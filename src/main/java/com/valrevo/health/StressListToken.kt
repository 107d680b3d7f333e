/*
 * Gson type token for deserializing a JSON array into List<StressDbItem>.
 */
package com.valrevo.health

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.StressDbItem

class StressListToken : TypeToken<List<StressDbItem>>()
