/*
 * Wraps the Material TopAppBar, passing the caller's modifier and row content through unchanged,
 * so each screen supplies its own title and actions.
 */
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app bar of a Compose screen; the content row holds the title and the actions.
 */
@Composable
fun TopBar(content: @Composable RowScope.() -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(modifier = modifier, content = content)
}
