/*
 * Holds a nullable type and state string pair, both defaulting to null.
 */
package com.valrevo.state.bean

class WomenHealthState(var type: String? = null, var state: String? = null)
