/*
 * Wraps a URL string, tests it against "add", and shares one "add" instance.
 */
package app.action

class ActionType(val url:String) {

    fun isAdd(): Boolean {
        return "add" == url
    }

    companion object {
        private val addAction = ActionType("add")

        fun getInstance(): ActionType {
            return addAction
        }
    }
}
