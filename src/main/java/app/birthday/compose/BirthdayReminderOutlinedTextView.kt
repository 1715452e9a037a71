/*
 * Wraps Material's OutlinedTextField with fewer options. The field is controlled: it shows value
 * and passes each edit to onValueChange, which has to write the new text back for the field to
 * change.
 */
package app.birthday.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's outlined text field. */
@Composable
fun BirthdayReminderOutlinedTextView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // maxLines = 1 also turns on singleLine; the default Int.MAX_VALUE leaves the field multi-line
    // with no limit.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        singleLine = maxLines == 1,
        maxLines = maxLines
    )
}
