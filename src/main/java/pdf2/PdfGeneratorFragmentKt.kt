/*
 * Lays out month pages at a fixed A4 pixel size, records each page's drawing into an
 * android.graphics.Picture and reports it through onEvent as OnPageCaptured with the page index.
 * While this happens, a surface-colored layer and a dialog that cannot be dismissed cover the
 * pages. PdfGeneratorContent connects the navigation events and the capture callback.
 * PdfContentBuilder builds one column per PdfPageContent: a header with the logo and the month
 * name, then one PdfRow per event. A page adds the recording modifier only after one of its rows
 * reports, through onClick, that its avatar finished loading or failed.
 */
package pdf2

import android.annotation.SuppressLint
import android.graphics.Picture
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notifications.scheduling.ObserveAsEvents
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.getDrawableIdentifier
import app.notifications.scheduling.getAppLocale
import app.notifications.scheduling.isAvatarPlaceholder
import app.ui.theme.HeaderColor
import app.ui.theme.dimensions
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import kotlinx.coroutines.flow.Flow
import eventdisplay.EventAndPersonDisplay
import com.dormerio.teo.birthdayremember.R

@SuppressLint("NewApi")
@Composable
private fun PdfCreatorDialog() {
    // onDismissRequest does nothing and both dismiss flags are false, so neither back nor an
    // outside tap closes the dialog; it stays up as long as PdfGeneratorContent keeps composing
    // it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                val localContext = LocalContext.current
                // The logo goes through Coil from a drawable resource id. Here it is only shown on
                // screen and is not recorded into a page, so hardware bitmaps are not turned off.
                Image(
                    modifier = Modifier.size(72.dp),
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(
                            localContext
                        )
                            .data(data = R.drawable.birthday_remember_logo)
                            .build()
                    ),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.pdf_creator_dialog_text),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.pdf_creator_dialog_text_add_info),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

@SuppressLint("NewApi")
@Composable
fun PdfGeneratorContent(
    flow: Flow<NavigationEvent>,
    onEvent: (PdfGeneratorEvent) -> Unit,
    onNavigateTo: (String) -> Unit,
    fullDateFormat: DateTimeFormatter,
    yearDateFormat: DateTimeFormatter,
    state: PdfGeneratorState
) {
    val localLifeCycleOwner = LocalLifecycleOwner.current
    // Only OnNavigateTo acts; its data must be a String, because the cast throws otherwise.
    // NavigateUp and snackbar events are received and ignored.
    ObserveAsEvents(localLifeCycleOwner, flow) { event ->
        when (event) {
            is NavigationEvent.OnNavigateTo -> onNavigateTo(event.data as String)
            NavigationEvent.OnNavigateUp -> Unit
            is NavigationEvent.ShowSnackBar -> Unit
        }
    }
    // Adapts the (Picture, index) callback to the screen's event type, so that PdfContentBuilder
    // stays unaware of PdfGeneratorEvent.
    val emitPicture = { picture: Picture, page: Int ->
        onEvent(PdfGeneratorEvent.OnPageCaptured(index = page, picture = picture))
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The pages are composed and drawn first, so the overlay Box declared after them inside
        // this Box is drawn on top of them.
        PdfContentBuilder(
            pages = state.pdfPageContentList,
            onPageCaptured = emitPicture,
            fullDateFormat = fullDateFormat,
            yearDateFormat = yearDateFormat,
            modifier = Modifier.fillMaxSize()
        )
        // The pages are only rendered for capturing; this layer covers them while the dialog is shown
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.Center
        ) {
            PdfCreatorDialog()
        }
    }
}

@Composable
private fun PdfContentBuilder(
    pages: List<PdfPageContent>,
    onPageCaptured: (Picture, Int) -> Unit,
    fullDateFormat: DateTimeFormatter,
    yearDateFormat: DateTimeFormatter,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // 842 and 595 are pixel values converted to dp, so a page always measures 595×842 pixels
    // whatever the density. On a 2.75 density screen it is about 216×306 dp, and
    // takeContentPicture records a 595×842 Picture. The values match A4 in PDF points.
    val pageHeight = remember { with(density) { 842.toDp() } } // A4 Höhe
    val pageWidth = remember { with(density) { 595.toDp() } } // A4 Breite

    // The scroll lets the column of full-size pages go past the screen height instead of being
    // constrained to it.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // expanded is remembered per page position. It starts false and is only ever set to true,
        // by a PdfRow of that page. A page with no events has no row to set it, so it is never
        // recorded.
        pages.forEachIndexed { page, pageContent ->
            var expanded by remember { mutableStateOf(value = false) }
            // The page is only recorded once one of its row images has finished loading
            val pageModifier = if (expanded) {
                // takeContentPicture comes before background and padding, so the recorded Picture
                // covers the whole page including the white fill and the inner margin.
                Modifier
                    .size(width = pageWidth, height = pageHeight)
                    .takeContentPicture { picture ->
                        onPageCaptured(picture, page)
                    }
                    .background(Color.White)
                    .padding(with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
            } else {
                // This keeps the same size, background and padding as the capturing branch, so the
                // layout does not shift when expanded turns true.
                Modifier
                    .size(width = pageWidth, height = pageHeight)
                    .background(Color.White)
                    .padding(with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
            }
            Column(
                modifier = pageModifier
            ) {
                Row(
                    modifier = Modifier
                        .padding(bottom = with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The bitmap is requested at 72 dp in pixels and shown at 20 dp.
                    // allowHardware(false) keeps it a software bitmap, because hardware bitmaps
                    // cannot be drawn onto the Picture's recording canvas. FilterQuality.None
                    // scales it without smoothing.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(R.drawable.birthday_remember_logo)
                                .size(
                                    with(density) { 72.dp.roundToPx() },
                                    with(density) { 72.dp.roundToPx() }
                                )
                                .allowHardware(false)
                                .build(),
                            filterQuality = FilterQuality.None
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(
                        modifier = Modifier.width(with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
                    )
                    // The month name uses the standalone full form in the locale that getAppLocale
                    // gives, not the system default.
                    Text(
                        text = pageContent.month.getDisplayName(
                            TextStyle.FULL_STANDALONE,
                            LocalContext.current.getAppLocale()
                        ),
                        color = HeaderColor,
                        fontSize = with(density) {
                            // The theme's font size number is read as a pixel count and turned
                            // into sp. Text therefore has the same pixel size on every density, in
                            // line with the fixed pixel page.
                            MaterialTheme.typography.titleLarge.fontSize.value.toSp()
                        },
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                Spacer(
                    modifier = Modifier.height(with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
                )
                // Each row's onClick sets this page's expanded flag. The first row whose image
                // finishes loading or fails is enough to start recording the page.
                pageContent.events.forEach { item ->
                    PdfRow(
                        item = item,
                        fullDateFormat = fullDateFormat,
                        yearDateFormat = yearDateFormat,
                        onClick = { expanded = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = with(density) { 16.toDp() })
                    )
                }
            }
        }
    }
}

// Draws the content normally and additionally records it into a Picture that is handed to the callback
@Composable
private fun Modifier.takeContentPicture(onPictureRecorded: (Picture) -> Unit): Modifier =
    drawWithCache {
        // The size is read when the cache is built, and the cache is rebuilt when the size
        // changes. For a page this is 595×842 pixels.
        val width = size.width.toInt()
        val height = size.height.toInt()
        // One Picture is created per cache and reused. Each draw pass records into it again and
        // passes the same instance to the callback, so the callback can run several times for one
        // page.
        val picture = Picture()
        onDrawWithContent {
            // This draws the content to the screen first; the Picture receives a second, separate
            // rendering.
            drawContent()
            val pictureCanvas = Canvas(picture.beginRecording(width, height))
            // Runs the same content drawing again on a Compose Canvas that wraps the Picture's
            // recording canvas, using this scope's density, layout direction and size.
            draw(this, layoutDirection, pictureCanvas, size) {
                this@onDrawWithContent.drawContent()
            }
            // The recording has to end before the callback gets the Picture; a Picture that is
            // still recording cannot be drawn or read.
            picture.endRecording()
            onPictureRecorded(picture)
        }
    }

@SuppressLint("NewApi")
@Composable
private fun PdfRow(
    item: EventAndPersonDisplay,
    fullDateFormat: DateTimeFormatter,
    yearDateFormat: DateTimeFormatter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // Keyed on contactPhoto, so the source is recomputed only when it changes. The placeholder
        // name avatar_default maps to the bundled avatar, and any other placeholder name is looked
        // up as a drawable by name. A non-placeholder value is handed to Coil unchanged.
        var photo by remember(item.contactPhoto) {
            mutableStateOf(
                if (isAvatarPlaceholder(item.contactPhoto)) {
                    if (item.contactPhoto == "avatar_default")
                        R.drawable.ic_person_avatar_placeholder
                    else context.getDrawableIdentifier(item.contactPhoto!!)
                } else {
                    item.contactPhoto
                }
            )
        }
        // The avatar is decoded at 320×320 as a software bitmap, for the same Picture-drawing
        // reason as the logo.
        val single = ImageRequest.Builder(
            LocalContext.current
        )
            .data(photo)
            .size(320, 320)
            .allowHardware(false)
            .build()
        // If loading fails, the bundled placeholder avatar is painted instead, so an error still
        // leaves a drawable image in the row.
        val painter = rememberAsyncImagePainter(
            model = single,
            error = painterResource(id = R.drawable.ic_person_avatar_placeholder),
            filterQuality = FilterQuality.None
        )
        // Both Success and Error call onClick, which marks the page ready to record. This runs
        // during composition on every recomposition in those states; setting expanded to true
        // again has no further effect.
        val painterState by painter.state.collectAsStateWithLifecycle()
        // Loading has finished, either way
        when (painterState) {
            AsyncImagePainter.State.Empty -> Unit
            is AsyncImagePainter.State.Error -> onClick()
            is AsyncImagePainter.State.Loading -> Unit
            is AsyncImagePainter.State.Success -> onClick()
        }
        // The avatar's size comes from the theme dimension read as pixels, and it is clipped to a
        // circle.
        Image(
            modifier = Modifier
                .size(with(density) { MaterialTheme.dimensions.avatarSize.toDp() })
                .clip(CircleShape),
            painter = painter,
            contentDescription = null,
        )
        Spacer(
            modifier = Modifier.width(with(density) { MaterialTheme.dimensions.spaceMedium.toDp() })
        )
        // The three text columns split the width that remains after the avatar and spacer in the
        // ratio 0.35 : 0.35 : 0.25. A null title falls back to a string resource.
        Text(
            text = item.title ?: stringResource(id = R.string.filter_all_events_title),
            style = MaterialTheme.typography.bodyMedium,
            color = Color.Black,
            fontSize = with(density) {
                MaterialTheme.typography.bodyMedium.fontSize.value.toSp()
            },
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .weight(weight = 0.35f)
                .padding(end = with(density) { MaterialTheme.dimensions.spaceSmall.toDp() })
        )
        // The vertical border lines are drawn in drawWithContent before the padding, so they run
        // the full padded height of the name cell, and the text is drawn over them.
        Text(
            text = item.contactName ?: stringResource(id = R.string.no_name),
            style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
            color = Color.Black,
            fontSize = with(density) {
                MaterialTheme.typography.bodyMedium.fontSize.value.toSp()
            },
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(weight = 0.35f)
                .drawWithContent {
                    // Left and right border
                    drawLine(
                        color = Color.Black,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = 2f
                    )
                    drawLine(
                        color = Color.Black,
                        start = Offset(size.width, 0f),
                        end = Offset(size.width, size.height),
                        strokeWidth = 2f
                    )
                    // drawContent comes after the lines, so the name text lies over the borders
                    // rather than under them.
                    drawContent()
                }
                .padding(vertical = with(density) { 4.toDp() })
        )
        // A date that has a YEAR field uses fullDateFormat; one without it, such as a month-day
        // value, uses yearDateFormat. A missing event or date shows the dash string.
        Text(
            text = item.event?.date?.let { date ->
                (if (date.isSupported(ChronoField.YEAR)) fullDateFormat else yearDateFormat).format(date)
            } ?: stringResource(id = R.string.dash),
            style = MaterialTheme.typography.bodyMedium,
            color = Color.Black,
            fontSize = with(density) {
                MaterialTheme.typography.bodyMedium.fontSize.value.toSp()
            },
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(weight = 0.25f)
                .padding(vertical = with(density) { 4.toDp() })
        )
    }
}
