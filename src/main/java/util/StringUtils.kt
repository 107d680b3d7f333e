package util

/** Text checks of the nickname screen. */
object StringUtils {
    /** A nickname is invalid when it holds anything but letters, digits, spaces, '_' or '-'. */
    fun isInvalidNickname(text: String): Boolean =
        text.any { !(Character.isLetterOrDigit(it) || it == ' ' || it == '_' || it == '-') }
}
