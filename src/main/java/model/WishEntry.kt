package model

/**
 * One wish text as the screens see it: the card wishes dialog, its adapter and the wish texts
 * screen. A null id is a text not saved yet.
 */
data class WishEntry(
    val id: Long? = null,
    val text: String
)
