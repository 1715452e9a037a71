package app.taldenex

import model.BirthdayItem
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import java.time.LocalTime

/**
 * The notify-in-advance screen: the stored rules (contacts), the groups to choose from, and the
 * rule being added (filter, chosen groups, days before, time). The three flags show its steps in
 * turn: notificationEnabled the days sheet, isLoading the time picker, showDialog the contact
 * filter.
 */
data class TaldeNexState(
    val groups: List<BirthdayItem> = emptyList(),
    val contacts: List<AdvanceNotification> = emptyList(),
    val contactFilter: ContactsFilter = ContactsFilter.ALL_CONTACTS,
    val advanceMinutes: Int? = null,
    val time: LocalTime? = null,
    val selectedGroups: List<BirthdayItem> = emptyList(),
    val notificationEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
)
