/*
 * Two requests: delete the shown person, or replace their notes with the given text.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet.presentation

/**
 * What the data sheet asks its view model to do.
 */
sealed class DataSheetEvent {
    data object DeletePerson : DataSheetEvent()
    data class UpdateNotes(val notes: String) : DataSheetEvent()
}
