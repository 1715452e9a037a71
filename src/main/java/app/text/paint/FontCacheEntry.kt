package app.text.paint

import android.graphics.Typeface
import runtime.State

/**
 * Remembers the value a font state held when this entry was created, chained to an optional
 * parent entry, so that a later change in either of them can be detected.
 */
class FontCacheEntry(
        private val state: State<Any>,
        private val parent: FontCacheEntry?
) {
    private val cachedValue: Any? = state.value

    /**
     * Throws ClassCastException unless the captured value was a Typeface.
     */
    val typeface: Typeface
        get() = cachedValue as Typeface

    /**
     * Compares by identity, so an equal but new value still counts as stale. Staleness of any
     * ancestor entry also counts.
     */
    fun isStale(): Boolean = state.value !== cachedValue || (parent != null && parent.isStale())
}
