/*
 * Holds mutable per-level stress counts, each starting at zero.
 */
package com.valrevo.health.stress.bean

class StressLevelCount {

    var mediumCount = 0
    var relexCount = 0
    var hightCount = 0
    var normalCount = 0
}
