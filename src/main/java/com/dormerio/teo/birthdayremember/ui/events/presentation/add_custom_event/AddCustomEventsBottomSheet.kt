/*
 * A bottom-sheet dialog for creating or editing a custom event, with a name field, a grid of
 * icons, a grid of colours and a tinted preview. User input becomes ScreenEvent calls on the view
 * model. Its screenState flows redraw the preview, its events flow fills the form, and its
 * navigationEvents show a snackbar or close the sheet. onCreateView must inflate the binding, then
 * build the adapters, then start observing, and onDestroyView undoes this.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.showSnackbar
import databinding.AddCustomEventBottomSheetBinding
import picker.ColorAdapter
import picker.IconAdapter
import addcustomevent.GridItemSpacingDecoration
import decoration.GridItemSpacingColor

class AddCustomEventsBottomSheet() : AddCustomEventsBottomSheetBase() {

    private var _binding: AddCustomEventBottomSheetBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val viewModel: AddCustomEventViewModel by viewModels()

    private lateinit var iconsAdapter: IconAdapter
    private lateinit var colorsAdapter: ColorAdapter

    /**
     * Each preview collector reads the other half from screenState.value, so the preview always
     * pairs the latest icon with the latest colour. distinctUntilChanged keeps changes to other
     * fields, such as the name, from re-tinting.
     */
    private fun observeState(): Unit {
        // Re-tint the preview icon whenever the selected color changes
        collectInFragment(
            viewModel.screenState.map { it.customEventDisplay.color }.distinctUntilChanged()
        ) { color ->
            tintIcon(viewModel.screenState.value.customEventDisplay.iconId, color)
        }

        // Re-tint the preview icon whenever the selected icon changes
        collectInFragment(
            viewModel.screenState.map { it.customEventDisplay.iconId }.distinctUntilChanged()
        ) { icon ->
            tintIcon(icon, viewModel.screenState.value.customEventDisplay.color)
        }

        // Filling the name with setText fires the TextWatcher, so the loaded name is sent back as
        // InsertName.
        collectInFragment(viewModel.events) { event ->
            binding.etCustomEventName.setText(event.name)
            iconsAdapter.selectIcon(event.iconId)
            colorsAdapter.selectColor(event.color)
        }


        // Any other navigation event is ignored. The snackbar is attached to the dialog window's
        // decor view so it shows inside the sheet.
        collectInFragment(viewModel.navigationEvents) { event ->
            when (event) {
                is NavigationEvent.ShowSnackBar -> {
                    dialog?.window?.decorView?.showSnackbar(getString(event.stringId))
                }

                is NavigationEvent.OnNavigateUp -> {
                    dismiss()
                }

                else -> {}
            }
        }
    }

    private fun setupAdapters() {
        // The lists are read once from the current state, and filterIsInstance drops entries of
        // any other type. Later changes to icons or colours are not pushed to these adapters.
        iconsAdapter = IconAdapter(viewModel.screenState.value.icons.filterIsInstance<Int>())
        colorsAdapter = ColorAdapter(viewModel.screenState.value.colors.filterIsInstance<String>())

        iconsAdapter.onClick = { icon -> selectIcon(icon) }
        colorsAdapter.onClick = { color -> selectColor(color) }

        // Three rows scroll sideways for icons, and the colour grid below uses two.
        binding.secondaryList.layoutManager =
            GridLayoutManager(requireContext(), 3, RecyclerView.HORIZONTAL, false)
        binding.secondaryList.adapter = iconsAdapter
        (binding.secondaryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.secondaryList.addItemDecoration(GridItemSpacingDecoration())
        binding.secondaryList.setHasFixedSize(true)

        binding.list.layoutManager =
            GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = colorsAdapter
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.list.addItemDecoration(GridItemSpacingColor())
        binding.list.setHasFixedSize(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AddCustomEventBottomSheetBinding.inflate(inflater, container, false)

        // Must come before observeState, because the events collector calls the lateinit adapters.
        setupAdapters()
        observeState()

        binding.button.setOnClickListener { onConfirmClicked() }

        binding.etCustomEventName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the edited part.
                viewModel.onEvent(ScreenEvent.InsertName(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached while the binding is still valid, before it is cleared below.
        binding.secondaryList.adapter = null
        binding.list.adapter = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        AnalyticsEvents.logScreenView(this)
    }

    private fun onConfirmClicked() {
        viewModel.onEvent(ScreenEvent.SaveEvent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expanding on show makes the sheet open at full height instead of stopping at its
            // collapsed height.
            setOnShowListener { dialog ->
                dialog.expandBottomSheet()
            }
        }
    }

    private fun selectIcon(icon: Int) {
        viewModel.onEvent(ScreenEvent.IconSelected(icon))
    }

    private fun selectColor(color: String) {
        viewModel.onEvent(ScreenEvent.ColorSelected(color))
    }

    private fun tintIcon(icon: Int, color: String) {
        // The !! throws if the id gives no drawable, and parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        val drawable = ContextCompat.getDrawable(requireContext(), icon)!!
        DrawableCompat.wrap(drawable).let { wrappedDrawable ->
            DrawableCompat.setTint(
                wrappedDrawable,
                Color.parseColor(color)
            )
            binding.image.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Assumes the base class builds a BottomSheetDialog and that Material's design_bottom_sheet
     * container is present. Either cast failing throws.
     */
    private fun DialogInterface.expandBottomSheet() {
        val d: BottomSheetDialog =
            this as BottomSheetDialog
        val bottomSheet: View =
            d.findViewById(R.id.design_bottom_sheet)!!
        val behavior =
            BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
