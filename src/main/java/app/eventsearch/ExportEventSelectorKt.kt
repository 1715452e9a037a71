/*
 * Shows a searchable list of events that the user picks for export. A top bar toggles a search
 * field, a row selects all events at once, and a lazy list shows one EventCard per event. The
 * selection and query live in ExportEventSelectorState: each tap or keystroke is sent through
 * onEvent, and the screen only changes once new uiState comes back. The one piece of local state
 * is whether the search field is visible. When at least one event is selected, an export button
 * collects the selected events' ids and passes a navigation action carrying them to navigate.
 */
package app.eventsearch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import app.birthday.compose.BirthdayReminderCard
import app.birthday.compose.BirthdayReminderOutlinedTextView
import app.birthday.compose.PersonAsyncImage
import eventdisplay.EventAndPersonDisplay
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector.ExportEventSelectorFragmentDirections
import app.resource.R
import app.ui.theme.dimension
import java.time.format.DateTimeFormatter

/**
 * Holds no list or selection state of its own: uiState is read as given, and every change is
 * requested through onEvent. Navigation is delegated to navigate.
 */
@Composable
internal fun ScreenContent(
    navigate: (NavDirections) -> Unit,
    onEvent: (ExportEventSelectorEvent) -> Unit,
    formatter: DateTimeFormatter,
    uiState: ExportEventSelectorState,
) {
    // Held with remember rather than rememberSaveable, so the field starts hidden again if the
    // composition is recreated.
    var showSearch by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.export_events))
                },
                actions = {
                    IconButton(
                        onClick = { showSearch = !showSearch },
                    ) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        floatingActionButton = {
            val hasSelection by remember(uiState.selectedEventList) {
                // The remember is keyed on selectedEventList, so a new list instance rebuilds the
                // derived value. With an empty selection this is false and the export button is
                // not composed at all.
                derivedStateOf { uiState.selectedEventList.isNotEmpty() }
            }
            if (hasSelection) {
                // Example: three selected events where one has a null event produce a two-element
                // LongArray, so the destination receives fewer ids than the number of ticked
                // cards.
                ExtendedFloatingActionButton(
                    text = {
                        Text(text = stringResource(R.string.export))
                    },
                    onClick = {
                        // Only events that carry an id can be exported
                        val ids = uiState.selectedEventList.mapNotNull { it.event?.id }
                        navigate(
                            ExportEventSelectorFragmentDirections
                                .actionExportEventSelectorFragmentToPdfGeneratorFragment(ids.toLongArray())
                        )
                    },
                    icon = {
                        Icon(
                            imageVector = Icons.Default.Done,
                            contentDescription = null,
                        )
                    },
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The field is only hidden, not cleared, so an active query keeps filtering
            // uiState.eventList while the field is collapsed.
            AnimatedVisibility(visible = showSearch) {
                // The field shows uiState.searchQuery, not a local copy, so each keystroke appears
                // only after the OnSearchQueryChange event produces a new state.
                BirthdayReminderOutlinedTextView(
                    value = uiState.searchQuery,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                        capitalization = KeyboardCapitalization.Words,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.dimension.spaceMedium),
                    onValueChange = {
                        onEvent(ExportEventSelectorEvent.OnSearchQueryChange(it))
                    },
                    label = {
                        Text(text = stringResource(R.string.search))
                    },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                        )
                    },
                    maxLines = 1,
                )
            }
            // The whole row is the tap target. toggleable passes the negation of isAllSelected, so
            // tapping while everything is selected sends OnSelectAll(false).
            Row(
                modifier = Modifier
                    .toggleable(
                        value = uiState.isAllSelected,
                        role = Role.Checkbox,
                        onValueChange = { onEvent(ExportEventSelectorEvent.OnSelectAll(it)) },
                    )
                    .align(Alignment.End)
                    .padding(MaterialTheme.dimension.spaceMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.select_all),
                    modifier = Modifier.padding(end = MaterialTheme.dimension.spaceSmall),
                    style = MaterialTheme.typography.subtitle2,
                )
                // With onCheckedChange null the checkbox only displays the state, so a tap is
                // handled once, by the row's toggleable, and not by two handlers.
                Checkbox(
                    checked = uiState.isAllSelected,
                    onCheckedChange = null,
                    modifier = Modifier.padding(end = MaterialTheme.dimension.spaceMedium),
                )
            }
            // weight(1f) gives the list whatever height is left below the search field and the
            // select-all row. The 150.dp bottom padding lets the last cards scroll up past the
            // lower part of the screen, where the floating export button sits.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(
                    start = MaterialTheme.dimension.spaceMedium,
                    end = MaterialTheme.dimension.spaceMedium,
                    top = MaterialTheme.dimension.spaceMedium,
                    bottom = 150.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimension.spaceMedium),
            ) {
                // Items are keyed by event id so that per-item state follows an event when
                // filtering changes the list. An item with no event gets the fixed key 100000
                // instead.
                items(
                    items = uiState.eventList,
                    key = { it.event?.id ?: 100000 },
                ) { event ->
                    val selected by remember(uiState.selectedEventList) {
                        // contains relies on EventAndPersonDisplay equality, so a card counts as
                        // selected only if an equal object is in selectedEventList. The remember
                        // key recomputes this whenever that list instance changes.
                        derivedStateOf { uiState.selectedEventList.contains(event) }
                    }
                    // The Boolean from the card is ignored: the event alone is sent, and the
                    // receiver of OnEventSelected decides whether that means adding or removing
                    // it.
                    EventCard(
                        event = event,
                        selected = selected,
                        onSelectedChange = {
                            onEvent(ExportEventSelectorEvent.OnEventSelected(event))
                        },
                        formatter = formatter,
                    )
                }
            }
        }
    }
}

/**
 * Draws one event row: photo, name, and an optional subtitle. The whole card toggles selection,
 * and its checkbox only mirrors the selected flag.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun EventCard(
    event: EventAndPersonDisplay,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    formatter: DateTimeFormatter,
    modifier: Modifier = Modifier,
) {
    BirthdayReminderCard(
        shape = RoundedCornerShape(MaterialTheme.dimension.cornerRadius),
        modifier = modifier.toggleable(
            value = selected,
            role = Role.Checkbox,
            onValueChange = onSelectedChange,
        ),
    ) {
        Row(
            modifier = Modifier.padding(MaterialTheme.dimension.spaceSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If the photo data fails to load, the ic_person drawable is shown instead. The image
            // is clipped to rounded corners at the theme's image size.
            PersonAsyncImage(
                data = event.contactPhoto,
                contentDescription = null,
                large = true,
                modifier = Modifier
                    .size(MaterialTheme.dimension.imageSize)
                    .clip(RoundedCornerShape(16.dp)),
                error = painterResource(R.drawable.ic_person),
            )
            Spacer(modifier = Modifier.width(MaterialTheme.dimension.spaceMedium))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = MaterialTheme.dimension.spaceLarge),
            ) {
                // A null contact name is shown as the literal text "Missing name", not as a blank
                // line.
                Text(
                    text = event.contactName ?: "Missing name",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.height(MaterialTheme.dimension.spaceExtraSmall))
                // A subtitle is built only when both the event date and the custom event name are
                // present. The null checks here let the lines below use both values directly.
                val subtitle = if (event.event?.date != null && event.customEventDisplay?.name != null) {
                    buildAnnotatedString {
                        withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            // Only the custom event name is italic; the separator and the date use
                            // the normal style.
                            append(event.customEventDisplay.name)
                        }
                        append(" - ")
                        // Example: name "Anniversary" with a date gives "Anniversary - " followed
                        // by the date as rendered by the supplied formatter.
                        append(formatter.format(event.event.date))
                    }
                } else {
                    // When either value is missing, an empty annotated string is used, so the Text
                    // below always receives a value of the same type.
                    buildAnnotatedString {
                        append("")
                    }
                }
                // Limited to one line; basicMarquee scrolls text that is too wide horizontally
                // instead of wrapping it.
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(end = MaterialTheme.dimension.spaceSmall)
                        .basicMarquee(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body2,
                )
            }
            // onCheckedChange is null, so taps reach the card's toggleable and onSelectedChange is
            // called once per tap.
            Checkbox(
                checked = selected,
                onCheckedChange = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = MaterialTheme.dimension.spaceSmall),
            )
        }
    }
}
