/*
 * Decides whether the user may add more custom events, from the owned version and the current
 * event list. Version codes 1 or 2 give UnlimitedState; any other version is limited by the number
 * of events.
 */
package usecases

import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class MoreEventsLimitUseCase {
    /**
     * Event count below which other versions may still add events.
     */
    private val limit = 4

    sealed class MoreEventsState {
        data object LimitedState: MoreEventsState() {
            override fun toString(): String {
                return "LimitedMoreEvent"
            }
        }
        data object UnlimitedState: MoreEventsState() {
            override fun toString(): String {
                return "UnlimitedMoreEvent"
            }
        }
        data object NoMoreState: MoreEventsState() {
            override fun toString(): String {
                return "NoMoreEvent"
            }
        }
    }

    /**
     * combine flow for custom events and version owned by user
     */
    fun combineState(versionOwned: Flow<BirthdayVersion>, customEvents: Flow<List<*>>): Flow<MoreEventsState> {
        // combine emits only after both flows have emitted, then again on each new value from
        // either.
        return versionOwned.combine(customEvents) { versionCode, customs ->
            if (versionCode.versionCode == 1 || versionCode.versionCode == 2) {
                MoreEventsState.UnlimitedState
            } else {
                // For example, 3 events give LimitedState, and 4 or more give NoMoreState.
                if (customs.size < limit)
                    MoreEventsState.LimitedState
                else MoreEventsState.NoMoreState
            }
        }
    }

}
