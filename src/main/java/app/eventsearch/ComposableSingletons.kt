/*
 * Holds eight composable lambdas as shared instances, each built once by composableLambdaInstance
 * with a fixed key and reused wherever it is passed as slot content. Each lambda draws one of
 * these: a title, a search or close icon, a label, an EventCard for the first sample event, or a
 * ScreenContent with a default ExportEventSelectorState and no-op callbacks.
 */
package app.eventsearch

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.sample.SampleEvents
import java.time.format.DateTimeFormatter
import kotlin.Function2

object ComposableSingletons {
    val `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1_332_221_073,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Text(stringResource(R.string.export_event_selector_title))
            } else {
                // Leaves the Text emitted earlier for this group in place instead of drawing it
                // again.
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-2`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        429_985_376,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Icon(
                    painterResource(R.drawable.search_24px),
                    stringResource(R.string.search_icon_description)
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-3`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1_646_233_563,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Text(stringResource(R.string.close_icon_description))
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-4`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1_578_225_016,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Icon(
                    painterResource(R.drawable.close_24px),
                    stringResource(R.string.close_icon_description)
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-5`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1_639_579_344,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                Text(stringResource(R.string.share))
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-6`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -424_375_859,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                // No content description is passed, so accessibility services get no label for
                // this icon.
                Icon(painterResource(R.drawable.search_24px), null)
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-7`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -106_609_633,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                // Dates on the card are formatted as two-digit day then month, for example 05-03.
                val formatter = DateTimeFormatter.ofPattern("dd-MM")
                // first() throws NoSuchElementException if SampleEvents.events is empty.
                val event = SampleEvents.events.first()
                // Selection changes from the card are ignored here.
                val onSelectionChanged: (Boolean) -> Unit = {}
                EventCard(
                    event,
                    true,
                    onSelectionChanged,
                    formatter,
                    Modifier
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
    val `lambda-8`: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1_590_472_326,
        false,
        @Composable { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                val formatter = DateTimeFormatter.ofPattern("dd-MM")
                // Uses the defaults: no events, nothing selected, select-all off and an empty
                // query.
                val state = ExportEventSelectorState()
                // Both callbacks do nothing, so interaction leaves the shown state unchanged.
                ScreenContent(
                    {},
                    {},
                    formatter,
                    state
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
}
