/*
 * A bottom sheet that lets the user pick an event type and a sort order for the home list, writing
 * each choice straight into the EventsViewModel that belongs to the home_fragment back stack
 * entry. When the view is created, a coroutine loads the custom events, adds one radio button per
 * event, and restores the current selections from the view model. Only after that does it attach
 * the listeners that send changes back. Default and Custom sort lock the event group to the option
 * with id 1, while Ascending and Descending enable every option again.
 */
package com.dormerio.teo.birthdayremember.ui.home.ui

import timber.log.Timber
import app.notifications.scheduling.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import app.ui.binding.RadioOptionsBinding
import filter.EventType
import filter.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.EventsViewModel

class FilterBottomSheet : FilterBottomSheetBase() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: RadioOptionsBinding? = null
    private val binding get() = _binding!!

    // entrada del back stack del homeFragment, propietaria del viewmodel
    private val backStackEntry by lazy {
        // Resolved lazily because the NavController is only available once the fragment is
        // attached; it throws if home_fragment is not on the back stack.
        findNavController().getBackStackEntry(R.id.home_fragment)
    }

    // la instancia del viemodel es la misma que hemos usado en el homefragment
    private val viewModel: EventsViewModel by viewModels(
        { backStackEntry },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = RadioOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView: LifeCycle")
        super.onDestroyView()
        // Cleared after super so the view hierarchy is not kept alive once the view is gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated: LifeCycle")
        // inflo el layout de cada uno de los radio button que hay
        val inflater = LayoutInflater.from(requireContext())
        // Runs on Main because the loaded events are turned directly into views and added to the
        // layout.
        lifecycleScope.launch(Dispatchers.Main) {
            (viewModel.loadCustomEvents()).forEach {
                val optionDateBinding =
                    (inflater.inflate(R.layout.radio_button, binding.radioGroupEvent, false)
                            as RadioButton).apply {
                        // Ids 1 to 3 get fixed labels, and any other id is shown as an anniversary
                        // using the event's name.
                        text = when (it.id) {
                            1L -> getString(R.string.txt_age_option)
                            2L -> getString(R.string.txt_saint_option)
                            3L -> getString(R.string.txt_birthdate_option)
                            else -> getString(R.string.txt_anniversary, it.name)
                        }
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, it.icon(requireView()), null
                        )
                        // The event id becomes the view id, so a checked button's id maps back to
                        // EventType.Custom later; a null id becomes 0.
                        id = it.id?.toInt() ?: 0
                    }
                binding.radioGroupEvent.addView(optionDateBinding)
            }

            // seleccionar el sombutton adecuado dependiendo del valor del SortType
            when (viewModel.sortType.value) {
                // The initial checks happen before the listeners are attached, so restoring the
                // state does not call setSortType again.
                SortType.Default -> {
                    binding.secondaryGroup.check(R.id.rb_default_sort)
                    disableOtherOptions()
                }
                SortType.Ascending -> {
                    binding.secondaryGroup.check(R.id.rb_ascending_sort)
                }
                SortType.Descending -> {
                    binding.secondaryGroup.check(R.id.rb_descending_sort)
                }
                SortType.Custom -> {
                    binding.secondaryGroup.check(R.id.rb_custom_sort)
                    disableOtherOptions()
                }
            }

            // activar el radiobutton del tipo de evento que esta activo en el momento que se llama
            // al filtro
            (when (val eventType = viewModel.eventType.value) {
                EventType.All -> R.id.rb_options_all
                is EventType.Custom -> eventType.id.toInt()
            }).let {
                binding.radioGroupEvent.check(it)
            }

            // listener para los sorttype radiobuttons
            binding.secondaryGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_ascending_sort -> {
                        viewModel.setSortType(SortType.Ascending)
                        enableOtherOptions()
                    }
                    R.id.rb_descending_sort -> {
                        viewModel.setSortType(SortType.Descending)
                        enableOtherOptions()
                    }
                    R.id.rb_custom_sort -> {
                        viewModel.setSortType(SortType.Custom)
                        // With the event listener attached, the check(1) inside
                        // disableOtherOptions also sets EventType.Custom(1) when option 1 was not
                        // selected.
                        disableOtherOptions()
                    }
                    R.id.rb_default_sort -> {
                        viewModel.setSortType(SortType.Default)
                        disableOtherOptions()
                    }
                }
            }

            // listener para los primary radiobuttons
            binding.radioGroupEvent.setOnCheckedChangeListener { _, checkedId ->

                // listener para all options
                if (checkedId == R.id.rb_options_all) {
                    viewModel.setEventType(EventType.All)
                    return@setOnCheckedChangeListener
                }

                // a partir de aqui se implementan los dateOptions cargados
                viewModel.setEventType(EventType.Custom(checkedId.toLong()))
            }
        }
    }

    // funciones para deshabiltar o habilitar los radiobuttons
    // la opcion con id 1 se selecciona y queda siempre habilitada
    private fun disableOtherOptions() {
        // Option 1 is only checked if it is not already selected, which avoids firing the group
        // listener when nothing changes.
        if (!binding.radioGroupEvent.findViewById<RadioButton>(1).isChecked)
            binding.radioGroupEvent.check(1)
        binding.radioGroupEvent.forEach {
            // Every child except id 1, the all option included, is disabled.
            if ((it as RadioButton).id != 1) {
                it.isEnabled = false
            }
        }
    }

    private fun enableOtherOptions() {
        // Enables every child of the event group with no exceptions, undoing disableOtherOptions.
        binding.radioGroupEvent.forEach {
            if (!(it as RadioButton).isEnabled) {
               it.isEnabled = true
            }
        }
    }
}
