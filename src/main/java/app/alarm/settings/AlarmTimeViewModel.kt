/*
 * Keeps the alarm settings screen state in a StateFlow that the UI collects. The saved event time
 * from the repository is copied into that state. A user's time change is saved and then the
 * notification is rescheduled. A separate flag opens or closes the time picker. The repository
 * subscription starts in init and stays active for the life of viewModelScope.
 */
package app.alarm.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.scheduling.AlarmScheduler
import app.repository.NotificationRepository
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlarmTimeViewModel(
    private val notificationsRepository: NotificationRepository,
    private val alarmsUtils: AlarmScheduler,
) : ViewModel() {
    private val state = MutableStateFlow(NotificationsMainState())
    val uiState = state.asStateFlow()
    init {
        notificationsRepository.observeEventTime()
            .onEach { time ->
                state.update {
                    it.copy(
                        notificationTime = time
                    )
                }
            }
            .launchIn(viewModelScope)
    }
    fun updateTime(time: LocalTime) {
        viewModelScope.launch {
            // The save runs before scheduling inside one coroutine. The new time reaches uiState
            // only when the repository stream emits it again.
            notificationsRepository.saveEventTime(time)
            alarmsUtils.scheduleNotification()
        }
    }
    fun setEnabled(enabled: Boolean) {
        // Changes only showTimePicker and leaves the stored time alone.
        state.update {
            it.copy(
                showTimePicker = enabled
            )
        }
    }
}
