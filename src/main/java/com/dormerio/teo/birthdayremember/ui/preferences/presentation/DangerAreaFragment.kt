/*
 * Builds a preferences screen whose rows each start a deletion through DangerAreaViewModel.
 * onCreatePreferences binds each row key to an action with onRowClick. Most rows go through
 * confirm, which shows a yes/no dialog and, on approval, hands the suspend block to runDelete. The
 * two person rows first load the persons and show a picker: the single picker leads to confirm for
 * the chosen id, and the multi picker deletes the checked ids at once.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.showSnackbar
import app.preferences.BaseFragment
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.ui.preferences.ui.DangerAreaViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Deletes what each row names from the database, after the user confirms: persons imported from
 * contacts, chosen persons, one person, all persons, or every event.
 */
@AndroidEntryPoint
class DangerAreaFragment : BaseFragment() {

    private val viewModel: DangerAreaViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before the onRowClick calls, because they look the rows up by key in the
        // inflated hierarchy.
        setPreferencesFromResource(R.xml.danger_area_preferences, rootKey)

        onRowClick(R.string.danger_delete_contacts_key) {
            confirm(R.string.danger_delete_contacts_title) { viewModel.deleteContacts() }
        }
        onRowClick(R.string.danger_delete_all_key) {
            confirm(R.string.danger_delete_all_title) { viewModel.deleteAllPersons() }
        }
        onRowClick(R.string.danger_clear_links_key) {
            confirm(R.string.danger_clear_links_title) { viewModel.clearEventLinks() }
        }
        onRowClick(R.string.danger_delete_one_key) { pickPersons(multiple = false) }
        onRowClick(R.string.danger_delete_selected_key) { pickPersons(multiple = true) }
    }

    private fun onRowClick(@StringRes key: Int, action: () -> Unit) {
        // A key missing from the XML is skipped by the safe call; returning true marks the click
        // handled.
        findPreference<Preference>(getString(key))?.setOnPreferenceClickListener {
            action()
            true
        }
    }

    private fun runDelete(block: suspend () -> Any?) {
        lifecycleScope.launch {
            // The block's result is discarded; if it throws, the snackbar is not shown.
            block()
            // view is null once the view is destroyed, and then no snackbar appears.
            view?.showSnackbar(getString(R.string.danger_done))
        }
    }

    private fun confirm(@StringRes title: Int, block: suspend () -> Any?) {
        // Cancel dismisses with no action; only the positive button starts runDelete.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(R.string.danger_confirm_message)
            .setPositiveButton(R.string.danger_delete) { _, _ -> runDelete(block) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun pickPersons(multiple: Boolean) {
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val persons = viewModel.loadPersons() as List<Person>
            // A null name shows as an empty entry, so names, checked and persons keep the same
            // indexes.
            val names = persons.map { it.contactName.orEmpty() }.toTypedArray()
            val checked = BooleanArray(persons.size)
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(if (multiple) R.string.danger_delete_selected_title else R.string.danger_delete_one_title)
                .setNegativeButton(android.R.string.cancel, null)
            if (multiple) {
                // Each toggle writes into checked by index; the positive button reads the array
                // afterwards.
                builder.setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setPositiveButton(R.string.danger_delete) { _, _ ->
                        val ids = persons.filterIndexed { index, _ -> checked[index] }.mapNotNull { it.contactId }
                        // ids keeps only checked persons with a non-null contactId; for example,
                        // three persons with the first and third checked and the third lacking an
                        // id give one id. With nothing checked, the list is empty and
                        // deletePersons still runs.
                        runDelete { viewModel.deletePersons(ids) }
                    }
            } else {
                // Tapping a person with a null contactId closes the list without deleting; any
                // other tap asks for a second confirmation.
                builder.setItems(names) { _, which ->
                    val id = persons[which].contactId ?: return@setItems
                    confirm(R.string.danger_delete_one_title) { viewModel.deletePerson(id) }
                }
            }
            builder.show()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }
}
