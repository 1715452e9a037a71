/*
 * Loads the photo through Coil's AsyncImage. One painter serves as placeholder, error and
 * fallback, so a null data (fallback), a load in progress and a failed load (error) all look the
 * same. Callers therefore see only two states, the photo or that painter.
 */
package app.birthday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * A person's photo loaded from [data] (a path or uri), showing [error] while it loads and when it
 * is missing or fails. A large image fills its bounds, cropped; a small one fits inside them.
 */
@Composable
fun PersonAsyncImage(
    data: String?,
    contentDescription: String?,
    error: Painter,
    modifier: Modifier = Modifier,
    large: Boolean = false
) {
    AsyncImage(
        model = data,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = error,
        error = error,
        fallback = error,
        contentScale = if (large) ContentScale.Crop else ContentScale.Fit
    )
}
