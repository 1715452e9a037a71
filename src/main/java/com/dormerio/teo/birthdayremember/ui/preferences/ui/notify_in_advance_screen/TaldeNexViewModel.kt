/*
 * Holds the draft for an advance notification and keeps its list of stored notifications in step
 * with the repository. The setters change draft fields inside one state flow. saveNotification
 * turns the draft into a stored notification, schedules its alarm using the id returned by the
 * insert, and then clears the draft. Removal deletes the notification from the repository before
 * cancelling its alarm.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notify_in_advance_screen

import model.AdvanceNotification
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AdvanceNotificationRepository
import uistate.NotifyAdvanceUiState
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import alarms.AlarmsUtils

class TaldeNexViewModel(
    private val advanceNotificationRepository: AdvanceNotificationRepository,
    private val alarmsUtils: AlarmsUtils
): ViewModel() {
    private val uiState = MutableStateFlow(NotifyAdvanceUiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Collects for the life of viewModelScope, and each emission from the repository replaces
        // the pending list while leaving the draft fields untouched.
        advanceNotificationRepository.observeAll()
            .onEach { notifications ->
                uiState.update {
                    it.copy(pending = notifications)
                }
            }
            .launchIn(viewModelScope)
    }

    fun removeNotification(notificationId: Long) {
        viewModelScope.launch {
            advanceNotificationRepository.delete(notificationId)
            alarmsUtils.cancelAlarm(notificationId)
        }
    }

    fun setDaysBefore(daysBefore: Int) {
        uiState.update {
            it.copy(daysBefore = daysBefore)
        }
    }

    fun setTime(time: LocalTime) {
        uiState.update {
            it.copy(time = time)
        }
    }

    fun clearPending() {
        uiState.update {
            it.copy(
                daysBefore = null,
                time = null
            )
        }
    }

    fun saveNotification() {
        viewModelScope.launch {
            val notification = AdvanceNotification(
                id = null,
                daysBefore = uiState.value.daysBefore!!,
                time = uiState.value.time!!
            )
            val id = advanceNotificationRepository.insertNotification(notification)
            // The alarm is scheduled with the id returned by the insert, since the draft itself
            // was built with a null id.
            alarmsUtils.scheduleAlarm(notification.copy(id = id))
            clearPending()
        }
    }

    fun setRepeating(repeating: Boolean) {
        uiState.update {
            it.copy(repeating = repeating)
        }
    }

    fun setSilent(silent: Boolean) {
        uiState.update {
            it.copy(silent = silent)
        }
    }
}
