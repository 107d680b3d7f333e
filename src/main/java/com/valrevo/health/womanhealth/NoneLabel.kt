package com.valrevo.health.womanhealth

/** The "no reminder" entry among the day counts of a picker wheel, shown by its label. */
class NoneLabel(private val label: String) {
    override fun toString(): String = label
}
