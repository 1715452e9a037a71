/*
 * Reads the person and the current group from the arguments and shows SelectGroupViewModel's
 * selectedGroups in a private adapter. A tap sets the person's group through the view model and
 * dismisses the sheet. The checked row comes from the argument fixed when the adapter was built,
 * not from later data.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.scheduling.collectInFragment
import com.dormerio.teo.birthdayremember.R
import model.BirthdayItem

/**
 * Lists the groups, "no group" first, with the person's current group checked; a tap sets the
 * person's group and closes the sheet. Arguments: selectedGroupId (0 = no group) and personId.
 */
class SelectGroupsBottomSheet : SelectGroupsBottomSheetBase() {

    private val viewModel: SelectGroupViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_select_group, container, false)
        // Bundle.getLong gives 0 when the key is missing, the same value as "no group".
        val selectedGroupId = requireArguments().getLong("selectedGroupId")
        val personId = requireArguments().getLong("personId")
        val groupsAdapter = GroupsAdapter(selectedGroupId) { group ->
            viewModel.setPersonGroup(personId, group.id)
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.sheet_select_group_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupsAdapter
        }
        // Each emission replaces the whole list in the adapter.
        collectInFragment(viewModel.selectedGroups) { groupsAdapter.submit(it) }
        return view
    }

    private class GroupsAdapter(
        private val selectedGroupId: Long,
        private val onSelect: (BirthdayItem) -> Unit
    ) : RecyclerView.Adapter<GroupsAdapter.Holder>() {
        private var groups = emptyList<BirthdayItem>()

        fun submit(list: List<BirthdayItem>) {
            groups = list
            // Every row is rebound on each submit, since no per-item change is worked out.
            notifyDataSetChanged()
        }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.sheet_select_group_row, parent, false) as CheckedTextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.row.text = group.name
            // The row whose id equals the argument is checked, and every other row is unchecked,
            // which clears any check left on a recycled view.
            holder.row.isChecked = group.id == selectedGroupId
            // Replaced on every bind, so a recycled row reports the group it now shows.
            holder.row.setOnClickListener { onSelect(group) }
        }

        class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
    }
}
