/*
 * Shows an alert dialog that lists wishes from a ViewModel shared across the card navigation
 * graph. Tapping a wish records its id in that ViewModel and closes the dialog, and the add button
 * navigates to another destination. Wishes are collected from a flow while the current back stack
 * entry is at least STARTED, and each emitted list is pushed into the adapter.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.WishEntry
import app.notifications.scheduling.AnalyticsEvents
import app.ui.list.WishAdapter
import com.dormerio.teo.birthdayremember.R
import kotlinx.coroutines.launch

/**
 * A dialog fragment that lists the available wishes.
 * Allows the user to select one or navigate to the wish text screen.
 */
class CardWishesDialogFragment : DialogFragment() {

    /**
     * This is lazy so the nav controller is looked up only on first use, after the fragment is
     * attached. getBackStackEntry throws if card_graph is not on the back stack.
     */
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.card_graph) }
    /**
     * The store, creation extras and factory all come from the graph entry, so other fragments in
     * card_graph share this instance rather than it belonging to the dialog.
     */
    private val viewModel: CardSendViewModel by createViewModelLazy(
        CardSendViewModel::class,
        { navGraphEntry.viewModelStore },
        { navGraphEntry.defaultViewModelCreationExtras },
        {
            HiltViewModelFactory(
                requireActivity(),
                navGraphEntry.defaultViewModelProviderFactory,
            )
        },
    )

    /**
     * This is assigned in onCreateDialog, and onDestroyView reads it, so it must be set before the
     * view is torn down.
     */
    private lateinit var recyclerView: RecyclerView

    private fun navigateToElbeNia(view: View) {
        findNavController().navigate(R.id.action_global_nav_elbe_nia)
    }

    /**
     * The selection is written to the shared ViewModel before dismissal, so the screen underneath
     * can read the chosen id from it.
     */
    private fun onWishSelected(wish: WishEntry) {
        viewModel.selectWish(wish.id)
        dismiss()
    }

    private fun onConfirmDismiss(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the RecyclerView's reference to it and to its click callback,
        // which captures this fragment.
        recyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater

        // Inflate the dialog layout
        val view = inflater.inflate(R.layout.dialog_wishes, null)
        recyclerView = view.findViewById(R.id.wishes_recycler_view)

        view.findViewById<ImageView>(R.id.add_wish_button).setOnClickListener { view ->
            navigateToElbeNia(view)
        }

        val adapter = WishAdapter { wish ->
            onWishSelected(wish)
        }

        // Collect wishes from the ViewModel as a Flow and update the adapter
        val backStackEntry = findNavController().currentBackStackEntry
        // Collection follows the current back stack entry's lifecycle, not the fragment's. It
        // stops below STARTED and re-collects the flow when the entry starts again.
        backStackEntry?.lifecycleScope?.launch {
            backStackEntry.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wishes.collect { wishes ->
                    adapter.submitWishes(wishes)
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        builder.setView(view)
        builder.setPositiveButton(R.string.dialog_dismiss) { dialog, which ->
            onConfirmDismiss(
                dialog,
                which
            )
        }

        return builder.create()
    }
}
