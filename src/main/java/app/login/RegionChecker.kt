/*
 * Compares a region code with the string "86"; a null code gives false for isChina and true for
 * isNotChina.
 */
package app.login

object RegionChecker {

    fun isChina(regionCode :String?): Boolean {
        return regionCode.equals("86")
    }
    fun isNotChina(regionCode :String?): Boolean {
        return  !regionCode.equals("86")
    }
}
