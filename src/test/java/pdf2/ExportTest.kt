/*
 * Tests exporting events: search and selection in the selector view model, how the PDF generator
 * splits chosen events into month pages and the file it writes, and copying that file to a
 * document the user picked. Persons are stored in a BackupTestDb and read back through an
 * EventAndPersonRepository built the way the app builds it. State flows are read with await, which
 * keeps a collector on the flow and runs the main looper until the value is as expected.
 */
package pdf2

import android.graphics.Picture
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.backup.BackupTestDb
import app.backup.collectWhile
import app.eventsearch.EventSearchViewModel
import app.eventsearch.ExportEventSelectorEvent
import app.notifications.scheduling.NavigationEvent
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.R
import eventdisplay.EventAndPersonDisplayMapper
import eventdisplay.EventAndPersonRepository
import eventdisplay.EventDisplayMapper
import files.LocalFileManager
import java.io.File
import java.time.Duration
import java.time.Month
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pdf.PdfFileManager
import pdfready.PdfReadyViewModel

@RunWith(AndroidJUnit4::class)
class ExportTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val test = BackupTestDb(context)
    private val repository = EventAndPersonRepository(
        test.db.getCardDao(),
        EventAndPersonDisplayMapper(context, EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()))
    )

    @After
    fun tearDown() = test.close()

    /**
     * Returns the event's row id, not the person's; the PDF test passes these as eventIds.
     */
    private fun addPerson(name: String, day: Int, month: Int): Long {
        val id = test.insert("person", "name" to name)
        // Every event is a 1990 birthday of type 1.
        return test.insert("event", "event_day" to day, "event_month" to month, "event_year" to 1990,
            "parent_person_id" to id, "parent_event_type_id" to 1L)
    }

    /** Keeps a collector on the state and runs the main looper until it satisfies [done]. */
    private fun <T> await(state: StateFlow<T>, done: (T) -> Boolean): T {
        // Main.immediate starts the collector at once; the empty collect only keeps a subscriber
        // on the flow while waiting.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { state.collect {} }
        // A 10 s deadline: after it, the last value is returned and the assertions decide.
        val until = System.currentTimeMillis() + 10_000
        while (!done(state.value) && System.currentTimeMillis() < until) {
            // idleFor advances the main looper by 20 ms and runs what is due; the sleep gives
            // background work time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        job.cancel()
        return state.value
    }

    @Test
    fun selectorListsEventsWithSearchAndSelectAll() {
        addPerson("Ann", 3, 5); addPerson("Joanna", 1, 1); addPerson("Bob", 9, 12)
        val vm = EventSearchViewModel(repository)
        // Initially all three are listed and all are selected.
        val all = await(vm.uiState) { it.eventList.size == 3 }
        assertEquals(3, all.selectedEventList.size)

        vm.onAction(ExportEventSelectorEvent.OnSelectAll(false))
        // The query is padded and upper-case, yet the two names containing "ann" are found, so it
        // is trimmed and matched in any case. Deselecting first leaves the found list unselected.
        vm.onAction(ExportEventSelectorEvent.OnSearchQueryChange(" ANN "))
        val found = await(vm.uiState) { it.eventList.size < 3 }
        assertEquals(listOf("Ann", "Joanna"), found.eventList.mapNotNull { it.contactName }.sorted())
        assertTrue(found.selectedEventList.isEmpty())

        // Selects all of the filtered list, then toggles one off. The state is read without
        // waiting, so these two actions must update it at once, leaving one selected and
        // isAllSelected false.
        vm.onAction(ExportEventSelectorEvent.OnSelectAll(true))
        vm.onAction(ExportEventSelectorEvent.OnEventSelected(found.eventList.first { it.contactName == "Joanna" }))
        val chosen = vm.uiState.value
        assertEquals(listOf("Ann"), chosen.selectedEventList.map { it.contactName })
        assertEquals(false, chosen.isAllSelected)
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun pdfPagesGroupTheChosenEventsByMonthFourteenAPage() {
        // Fifteen May birthdays, inserted from day 15 down to 1, plus one in January; ids holds
        // their event ids. One more event is stored but not chosen.
        val ids = (15 downTo 1).map { addPerson("May $it", it, 5) } + addPerson("January", 20, 1)
        addPerson("Not chosen", 2, 3)
        // The chosen ids reach the generator through the SavedStateHandle as a LongArray.
        val vm = PdfGeneratorViewModel(SavedStateHandle(mapOf("eventIds" to ids.toLongArray())), LocalFileManager(context), repository)

        val pages = await(vm.uiState) { it.pdfPageContentList.isNotEmpty() }.pdfPageContentList

        // January comes first. May's 15 events at 14 a page split into 14 + 1, giving three pages.
        assertEquals(listOf(Month.JANUARY, Month.MAY, Month.MAY), pages.map { it.month })
        assertEquals(listOf("January"), pages[0].events.map { it.contactName })
        // Within a page, events run by day, 1 to 14, although they were inserted in reverse.
        assertEquals((1..14).map { "May $it" }, pages[1].events.map { it.contactName })
        assertEquals(listOf("May 15"), pages[2].events.map { it.contactName })

        // Once every page is drawn, the PDF is written with one A4 page per page of the list.
        val made = mutableListOf<NavigationEvent>()
        // Started before any capture, so it is listening when the generator emits.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { vm.captureFlow.collect { made += it } }
        // Each page index is reported captured with an empty Picture.
        pages.indices.forEach { vm.onEvent(PdfGeneratorEvent.OnPageCaptured(Picture(), it)) }
        // Used only to run the looper until an event arrives.
        await(vm.uiState) { made.isNotEmpty() }
        collector.cancel()
        // The single event is a navigation whose data is the written file's URI as a string.
        val pdf = File(Uri.parse((made.single() as NavigationEvent.OnNavigateTo).data as String).path!!).readText()
        // Counts page objects with the A4 media box of 595 by 842 points: one per list page, so
        // three.
        assertEquals(3, Regex("/Type /Page /Parent 2 0 R /MediaBox \\[0 0 595 842]").findAll(pdf).count())
    }

    @Test
    fun savingCopiesTheMadePdfToTheChosenDocument() {
        // Where the generator leaves the PDF it made.
        val cached = LocalFileManager(context).getFile("pdf_cache", "pdf_birthday.pdf")
        // Known content, so the copy can be compared byte for byte.
        cached.writeText("%PDF-1.4 three pages")
        val chosen = File(context.filesDir, "My Birthdays.pdf")
        // The target starts longer than the PDF, so equal text afterwards shows the old content
        // was replaced, not just overwritten at the start.
        chosen.writeText("an older, longer document")
        val saver = PdfReadyViewModel(
            SavedStateHandle(mapOf("pdfCachedUri" to Uri.fromFile(cached).toString())),
            PdfFileManager(context, Dispatchers.IO)
        )

        // Collects the view model's events while savePdf runs and returns them.
        val saved = collectWhile(saver.events) { saver.savePdf(Uri.fromFile(chosen)) }

        // Exactly one event: the saved snackbar.
        assertEquals(listOf(NavigationEvent.ShowSnackBar(R.string.pdf_saved)), saved)
        assertEquals("%PDF-1.4 three pages", chosen.readText())
    }
}
