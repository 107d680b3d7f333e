/*
 * Holds one process-wide mutable Boolean that starts false.
 */
package app.flags

object GlobalFlag {

    var flag : Boolean = false
}
