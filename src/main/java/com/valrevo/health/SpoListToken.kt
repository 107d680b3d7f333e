/*
 * Gson type token for deserializing a JSON array into List<SpoDbItem>.
 */
package com.valrevo.health

import com.google.gson.reflect.TypeToken
import com.valrevo.state.bean.SpoDbItem

class SpoListToken : TypeToken<List<SpoDbItem>>()
