/*
 * Sealed holder pairing an optional value and tag; subclasses add an index or leave the tag unset.
 */
package app.user.repository

sealed class TaggedValue(val value: Any? = null, val tag: String? = null) {
    class DefaultTaggedValue : TaggedValue()
    class IndexedTaggedValue(val index: Int = 0, tag: String? = null, value: Any? = null):
        TaggedValue(value, tag)
    class ObjectTaggedValue(value: Any?) : TaggedValue(value)
}
