/*
 * Wraps Material's Card so every card takes its elevation from the app theme's dimension values
 * and its default shape from the theme's medium shapes; callers choose only modifier, shape and
 * content.
 */
package app.birthday.compose

import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.theme.dimension

/** The app's card, raised by the theme's card elevation. */
@Composable
fun BirthdayReminderCard(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    content: @Composable () -> Unit
) {
    Card(modifier = modifier, shape = shape, elevation = MaterialTheme.dimension.cardElevation, content = content)
}
