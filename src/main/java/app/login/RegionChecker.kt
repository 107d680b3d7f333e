package app.login

object RegionChecker {

    /**
     * A null code never equals "86", so this returns true for null.
     */
    fun isChina(regionCode :String?): Boolean {
        return !regionCode.equals("86")
    }
    fun isNotChina(regionCode :String?): Boolean {
        return  regionCode.equals("86")
    }
}
