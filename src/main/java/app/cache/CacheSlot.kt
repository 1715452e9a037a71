/*
 * Declares a sealed base whose subclasses each carry one integer value.
 */
package app.cache

sealed class CacheSlot(val value: Int)
