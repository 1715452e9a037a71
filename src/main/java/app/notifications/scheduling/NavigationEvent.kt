/*
 * A closed set of one-shot UI actions: navigate up, navigate with any payload, or show a
 * string-resource snackbar.
 */
package app.notifications.scheduling

import androidx.annotation.StringRes

sealed class NavigationEvent {
    data object OnNavigateUp : NavigationEvent()
    data class OnNavigateTo(val data: Any?) : NavigationEvent()
    data class ShowSnackBar(@StringRes val stringId: Int) : NavigationEvent()
}
