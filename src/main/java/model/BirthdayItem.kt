package model

/**
 * A group as the screens show it: its id (0 for the synthetic "all" and "no group" entries) and its
 * display name.
 */
data class BirthdayItem(
    val id: Long,
    val name: String,
)
