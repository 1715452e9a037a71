/*
 * Builds a PDF from the events whose ids come from saved state. Collecting uiState starts a
 * repository observer. The observer groups the matching events into month pages, publishes them,
 * and resets one empty picture slot per page. The screen reports each captured page through
 * onEvent. When every slot is filled, the pictures are rendered to a cache file, and that file's
 * URI is sent through captureFlow.
 */
package pdf2

import android.graphics.Picture
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import pdf.PdfExporter
import files.LocalFileManager
import app.notifications.scheduling.NavigationEvent
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import java.time.Month
import java.time.MonthDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PdfGeneratorViewModel(
    saveStateHandle: SavedStateHandle,
    private val localFileManager: LocalFileManager,
    private val repository: EventAndPersonRepository,
) : ViewModel() {
    /**
     * Set after the first start so that resubscribing to uiState does not launch a second
     * repository observer.
     */
    private var generating = false
    /**
     * The argument must be present; checkNotNull throws IllegalStateException when the saved state
     * lacks it.
     */
    val eventIds: List<Long> = checkNotNull(
        saveStateHandle.get<LongArray>(
            "eventIds",
        )
    ).toList()
    private val capturedPages = mutableListOf<Picture?>()
    /**
     * Rendezvous channel: sending suspends until a collector of captureFlow receives, and each
     * event reaches only one collector.
     */
    private val captureChannel = Channel<NavigationEvent>()
    val captureFlow = captureChannel.receiveAsFlow()
    private val state = MutableStateFlow(PdfGeneratorState())
    /**
     * Upstream keeps running for five seconds after the last subscriber leaves, bridging brief
     * gaps between subscribers.
     */
    val uiState = state
        .onStart {
            if (!generating) {
                observeEvents()
                generating = true
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            state.value,
        )

    fun onEvent(event: PdfGeneratorEvent) {
        when (event) {
            is PdfGeneratorEvent.OnPageCaptured -> replacePage(event.picture, event.index)
        }
    }

    /**
     * The index must name an existing slot, otherwise removeAt throws. Removing and then adding
     * keeps the list length unchanged, and the PDF is built only when the last missing page
     * arrives.
     */
    private fun replacePage(picture: Picture, index: Int) {
        viewModelScope.launch {
            capturedPages.removeAt(index)
            capturedPages.add(index, picture)
            if (capturedPages.all { it != null }) {
                generatePdf()
            }
        }
    }

    private fun generatePdf() {
        viewModelScope.launch {
            // Fails with IllegalArgumentException if any slot is still null, naming the first such
            // index.
            val listWithoutNull = capturedPages.indexOfFirst { it == null }.let { index ->
                require(index == -1) { "Some of content pages are not captured: Uri at index $index is null" }
                capturedPages.filterNotNull()
            }
            val pdfExporter = PdfExporter()
            pdfExporter.renderPages(pictures = listWithoutNull)
            val file = localFileManager.getFile("pdf_cache", "pdf_birthday.pdf")
            pdfExporter.saveToFile(file)
            pdfExporter.close()
            captureChannel.send(NavigationEvent.OnNavigateTo(Uri.fromFile(file).toString()))
        }
    }

    private fun observeEvents() {
        // Example: 30 March events sorted by day become chunks of 14, 14 and 2, giving three March
        // pages. The final sort is stable, so those pages stay in day order while the months run
        // from January to December.
        repository.observeAllDisplays().map { displays ->
            val eventsFiltered = displays.filter { it.event?.id in eventIds }
            val eventsByMonth = mutableMapOf<Month, MutableList<EventAndPersonDisplay>>()
            eventsFiltered.forEach { display ->
                val recordMonth = MonthDay.from(display.event?.date).month
                eventsByMonth.getOrPut(recordMonth) { mutableListOf() }.add(display)
            }
            // Each page holds at most 14 events of a single month
            eventsByMonth.flatMap { (month, events) ->
                events.sortedWith(DayOfMonthComparator).chunked(14)
                    .map { chunk -> PdfMonthMapper(month).toPdfPageContent(chunk) }
            }.sortedWith(MonthComparator)
        }.mapLatest { pages ->
            delay(600L)
            // One empty slot per page, filled once the page has been captured
            val nulls = List<Picture?>(pages.size) { null }
            // Slots are replaced on each emission, so their count always matches pages.size.
            capturedPages.clear()
            capturedPages += nulls
            // The 600 ms delay in mapLatest lets a newer repository emission cancel this one
            // before the slots or state change. The mapping and this block run on
            // Dispatchers.Default.
            state.update { it.copy(pdfPageContentList = pages) }
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

    private class PdfMonthMapper(private val month: Month) {
        fun toPdfPageContent(eventsChunked: List<EventAndPersonDisplay>): PdfPageContent =
            PdfPageContent(month, eventsChunked)
    }

    /**
     * Orders pages by Month enum order, January first.
     */
    private data object MonthComparator : Comparator<PdfPageContent> {
        override fun compare(o1: PdfPageContent, o2: PdfPageContent): Int =
            compareValues(o1.month, o2.month)
    }

    /**
     * Compares only the day of month, since every list it sorts holds a single month's events.
     */
    private data object DayOfMonthComparator : Comparator<EventAndPersonDisplay> {
        override fun compare(o1: EventAndPersonDisplay, o2: EventAndPersonDisplay): Int =
            compareValues(MonthDay.from(o1.event?.date).dayOfMonth, MonthDay.from(o2.event?.date).dayOfMonth)
    }
}
