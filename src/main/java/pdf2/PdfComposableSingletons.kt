/*
 * Holds two composable lambdas as properties of an object, so every caller shares the same
 * instances. The screen content stacks a message above an indeterminate progress bar, and the
 * preview content places that same lambda inside a rounded surface.
 */
package pdf2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import theme.dimens

object PdfComposableSingletons {
    /**
     * Padding and the gap between the children both use the theme spacing, so the text and the bar
     * sit one spacing unit apart.
     */
    val screenContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(MaterialTheme.dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.pdf_content_debug_message),
                style = MaterialTheme.typography.body1,
            )
            LinearProgressIndicator(strokeCap = StrokeCap.Round)
        }
    }

    val previewContent: @Composable () -> Unit = {
        Surface(
            shape = MaterialTheme.shapes.large,
            content = screenContent,
        )
    }
}
