/*
 * Closed set of user actions the add screen emits, so a when over AddEvent needs no else branch.
 */
package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add

sealed class AddEvent {
    data class NameChangeEvent(val name: String): AddEvent()
    data class AddPhoto(val photo: String): AddEvent()
    data object SavePersonAndEvents: AddEvent()

    data class AddEventType(val eventTypeId: Long): AddEvent()
    /**
     * Removal goes by list position, while adding goes by event type id.
     */
    data class RemoveEventType(val position: Int): AddEvent()

    /**
     * Date parts are nullable, so a field can hold no value.
     */
    data class MonthChangeEvent(val position: Int, val month: Int?): AddEvent()
    data class DayChangeEvent(val position: Int, val day: Int?): AddEvent()
    data class YearChangeEvent(val position: Int, val year: Int?): AddEvent()
    data class IsYearVisibleChangeEvent(val position: Int, val isYearVisible: Boolean): AddEvent()
}
