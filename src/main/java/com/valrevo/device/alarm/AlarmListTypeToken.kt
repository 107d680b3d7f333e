package com.valrevo.device.alarm

import com.google.gson.reflect.TypeToken
import com.valrevo.wear.core.AlarmEntity

// Captures the generic list type for Gson deserialization
class AlarmListTypeToken : TypeToken<ArrayList<AlarmEntity>>()
