/*
 * Builds Compose UI for a list of text entries: a dialog that takes or edits an entry's text, an
 * alert that confirms a delete, and a row that shows one entry with an overflow menu. Each public
 * show function passes its arguments unchanged to a private composable that builds the UI. The
 * dialog's text is owned by the caller: the dialog only reads text and reports edits through
 * onTextChange, so the caller must pass each new value back in. The row keeps its own menu open
 * flag in a remembered MutableState, written through setMenuExpandedState.
 */
package elbenia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.birthday.compose.BirthdayReminderButton
import app.birthday.compose.LeadingIcon
import app.ui.theme.birthdayReminderColors
import app.ui.theme.dimension
import model.WishEntry
import com.dormerio.teo.birthdayremember.R

@Composable
fun showAddEditWishDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onTextChange: (String) -> Unit, text: String) {
    addEditWishDialog(onDismiss, onConfirm, onTextChange, text)
}

@Suppress("ktlint:standard:function-naming", "ktlint:standard:modifier-order", "ktlint:standard:modifier-missing", "ktlint:standard:parameter-wrapping")
@Composable
private fun addEditWishDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onTextChange: (String) -> Unit, text: String) {
    val focusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    // remember(text) builds a fresh derivedStateOf whenever text changes, so the flag always
    // matches the current text; for example "  " gives false and disables the button, while " a"
    // gives true.
    val isButtonEnabled =
        remember(text) {
            derivedStateOf { text.isNotBlank() }
        }

    // Calls onDismiss first and then hides the keyboard, while confirmDialog hides the keyboard
    // before calling onConfirm.
    fun dismissDialog(onDismiss: () -> Unit, keyboardController: SoftwareKeyboardController?) {
        onDismiss()
        keyboardController?.hide()
    }

    fun confirmDialog(onConfirm: () -> Unit, keyboardController: SoftwareKeyboardController?) {
        keyboardController?.hide()
        onConfirm()
    }

    // A back press or a tap outside the dialog goes through dismissDialog, so the keyboard is
    // hidden on that path as well; the dialog stays shown until the caller stops composing it.
    Dialog(onDismissRequest = { dismissDialog(onDismiss, keyboardController) }) {
        // Focus the text field as soon as the dialog content is shown
        LaunchedEffect(true) {
            // The requester is attached to the TextField below through Modifier.focusRequester,
            // and the constant key means this runs once each time the dialog content enters
            // composition.
            focusRequester.requestFocus()
        }
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.dimension.contentPadding),
            ) {
                Text(
                    text = stringResource(R.string.enter_elbenia),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.birthdayReminderColors.colorTitle,
                    style = MaterialTheme.typography.h6,
                )
                Spacer(Modifier.height(MaterialTheme.dimension.smallSpacing))
                // The field shows the caller's text and sends every edit to onTextChange; minLines
                // = 5 keeps it at least five lines tall even when empty.
                TextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
                    minLines = 5,
                )
                Spacer(Modifier.height(MaterialTheme.dimension.fieldSpacing))
                // The button is enabled only while the text is not blank, and it sits at the end
                // of the column; a click hides the keyboard and then calls onConfirm.
                BirthdayReminderButton(
                    { confirmDialog(onConfirm, keyboardController) },
                    Modifier.align(Alignment.End),
                    isButtonEnabled.value,
                    shape = RoundedCornerShape(8.dp),
                    label = { Text(stringResource(R.string.elbenia_add_menu)) },
                )
            }
        }
    }
}

@Composable
fun showDeleteElbeNiaDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onCancel: () -> Unit) {
    deleteElbeNiaDialog(onDismiss, onConfirm, onCancel)
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun deleteElbeNiaDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Three separate callbacks let the caller tell a confirm, an explicit cancel and an outside or
    // back dismissal apart; the alert does not close itself, so each callback must stop composing
    // it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({ onConfirm() }) {
                Text(stringResource(R.string.wish_text_delete_dialog_title))
            }
        },
        dismissButton = {
            TextButton({ onCancel() }) {
                Text(stringResource(R.string.elbenia_cancel_menu))
            }
        },
        text = { Text(stringResource(R.string.wish_text_delete_dialog_text)) },
    )
}

@Composable
fun showElbeNiaRow(
    elbeNia: WishEntry,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    elbeNiaRow(elbeNia, onClick, onDelete, onEdit, modifier)
}

@Composable
private fun elbeNiaRow(elbeNia: WishEntry, onClick: () -> Unit, onDelete: () -> Unit, onEdit: () -> Unit, modifier: Modifier) {
    // Menu visibility is local to this row and starts closed; it is not keyed on elbeNia, so it
    // stays tied to the row's place in composition.
    val menuExpanded = remember { mutableStateOf(false) }

    fun isMenuExpanded() = menuExpanded.value

    // Flips the flag, so the same button opens a closed menu and closes an open one.
    fun toggleMenu() = menuExpanded.setMenuExpandedState(!isMenuExpanded())

    fun dismissMenu() = menuExpanded.setMenuExpandedState(false)

    Column(
        modifier = modifier,
    ) {
        // A tap anywhere on the row outside the menu button calls onClick.
        Row(
            modifier = modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LeadingIcon()
            Spacer(Modifier.width(MaterialTheme.dimension.smallSpacing))
            // weight(1f) gives the text all the width left after the icon and the menu button,
            // which pushes the button to the row's end; long text wraps instead of shoving it off.
            Text(
                text = elbeNia.text,
                modifier = Modifier.weight(1f).padding(end = MaterialTheme.dimension.contentPadding),
                style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface, lineHeight = 26.sp),
            )
            // The Box anchors the DropdownMenu to the icon button so the menu opens next to it.
            Box {
                IconButton(onClick = { toggleMenu() }) {
                    Icon(
                        Icons.Default.MoreVert,
                        contentDescription = null,
                    )
                }

                // A tap outside the open menu triggers onDismissRequest, which closes it without
                // calling onEdit or onDelete.
                DropdownMenu(
                    expanded = isMenuExpanded(),
                    onDismissRequest = { dismissMenu() },
                ) {
                    // The item calls its callback first and then closes the menu; the delete item
                    // below does the same.
                    DropdownMenuItem(
                        onClick = {
                            onEdit()
                            menuExpanded.setMenuExpandedState(false)
                        },
                    ) {
                        Text(stringResource(R.string.elbenia_menu_item_edit))
                    }
                    DropdownMenuItem(
                        onClick = {
                            onDelete()
                            menuExpanded.setMenuExpandedState(false)
                        },
                    ) {
                        Text(stringResource(R.string.elbenia_menu_item_delete))
                    }
                }
            }
        }
        // Draws a divider under every row, inset from the start and padded above and below.
        Divider(
            modifier =
                Modifier
                    .padding(vertical = MaterialTheme.dimension.dividerPadding)
                    .padding(start = MaterialTheme.dimension.dividerIndent),
        )
    }
}

/**
 * Writing the state's value makes composables that read it, such as the DropdownMenu through
 * isMenuExpanded, recompose with the new open state.
 */
fun MutableState<Boolean>.setMenuExpandedState(value: Boolean) {
    this.value = value
}
