/*
 * Keeps the notification settings screen state in one state flow. The stored notification time is
 * mirrored into it from the repository for the view model's lifetime, while the time-picker flag
 * is set directly. Saving a time writes it to the repository and then reschedules alarms. The new
 * time reaches uiState through the repository flow, not from here.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.NotificationsRepository
import notificationstate.NotificationsState
import utils.AlarmsUtils

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val alarmsUtils: AlarmsUtils
) : ViewModel() {

    private val _uiState: MutableStateFlow<NotificationsState> = MutableStateFlow(
        NotificationsState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * update applies each copy atomically, so a time arriving from the flow cannot overwrite a
     * concurrent showTimePicker change.
     */
    init {
        notificationsRepository
            .getNotificationTime()
            .onEach { time ->
                _uiState.update { previousState ->
                    previousState.copy(time = time)
                }
            }
            .launchIn(viewModelScope)
    }

    fun saveTime(time: LocalTime) {
        viewModelScope.launch {
            notificationsRepository.saveNotificationTime(time)
            // Runs only after the save returns, so if the save throws, alarms are not rescheduled.
            alarmsUtils.rescheduleAlarms()
        }
    }

    fun setEnabled(enabled: Boolean) {
        _uiState.update { previousState ->
            previousState.copy(showTimePicker = enabled)
        }
    }

}
