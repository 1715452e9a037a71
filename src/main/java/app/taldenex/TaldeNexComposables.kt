/*
 * Compose UI for the notify-in-advance screen: a title, one row per stored rule, an add button, a
 * bottom sheet for the day count and a dialog for the contacts. Only the day sheet keeps state of
 * its own. Every other choice leaves through a callback, so the caller holds the rule being built
 * and decides when each sheet or dialog opens and closes.
 */
package app.taldenex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.BirthdayItem
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import app.notifications.scheduling.getAppLocale
import com.dormerio.teo.birthdayremember.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun ShowToolbar(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.notify_in_advance),
        style = MaterialTheme.typography.titleLarge,
        modifier = modifier.padding(16.dp)
    )
}

/** One stored rule: how many days before, at what time, for whom. A tap removes it. */
@Composable
fun NotificationRow(
    onDaySelected: () -> Unit,
    modifier: Modifier = Modifier,
    item: AdvanceNotification,
) {
    // The locale from getAppLocale on the current Context formats the time, so the row follows
    // that locale rather than the JVM default.
    val locale = LocalContext.current.getAppLocale()
    // SHORT style drops seconds: 21:05 prints as 9:05 PM for US English and as 21:05 for German.
    val time = item.time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale))
    // The when is exhaustive over ContactsFilter, so a new value needs a label here before this
    // compiles; names join with ", ", and an empty enabledGroups gives an empty line.
    val whom = when (item.contactFilter) {
        ContactsFilter.ALL_CONTACTS -> stringResource(R.string.advance_all_contacts)
        ContactsFilter.SELECTED_GROUPS -> item.enabledGroups.joinToString { it.name }
    }
    // The click covers the whole row, delete label included, so any tap on the row calls
    // onDaySelected.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable(onClick = onDaySelected)
            .padding(vertical = 8.dp)
    ) {
        Icon(painterResource(R.drawable.ic_notification_birthday), contentDescription = null)
        // weight(1f) gives the column all the width the icon and label leave, which pushes the
        // label to the end of the row.
        Column(modifier = Modifier.padding(start = 16.dp).weight(1f)) {
            // daysInAdvance goes in twice: first as the quantity that picks the plural form, then
            // as a format argument beside the time.
            Text(
                text = pluralStringResource(
                    R.plurals.advance_days_before, item.daysInAdvance, item.daysInAdvance, time
                ),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(text = whom, style = MaterialTheme.typography.bodyMedium)
        }
        Text(text = stringResource(R.string.advance_delete), color = MaterialTheme.colorScheme.error)
    }
}

@Composable
fun ShowAddNotificationButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    ExtendedFloatingActionButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.advance_add))
    }
}

/** The first step of a new rule: how many days before the event. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowNumberPickerField(dismissSheet: () -> Unit, onDaysChange: (Int) -> Unit) {
    // remember keeps the count across recompositions only; each time the sheet enters composition
    // it starts again at 1.
    var days by remember { mutableIntStateOf(1) }
    ModalBottomSheet(onDismissRequest = dismissSheet) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.fillMaxWidth().padding(24.dp)
        ) {
            Text(stringResource(R.string.advance_days_title), style = MaterialTheme.typography.titleMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Minus stops at 1 and plus stops at MAX_DAYS, so the count stays in 1..30;
                // starting from 1, two taps on plus give 3.
                OutlinedButton(onClick = { if (days > 1) days-- }) { Text("-") }
                Text(
                    text = pluralStringResource(R.plurals.advance_days, days, days),
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
                OutlinedButton(onClick = { if (days < MAX_DAYS) days++ }) { Text("+") }
            }
            // OK only reports the count; the sheet stays until the caller stops showing it.
            TextButton(onClick = { onDaysChange(days) }) { Text(stringResource(android.R.string.ok)) }
        }
    }
}

/** The last step of a new rule: all contacts, or only the checked groups. */
@Composable
fun ShowContactFilterSelector(
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    toggleGroup: (BirthdayItem) -> Unit,
    selectedGroups: ContactsFilter,
    filter: (ContactsFilter) -> Unit,
    filterInclusiveGroups: List<BirthdayItem>,
    filterExclusiveGroups: List<BirthdayItem>,
) {
    // onDismiss handles outside taps and back, separately from onCancel on the cancel button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.advance_contacts_title)) },
        text = {
            Column {
                FilterOption(ContactsFilter.ALL_CONTACTS, R.string.advance_all_contacts, selectedGroups, filter)
                FilterOption(ContactsFilter.SELECTED_GROUPS, R.string.advance_selected_groups, selectedGroups, filter)
                // The checklist is composed only while SELECTED_GROUPS is the chosen filter.
                if (selectedGroups == ContactsFilter.SELECTED_GROUPS) {
                    // Rows come from filterInclusiveGroups, and a box is ticked when
                    // filterExclusiveGroups contains that group by equals; a group found only in
                    // the second list never shows.
                    filterInclusiveGroups.forEach { group ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth().clickable { toggleGroup(group) }
                        ) {
                            // Box and row both call toggleGroup without a new value, so the caller
                            // must flip membership, and the tick follows on recomposition.
                            Checkbox(
                                checked = filterExclusiveGroups.contains(group),
                                onCheckedChange = { toggleGroup(group) }
                            )
                            Text(group.name)
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onSave) { Text(stringResource(R.string.advance_save)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/**
 * Row and button both report option through filter; the row is marked when option equals selected,
 * so exactly one of the two rows is marked.
 */
@Composable
private fun FilterOption(
    option: ContactsFilter,
    label: Int,
    selected: ContactsFilter,
    filter: (ContactsFilter) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable { filter(option) }
    ) {
        RadioButton(selected = selected == option, onClick = { filter(option) })
        Text(stringResource(label))
    }
}

/**
 * Upper bound of the day picker; the lower bound 1 is written inline.
 */
private const val MAX_DAYS = 30
