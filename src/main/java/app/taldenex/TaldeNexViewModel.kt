/*
 * Backs a screen for creating advance notifications by keeping TaldeNexState in one
 * MutableStateFlow, replacing it with copies from the setters and exposing it to the UI through
 * stateFlow. The first collection of stateFlow launches two collectors that copy repository data
 * into the state. saveAdvanceNotification turns the form fields into an AdvanceNotification,
 * persists it, schedules an alarm with the returned id and then resets the form, so time and
 * advanceMinutes must be set before it runs.
 */
package app.taldenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupRepository
import model.BirthdayItem
import app.notifications.scheduling.AlarmScheduler
import app.repository.AdvanceNotificationRepository
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalTime
import kotlin.time.Duration.Companion.seconds

class TaldeNexViewModel(
    private val advanceNotificationRepository: AdvanceNotificationRepository,
    private val groupRepository: GroupRepository,
    private val alarmsUtils: AlarmScheduler
): ViewModel() {

    /**
     * Every change goes through update, whose compare-and-set loop may run its lambda more than
     * once under contention, so each lambda here only builds a copy.
     */
    private val uiState = MutableStateFlow(TaldeNexState())

    /**
     * onStart runs again whenever WhileSubscribed restarts after subscribers have been gone for
     * more than five seconds. This flag keeps those restarts from launching extra collectors,
     * which stay alive in viewModelScope until the ViewModel is cleared.
     */
    private var observersStarted = false

    val stateFlow = uiState.onStart {
        if (!observersStarted) {
            observersStarted = true
            // observeGroups fills contacts from the stored notifications, and observeContacts
            // fills groups.
            observeGroups()
            observeContacts()
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = uiState.value
    )

    private fun observeContacts() {
        groupRepository.observeGroups().onEach { groups ->
            uiState.update {
                it.copy(groups = groups)
            }
        }.launchIn(viewModelScope)
    }

    private fun observeGroups() {
        advanceNotificationRepository.observeAllNotifications().onEach { contacts ->
            uiState.update {
                it.copy(
                    contacts = contacts
                )
            }
        }.launchIn(viewModelScope)
    }

    fun scheduleAlarm(alarmTimestamp: Long) {
        viewModelScope.launch {
            // Deletes the stored notification with this timestamp key and then cancels its alarm,
            // in that order within one coroutine.
            advanceNotificationRepository.deleteNotification(alarmTimestamp)
            alarmsUtils.cancelAdvanceNotification(alarmTimestamp)
        }
    }

    fun setContactFilter(contactFilter: ContactsFilter) {
        uiState.update {
            it.copy(contactFilter = contactFilter)
        }
    }

    fun setAdvanceMinutes(minutes: Int) {
        uiState.update {
            it.copy(advanceMinutes = minutes)
        }
    }

    fun setTime(time: LocalTime) {
        uiState.update {
            it.copy(time = time)
        }
    }

    fun toggleGroup(group: BirthdayItem) {
        uiState.update {
            it.copy(
                selectedGroups = if (it.selectedGroups.contains(group)) it.selectedGroups - group else it.selectedGroups + group
            )
        }
    }

    fun resetToAllContacts() {
        uiState.update {
            it.copy(
                time = null,
                advanceMinutes = null,
                selectedGroups = emptyList(),
                contactFilter = ContactsFilter.ALL_CONTACTS
            )
        }
    }

    fun saveAdvanceNotification() {
        viewModelScope.launch {

            // ALL_CONTACTS saves an empty group list, while SELECTED_GROUPS saves the current
            // selection.
            val contacts = when(uiState.value.contactFilter) {
                ContactsFilter.ALL_CONTACTS -> emptyList()
                ContactsFilter.SELECTED_GROUPS -> uiState.value.selectedGroups
            }

            // Both !! operators throw inside the coroutine if advanceMinutes or time is still
            // null, for example right after resetToAllContacts.
            val model = AdvanceNotification(
                notificationId = null,
                contactFilter = uiState.value.contactFilter,
                enabledGroups = contacts,
                daysInAdvance = uiState.value.advanceMinutes!!,
                time = uiState.value.time!!
            )

            val id = advanceNotificationRepository.saveNotification(model)

            // The saved model has a null id, so the scheduler gets a copy that carries the id the
            // repository returned.
            alarmsUtils.scheduleAdvanceNotification(model.copy(notificationId = id))

            resetToAllContacts()
        }
    }

    fun setNotificationEnabled(enabled: Boolean) {
        uiState.update {
            it.copy(notificationEnabled = enabled)
        }
    }

    fun setLoading(loading: Boolean) {
        uiState.update {
            it.copy(isLoading = loading)
        }
    }

    fun setShowDialog(show: Boolean) {
        uiState.update {
            it.copy(showDialog = show)
        }
    }
}
