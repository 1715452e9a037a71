/*
 * Each call builds the same list of six drawable resource ids, which callers resolve against
 * resources before drawing.
 */
package usecases

import com.dormerio.teo.birthdayremember.R

/**
 * The icons a custom event type can have, as drawable ids, in the order the picker shows them.
 */
class GetCustomEventsIconsUseCase {
    fun execute(): List<Int> = listOf(
        R.drawable.ic_custom_event_circle,
        R.drawable.ic_custom_event_square,
        R.drawable.ic_custom_event_rounded,
        R.drawable.ic_custom_event_ring,
        R.drawable.ic_custom_event_pill,
        R.drawable.ic_custom_event_dot,
    )
}
