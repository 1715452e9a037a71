/*
 * Declares the only user action this screen sends: deleting an event.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event

import model.DateOption

sealed class CustomEventsEvent {
	
	data class DeleteCustomEvent(val customEventDisplay: DateOption): CustomEventsEvent()
	
}
