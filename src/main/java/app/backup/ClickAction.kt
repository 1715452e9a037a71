package app.backup

/** A callback with no argument and no result, as GoogleSignInHelper's sign-out outcomes are. */
typealias ClickAction = () -> Unit
