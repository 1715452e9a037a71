/*
 * Filters event and person displays by contact name as the user types. The repository flow and the
 * query state are combined, so results are recomputed whenever either one changes, and setQuery is
 * the only place that writes the query.
 */
package com.dormerio.teo.birthdayremember.ui.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import eventdisplay.EventAndPersonRepository

class SearchViewModel(
    eventAndPersonRepository: EventAndPersonRepository
) : ViewModel() {
    private val query = MutableStateFlow("")


    private val queryFlow = query.asStateFlow()

    private val eventsAndPersons = eventAndPersonRepository.observeAllDisplays()
    val results =
        eventsAndPersons.combine(query) { eventsAndPersons, query ->
            // A blank query shows no results
            if (query.isBlank()) {
                emptyList()
            } else {
                eventsAndPersons.filter {
                    // The match is a case-insensitive substring test, and entries with a null
                    // contactName never match.
                    it.contactName?.lowercase()?.contains(query.lowercase()) ?: false
                }
            }
        }

    fun setQuery(text: String) {
        query.value = text
    }
}
