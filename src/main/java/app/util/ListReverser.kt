/*
 * Wraps Collections.reverse, which reverses the given list in place.
 */
package app.util

import java.util.Collections

abstract class ListReverser : ListBase() {

    companion object {
        @JvmStatic
        fun <T> reverse(list: List<T>) {
            Collections.reverse(list)
        }
    }

}
