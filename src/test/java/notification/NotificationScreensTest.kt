/*
 * Renders the contact filter selector in a Compose test rule under NotifyTestApp, whose onCreate
 * registers the activity the rule starts. The state the selector would raise is held in local
 * variables: filter starts at ALL_CONTACTS and changes only through the filter callback, and
 * toggled records group toggles. The test checks that the group is not listed while all contacts
 * are chosen, and that clicking the selected-groups option reports SELECTED_GROUPS through the
 * callback.
 */
package notification

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.notification.ContactsFilter
import app.taldenex.ShowContactFilterSelector
import com.dormerio.teo.birthdayremember.R
import model.BirthdayItem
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

    @Test
    fun theContactFilterOffersTheGroupsOnlyForSelectedGroups() {
        // One group, with id 1, is offered as an inclusive group.
        val friends = BirthdayItem(1, "Friends")
        var filter = ContactsFilter.ALL_CONTACTS
        val toggled = mutableListOf<BirthdayItem>()
        // filter is a plain variable, not Compose state, so changing it does not recompose; the
        // test checks the callback's value, not the screen after the click.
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
        // While ALL_CONTACTS is selected, the group's name is not shown.
        compose.onNodeWithText("Friends").assertDoesNotExist()
        // The option is found by its string resource text, so the check follows the current
        // translation.
        compose.onNodeWithText(app.getString(R.string.advance_selected_groups)).performClick()
        assertEquals(ContactsFilter.SELECTED_GROUPS, filter)
    }
}
