package com.valrevo.mvvm.base.bean

import java.io.Serializable

/** Marker of the data beans; they can travel in intents and bundles. */
interface BaseBean : Serializable
