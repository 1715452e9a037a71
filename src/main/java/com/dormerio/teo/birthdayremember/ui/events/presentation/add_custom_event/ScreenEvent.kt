/*
 * User actions on the custom event screen, dispatched through AddCustomEventViewModel.onEvent;
 * SaveEvent carries no data.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event

sealed class ScreenEvent {
    data class InsertName(val name: String): ScreenEvent()
    data class IconSelected(val drawableId: Int) : ScreenEvent()
    data class ColorSelected(val color: String) : ScreenEvent()
    data object SaveEvent: ScreenEvent()
}
