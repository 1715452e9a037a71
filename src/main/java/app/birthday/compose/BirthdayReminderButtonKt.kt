/*
 * The button passes every argument straight to Material's Button and takes its default shape from
 * the theme's small shapes. The icon draws ic_stars, tinted with the current content colour as
 * Icon does by default.
 */
package app.birthday.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import com.dormerio.teo.birthdayremember.R

/**
 * The app's filled button; the label slot holds its text.
 */
@Composable
fun BirthdayReminderButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    label: @Composable RowScope.() -> Unit
) {
    // The label lambda becomes the button's content, so it runs in RowScope and its children are
    // laid out in a row.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, content = label)
}

/**
 * The star at the start of a list row; decorative, so it has no content description.
 */
@Composable
fun LeadingIcon(modifier: Modifier = Modifier) {
    Icon(painterResource(R.drawable.ic_stars), contentDescription = null, modifier = modifier)
}
