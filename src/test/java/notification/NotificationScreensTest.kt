package notification

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alarm.settings.AlarmTimeViewModel
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import app.taldenex.NotificationRow
import app.taldenex.ShowContactFilterSelector
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main.NotificationsScreen
import java.time.LocalTime
import model.BirthdayItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = NotifyTestApp::class)
class NotificationScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<NotifyTestApp>()

    @After
    fun close() {
        app.graph.db.close()
        app.deleteDatabase(PERSON_DATABASE_NAME)
    }

    @Test
    fun tappingTheTimeOpensThePickerOnce() {
        val viewModel = AlarmTimeViewModel(app.graph.timeRepository, app.graph.alarmScheduler())
        var opened = 0
        compose.setContent {
            val state by viewModel.uiState.collectAsState()
            NotificationsScreen(state, viewModel) { opened++ }
        }
        compose.onNodeWithText(app.getString(R.string.notification_time)).performClick()
        compose.waitForIdle()
        assertEquals(1, opened)
    }

    @Test
    fun aStoredRuleShowsItsDaysAndGroupsAndATapRemovesIt() {
        val rule = AdvanceNotification(4, 2, LocalTime.of(9, 0), ContactsFilter.SELECTED_GROUPS, listOf(BirthdayItem(1, "Friends")))
        var removed = 0
        compose.setContent { NotificationRow(onDaySelected = { removed++ }, item = rule) }
        compose.onNodeWithText("Friends").performClick()
        assertEquals(1, removed)
    }

    @Test
    fun theContactFilterOffersTheGroupsOnlyForSelectedGroups() {
        val friends = BirthdayItem(1, "Friends")
        var filter = ContactsFilter.ALL_CONTACTS
        val toggled = mutableListOf<BirthdayItem>()
        compose.setContent {
            ShowContactFilterSelector(
                onDismiss = {}, onSave = {}, onCancel = {},
                toggleGroup = { toggled += it },
                selectedGroups = filter,
                filter = { filter = it },
                filterInclusiveGroups = listOf(friends),
                filterExclusiveGroups = emptyList(),
            )
        }
        compose.onNodeWithText("Friends").assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.advance_selected_groups)).performClick()
        assertEquals(ContactsFilter.SELECTED_GROUPS, filter)
    }
}
