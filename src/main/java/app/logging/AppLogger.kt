/*
 * While no Timber tree is planted, log outputs nothing.
 */
package app.logging

import timber.log.Timber

/** The app's debug log: each message goes to Timber, which logs it where a tree is planted. */
object AppLogger {
    fun log(message: String) = Timber.d(message)
}
