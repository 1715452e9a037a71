/*
 * Shows the cards of the category passed as eventSelected in a two-column grid. The injected
 * CardAdapter calls back openCard for an allowed card and offerLockedCard for a locked one.
 * billingState decides whether every card counts as allowed. The card flow and the billing flow
 * are both collected while the view is STARTED. The locked-card dialog leads either to the premium
 * screen or to AdManager's rewarded ad, which is requested when the view is created.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ads2.AdManager
import app.notifications.scheduling.AnalyticsEvents
import app.ui.binding.ListBinding
import app.ui.list.CardAdapter
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The cards of one category (the eventSelected argument). An allowed card opens the send screen;
 * a locked one offers premium or a rewarded ad, which unlocks it once the reward is earned.
 */
@AndroidEntryPoint
class CardListEventFragment : Hilt_CardListEventFragment() {

    @Inject
    lateinit var cardEventsAdapter: CardAdapter

    @Inject
    lateinit var adManager: AdManager

    private val viewModel: CardListEventViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below throws outside that
     * span.
     */
    private var binding: ListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container, false)
        // Set on every onCreateView, so the callbacks point at this fragment's current methods.
        cardEventsAdapter.allowedClick = ::openCard
        cardEventsAdapter.notAllowedClick = ::offerLockedCard
        binding!!.itemList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.itemList.adapter = cardEventsAdapter
        // Preloaded so the ad is ready when a locked card is tapped.
        adManager.loadRewardedAd()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 when the argument is absent.
        val eventSelected = requireArguments().getLong("eventSelected")
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The value from observeCard is cast to a list of cards without a check.
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.observeCard(eventSelected) as Flow<List<Card>>).collect { cards ->
                        binding!!.emptyText.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
                        // Empty text and grid are set from the same emission, so they stay in
                        // step.
                        cardEventsAdapter.submitCards(cards)
                    }
                }
                // This collect runs in the repeatOnLifecycle block itself, after the card
                // collector was launched, so it suspends only this block. versionCode 1 or 2
                // allows every card; 0, any other code or a null state keeps the locks.
                @Suppress("UNCHECKED_CAST")
                (viewModel.billingState as StateFlow<BirthdayVersion?>).collect { version ->
                    // Paid versions open every card; the view types change only on a rebind.
                    val allowAll = version?.versionCode == 1 || version?.versionCode == 2
                    // The flag is compared first, so the full rebind happens only when it changes,
                    // not on every emission.
                    if (cardEventsAdapter.allowAll != allowAll) {
                        cardEventsAdapter.allowAll = allowAll
                        cardEventsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun openCard(cardView: MaterialCardView, cardId: Long) {
        // The same string becomes the card's transition name and the shared-element key paired
        // with the view.
        val transitionName = getString(R.string.scroll_view_content_description_edit_birthday)
        ViewCompat.setTransitionName(cardView, transitionName)
        try {
            findNavController().navigate(
                CardListEventFragmentDirections.actionCardListEventFragmentToCardSendFragment(cardId),
                FragmentNavigatorExtras(cardView to transitionName)
            )
        } catch (e: IllegalArgumentException) {
            // A second tap after navigating already finds no such action here.
        }
    }

    private fun offerLockedCard(cardId: Long) {
        // Premium opens the premium screen; the neutral button passes the card id to AdManager
        // along with the rewarded-ad request.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.card_locked_title)
            .setMessage(R.string.card_locked_message)
            .setPositiveButton(R.string.card_locked_premium) { _, _ -> openPremium() }
            .setNeutralButton(R.string.card_locked_watch_ad) { _, _ -> adManager.showRewardedAd(cardId) }
            .show()
    }

    private fun openPremium() {
        try {
            // "card_list" is passed as the premium screen's argument from this entry point.
            findNavController().navigate(
                CardListEventFragmentDirections.actionCardListEventFragmentToPremiumFragmentCard("card_list")
            )
        } catch (e: IllegalArgumentException) {
            // Already navigated away.
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is injected and can outlive the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding!!.itemList.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }
}
