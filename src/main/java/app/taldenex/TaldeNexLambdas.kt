/*
 * Holds ready-made composable content blocks, each stored once as a val inside its own nested
 * object, with a getter that returns that stored instance. One block is a bare icon, and the
 * RowScope blocks fill row-based content slots with a label, in one case followed by a theme-sized
 * spacer and an icon. Because each getter hands back the same object on every call, callers get a
 * stable lambda reference.
 */
package app.taldenex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import app.R
import app.ui.theme.getDimension
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object TaldeNexLambdas {
    object TaldeNexLambda1 {
        /**
         * The icon's contentDescription is null, so accessibility services treat it as decorative.
         */
        val render: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.notification_rounded_24px),
                contentDescription = null
            )
        }
    }

    /**
     * Returns the shared instance from TaldeNexLambda1 rather than a new lambda.
     */
    fun getIconLambda1(): @Composable () -> Unit = TaldeNexLambda1.render

    object TaldeNexLambda2 {
        /**
         * Shows the label, then a gap as wide as the theme's iconSpacing, then a rotate-left icon
         * with no content description; RowScope lays the three out horizontally.
         */
        val render: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.cancel))
            Spacer(modifier = Modifier.width(MaterialTheme.getDimension().iconSpacing))
            Icon(
                painter = painterResource(id = R.drawable.rotate_left_rounded_24px),
                contentDescription = null
            )
        }
    }

    fun getTextButtonLambda2(): @Composable RowScope.() -> Unit = TaldeNexLambda2.render

    object TaldeNexLambda3 {
        val render: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.ok))
        }
    }

    fun getTextButtonLambda3(): @Composable RowScope.() -> Unit = TaldeNexLambda3.render

    object TaldeNexLambda4 {
        val render: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.select_all))
        }
    }

    fun getTextButtonLambda4(): @Composable RowScope.() -> Unit = TaldeNexLambda4.render

    /**
     * Renders the same OK label as TaldeNexLambda3 but is held as a separate object and instance.
     */
    object TaldeNexLambda5 {
        val render: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.ok))
        }
    }

    fun getTextButtonLambda5(): @Composable RowScope.() -> Unit = TaldeNexLambda5.render

    object TaldeNexLambda6 {
        val render: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.select_all))
        }
    }

    fun getTextButtonLambda6(): @Composable RowScope.() -> Unit = TaldeNexLambda6.render
}
