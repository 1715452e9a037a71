/*
 * Shows a screen of card category images in which each tapped row opens a card list filtered by a
 * numeric event id. The view binding exists only between onCreateView and onDestroyView, so every
 * binding!! call must run inside that window. onCreateView inflates the binding first, then
 * creates the ViewModel, sets insets, loads images and wires clicks, because those steps read the
 * binding. navigateToCardList turns the tapped row's id into the event id and sets shared-axis
 * transitions before navigating.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.bumptech.glide.Glide
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding.GalleryBinding
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.setSlideDuration

class CardHomeFragment : Fragment() {

    /**
     * Nullable so the view hierarchy is released in onDestroyView while the fragment itself may
     * stay on the back stack.
     */
    private var binding: GalleryBinding? = null

    // Scoped to the card navigation graph's back stack entry
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.card_nav_graph) }
    /**
     * The Hilt factory builds the ViewModel against the nav graph entry, so it survives as long as
     * card_nav_graph stays on the back stack rather than just this fragment.
     */
    private val viewModel: CardViewModel by viewModels(
        ownerProducer = { navGraphEntry },
        extrasProducer = { navGraphEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navGraphEntry.defaultViewModelProviderFactory) }
    )


    private fun applyWindowInsets() {
        if (isAndroid11OrHigher()) {
            // Only the top padding is replaced by the status/system bar inset; left, right and
            // bottom keep their current values.
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, windowInsets ->
                applySystemBarPadding(view, windowInsets)
            }
        }
    }

    private fun applySystemBarPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, view.paddingBottom)
        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets
    }

    private fun getBinding(): GalleryBinding = binding!!

    private fun navigateToCardList(view: View) {
        // Each row opens the card list of its category; unknown rows use 0
        val eventId = when (view.id) {
            // For example, tapping row_3 sends eventId 1 to the card list; row8 has no branch here
            // and sends 0.
            R.id.row_1 -> 4L
            R.id.row_2 -> 5L
            R.id.row_3 -> 1L
            R.id.row_4 -> 3L
            R.id.row_5 -> 7L
            R.id.row_6 -> 6L
            R.id.row_7 -> 2L
            else -> 0L
        }

        // Shared axis transitions for leaving and returning to this screen
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Both transitions are set before navigate() so they apply to this navigation: forward
        // when leaving, backward when popping back.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        val action = com.dormerio.teo.birthdayremember.ui.card.ui.CardHomeFragmentDirections.actionCardHomeFragmentToCardListEventFragment(eventId)
        try {
            // Navigation throws IllegalArgumentException when the current destination has no such
            // action, such as a second tap after the screen has already changed.
            findNavController().navigate(action)
        } catch (e: IllegalArgumentException) {
            // Safety: ignore if action not found
        }

    }

    private fun loadCardImages() {
        // Local helper for loading a card image with Glide
        fun loadCard(resId: Int, target: ImageView) {
            // Using the same drawable as placeholder shows the image immediately, and
            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this).load(resId).centerCrop().placeholder(resId).into(target)
        }

        loadCard(R.drawable.ic_card_valentines, binding!!.photo1)
        loadCard(R.drawable.ic_card_love, binding!!.photo6)
        loadCard(R.drawable.ic_card_meme, binding!!.photo7)
        loadCard(R.drawable.ic_card_promotion, binding!!.photo3)
        loadCard(R.drawable.ic_birthday_card, binding!!.photo2)
        loadCard(R.drawable.ic_card_mother, binding!!.photo5)
        loadCard(R.drawable.ic_congratulation_card, binding!!.photo4)
        loadCard(R.drawable.ic_card_thanks, binding!!.photo8)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalleryBinding.inflate(inflater, container, false)

        setSlideDuration()
        // Reading the lazy delegate forces the ViewModel to be created now; getBackStackEntry
        // throws if card_nav_graph is not on the back stack.
        viewModel

        applyWindowInsets()

        loadCardImages()
        getBinding().row1.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row6.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row7.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row3.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row2.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row5.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row4.setOnClickListener { view ->
            navigateToCardList(view)
        }
        getBinding().row8.setOnClickListener { view ->
            navigateToCardList(view)
        }




        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point getBinding() and binding!! would throw, so nothing may use them until
        // the view is recreated.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the card list logs the screen view again.
        AnalyticsEvents.logScreenView(this) // Analytics
    }
}
