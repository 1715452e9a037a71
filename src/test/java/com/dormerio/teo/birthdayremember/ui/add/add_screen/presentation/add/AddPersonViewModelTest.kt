/*
 * Builds AddPersonViewModel with its real collaborators over a fresh app database and drives it
 * through screen events as the form would. setUp installs an unconfined Main dispatcher so view
 * model coroutines run at once on the calling thread. tearDown cancels the shared scope, deletes
 * the database and restores Main. form waits until the state has its date rows, type sets one
 * row's day, month and year, and save returns the first navigation event. The tests cover
 * creating, editing, validation refusals, and the copying and replacement of a picked photo.
 */
package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.PreferenceStore
import app.notifications.scheduling.ProfilePictureStore
import app.persons.model.PersonWithEvents
import app.premium.BillingManager
import app.premium.PremiumTrialService
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.google.firebase.provider.FirebaseInitProvider
import di.provider.DatabaseModuleB
import di.provider.ProvidePersonDatabase
import di.provider.ProvideReminderDao
import di.provider.ProvideSettingsDao
import di.provider.ProvideTagDao
import eventdisplay.EventDisplayMapper
import evvato.BirthdaySaver
import java.io.File
import java.time.LocalDate
import java.time.MonthDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import persons.PersonEventsRepository
import usecases.DateValidator
import usecases.GetCustomEventByIdUseCase
import repository.CustomEventRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class AddPersonViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: PersonDatabase

    @Before
    fun setUp() {
        // Unconfined Main runs view model coroutines inline, so state is already updated when
        // handleScreenEvent returns.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Initializes Firebase in the test process before any component that uses it is built.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        db = ProvidePersonDatabase.providePersonDatabase(context)
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
        Dispatchers.resetMain()
    }

    /**
     * Lazy so it is built after setUp has assigned db; a plain field initializer would run before
     * that and fail on the lateinit.
     */
    private val people by lazy {
        PersonEventsRepository(context, ProvideTagDao.provideTagDao(db),
            EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()))
    }

    /** The form as the program builds it, for a new person (null) or to edit one; ready once loaded. */
    private fun form(personId: Long? = null): AddPersonViewModel = runBlocking {
        val prefs = AppPreferences(context)
        // A null id gives an empty saved state for a new person; otherwise personId names the
        // person to load for editing.
        val vm = AddPersonViewModel(
            SavedStateHandle(if (personId == null) emptyMap() else mapOf("personId" to personId)),
            PreferenceStore(context),
            BillingManager(context, DatabaseModuleB.provideHistoryDao(db), scope, prefs,
                PremiumTrialService(prefs), RemoteConfigManager()),
            ProfilePictureStore(context),
            GetCustomEventByIdUseCase(CustomEventRepository(context, ProvideReminderDao.provideReminderDao(db))),
            DateValidator(),
            BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), scope),
            people,
        )
        // Waits for the first state with date rows, the point at which a new form or a loaded
        // person is ready.
        vm.uiState.first { it.dateItems.isNotEmpty() }
        vm
    }

    private fun AddPersonViewModel.type(position: Int, day: Int?, month: Int?, year: Int?) {
        // Sent as three separate events, one per part of the date; a null clears that part.
        handleScreenEvent(AddEvent.DayChangeEvent(position, day))
        handleScreenEvent(AddEvent.MonthChangeEvent(position, month))
        handleScreenEvent(AddEvent.YearChangeEvent(position, year))
    }

    private fun AddPersonViewModel.save(): NavigationEvent = runBlocking {
        handleScreenEvent(AddEvent.SavePersonAndEvents)
        eventFlow.first()
    }

    private fun load(id: Long): PersonWithEvents = runBlocking { people.loadPersonWithEvents(id) }

    /**
     * Pairs each event's option id with its date, a LocalDate when the year is kept and a MonthDay
     * when it is hidden.
     */
    private fun PersonWithEvents.dates() = events.map { it.option.id to it.event.date }

    private fun personCount() =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM person").use { it.moveToFirst(); it.getInt(0) }

    private fun newPerson(): Long {
        val vm = form()
        vm.handleScreenEvent(AddEvent.NameChangeEvent("Ana"))
        // Row 0 is the first date row, filled as 14 March 1990.
        vm.type(0, 14, 3, 1990)
        // Adding event type 2 appends a second date row, and the wait makes sure it exists before
        // row 1 is typed.
        vm.handleScreenEvent(AddEvent.AddEventType(2L))
        runBlocking { vm.uiState.first { it.dateItems.size == 2 } }
        vm.type(1, 2, 7, 2015)
        // Hiding the year on row 1 makes it save as a day and month only.
        vm.handleScreenEvent(AddEvent.IsYearVisibleChangeEvent(1, false))
        // A new person's save navigates on, with the new row id as data.
        return (vm.save() as NavigationEvent.OnNavigateTo).data as Long
    }

    @Test
    fun newPersonWithBirthdayAndAnniversaryIsSavedAndReadsBack() {
        val person = load(newPerson())
        assertEquals("Ana", person.person.contactName)
        // With no photo picked, the saved photo is the default avatar name.
        assertEquals("avatar_default", person.person.contactPhoto)
        assertEquals(listOf(1L to LocalDate.of(1990, 3, 14), 2L to MonthDay.of(7, 2)), person.dates())
    }

    @Test
    fun editingChangesTheNameAndTheDates() {
        val id = newPerson()
        val vm = form(id)
        assertEquals("Ana", vm.uiState.value.name)
        vm.handleScreenEvent(AddEvent.NameChangeEvent("Ana María"))
        vm.type(0, 15, 4, 1991)
        // Showing the year again lets row 1 save a full date.
        vm.handleScreenEvent(AddEvent.IsYearVisibleChangeEvent(1, true))
        vm.type(1, 3, 8, 2016)
        // Saving an existing person navigates up instead of to a new id.
        assertEquals(NavigationEvent.OnNavigateUp, vm.save())

        val person = load(id)
        assertEquals("Ana María", person.person.contactName)
        assertEquals(listOf(1L to LocalDate.of(1991, 4, 15), 2L to LocalDate.of(2016, 8, 3)), person.dates())
        // Still one row: the edit updated the person rather than adding another.
        assertEquals(1, personCount())
    }

    @Test
    fun anEmptyNameAndAnImpossibleDateAreRefused() {
        val vm = form()
        vm.type(0, 14, 3, 1990)
        // With a valid date but no name, the save is refused with the empty-name message.
        assertEquals(NavigationEvent.ShowSnackBar(R.string.empty_name_warning), vm.save())

        vm.handleScreenEvent(AddEvent.NameChangeEvent("Ana"))
        // 31 February with no year is refused as an invalid format.
        vm.type(0, 31, 2, null)
        assertEquals(NavigationEvent.ShowSnackBar(R.string.invalid_format_warning), vm.save())
        // Neither refused save wrote a person.
        assertEquals(0, personCount())
    }

    @Test
    fun aPickedPhotoIsCopiedIntoAppStorageAndTheReplacedOneDeleted() {
        // Writes a file in the cache directory whose content is its own name, so a copy can be
        // traced by reading it back.
        fun picked(name: String) = File(context.cacheDir, name).apply { writeText(name) }

        val vm = form()
        vm.handleScreenEvent(AddEvent.NameChangeEvent("Ana"))
        vm.type(0, 14, 3, 1990)
        vm.handleScreenEvent(AddEvent.AddPhoto(Uri.fromFile(picked("first.jpg")).toString()))
        val id = (vm.save() as NavigationEvent.OnNavigateTo).data as Long
        val first = File(Uri.parse(load(id).person.contactPhoto).path!!)
        // The saved photo is a file URI under filesDir/pictureProfile, not the picked cache file.
        assertEquals(File(context.filesDir, "pictureProfile"), first.parentFile)
        assertEquals("first.jpg", first.readText())

        val edit = form(id)
        edit.handleScreenEvent(AddEvent.AddPhoto(Uri.fromFile(picked("second.png")).toString()))
        edit.save()
        val second = File(Uri.parse(load(id).person.contactPhoto).path!!)
        assertEquals("second.png", second.readText())
        // Saving a new photo deletes the earlier copy and keeps the new one.
        assertFalse(first.exists())
        assertTrue(second.exists())
    }
}
