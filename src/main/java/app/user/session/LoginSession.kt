package app.user.session

/** The login session under the name its property-style callers use; it is UserSession. */
typealias LoginSession = UserSession
