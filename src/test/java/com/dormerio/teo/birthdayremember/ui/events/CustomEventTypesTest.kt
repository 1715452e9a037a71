/*
 * Tests the custom event type screens over a SheetTestDb. The list use case is shared by the list
 * view model and the add/edit use case bundle, so saves and deletes made on one screen show up in
 * the other's flow. The tests add, edit and delete a type while watching the free-version limit,
 * check that a blank name is refused, and feed MoreEventsLimitUseCase fixed flows to check its
 * state for two version codes.
 */
package com.dormerio.teo.birthdayremember.ui.events

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.notifications.scheduling.NavigationEvent
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.SheetTestDb
import com.dormerio.teo.birthdayremember.core.data.local.await
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.AddCustomEventViewModel
import com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.ScreenEvent
import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsEvent
import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.flow.flowOf
import model.DateOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import repository.CustomEventRepository
import usecases.DeleteCustomEventUseCase
import usecases.EditCustomEventUseCase
import usecases.GetCustomEventByIdUseCase
import usecases.GetCustomEventsColorsUseCase
import usecases.GetCustomEventsFlowUseCase
import usecases.GetCustomEventsIconsUseCase
import usecases.GetCustomEventsUseCase
import usecases.IsEmptyTextUseCase
import usecases.MoreEventsLimitUseCase
import usecases.MoreEventsLimitUseCase.MoreEventsState
import usecases.SaveCustomEventUseCase

@RunWith(AndroidJUnit4::class)
class CustomEventTypesTest {
    private val test = SheetTestDb()
    private val repository = CustomEventRepository(test.context, test.db.getTransactionalDao())
    private val list = GetCustomEventsFlowUseCase(repository)
    private val useCases = GetCustomEventsUseCase(
        GetCustomEventsColorsUseCase(), GetCustomEventsIconsUseCase(), list, IsEmptyTextUseCase(),
        SaveCustomEventUseCase(repository), GetCustomEventByIdUseCase(repository), EditCustomEventUseCase(repository)
    )

    init {
        // Registers Firebase's init provider with Robolectric for each test instance, before any
        // test body runs.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    @After
    fun close() = test.close()

    /**
     * The emitted list can hold items other than DateOption. Both the condition and the result see
     * only the DateOption entries.
     */
    private fun types(condition: (List<DateOption>) -> Boolean) =
        list.getCustomEvents().await { condition(it.filterIsInstance<DateOption>()) }.filterIsInstance<DateOption>()

    /**
     * A name is entered and then saved. The first navigation event that follows is returned: a
     * navigate-up on success, a snackbar on refusal.
     */
    private fun save(viewModel: AddCustomEventViewModel, name: String): NavigationEvent {
        viewModel.onEvent(ScreenEvent.InsertName(name))
        viewModel.onEvent(ScreenEvent.SaveEvent)
        return viewModel.navigationEvents.await { true }
    }

    @Test
    fun eventTypesAreListedAddedEditedAndDeletedWithinTheFreeLimit() {
        val screen = CustomEventsViewModel(test.billing(), list, DeleteCustomEventUseCase(repository), MoreEventsLimitUseCase())
        // Three seeded defaults make up the whole list at the start.
        val seeded = screen.customEvents.await { it.size == 3 }.filterIsInstance<DateOption>()
        assertEquals(listOf("Birthday", "Anniversary", "Remembrance"), seeded.map { it.name })
        assertEquals(listOf(true, true, true), seeded.map { it.isDefault })

        val add = AddCustomEventViewModel(useCases, SavedStateHandle())
        val icon = GetCustomEventsIconsUseCase().execute()[2]
        add.onEvent(ScreenEvent.IconSelected(icon))
        add.onEvent(ScreenEvent.ColorSelected("#43A047"))
        // The padded name is saved trimmed, as the comparison below shows.
        assertEquals(NavigationEvent.OnNavigateUp, save(add, "  Name day "))
        val added = screen.customEvents.await { it.size == 4 }.last() as DateOption
        // A new type gets an id from the database and is never marked default.
        assertEquals(DateOption(added.id, "Name day", icon, "#43A047", false), added)
        // the seeded free version holds four event types
        screen.canAddMoreCustomEvents.await { it == MoreEventsState.NoMoreState }

        // editing loads the type, and saving keeps its id
        val edit = AddCustomEventViewModel(useCases, SavedStateHandle(mapOf("eventTypeId" to added.id)))
        assertEquals(added, edit.events.await { true })
        assertEquals(NavigationEvent.OnNavigateUp, save(edit, "Saint's day"))
        // The edited type keeps its id, icon and colour; only the name changes.
        assertEquals(added.copy(name = "Saint's day"), types { it.last().name == "Saint's day" }.last())

        screen.onEvent(CustomEventsEvent.DeleteCustomEvent(added))
        screen.customEvents.await { it.size == 3 }
        // Deleting one type drops the count back to three, and adding is allowed again.
        screen.canAddMoreCustomEvents.await { it == MoreEventsState.LimitedState }
    }

    @Test
    fun blankNameIsRefused() {
        val add = AddCustomEventViewModel(useCases, SavedStateHandle())
        // A name of only spaces is refused with a snackbar, and the type count stays at the seeded
        // three.
        assertEquals(NavigationEvent.ShowSnackBar(R.string.enter_a_name), save(add, "   "))
        assertEquals(3, types { true }.size)
    }

    @Test
    fun paidVersionsHaveNoLimit() {
        val limit = MoreEventsLimitUseCase()
        // Builds the limit state from a version row with the given code and a list of count
        // placeholder entries.
        fun state(versionCode: Int, count: Int) =
            limit.combineState(flowOf(BirthdayVersion(1, versionCode)), flowOf(List(count) { it })).await { true }
        // With nine types, well past four, neither version code 2 nor version code 1 is limited.
        assertEquals(MoreEventsState.UnlimitedState, state(2, 9))
        assertEquals(MoreEventsState.UnlimitedState, state(1, 9))
    }
}
