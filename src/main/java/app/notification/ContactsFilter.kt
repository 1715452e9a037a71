/*
 * Two ways to choose which contacts an advance notification reaches.
 */
package app.notification

/**
 * Whom an advance notification covers: every contact, or only the contacts of the chosen groups.
 */
enum class ContactsFilter {
    ALL_CONTACTS,
    SELECTED_GROUPS,
}
