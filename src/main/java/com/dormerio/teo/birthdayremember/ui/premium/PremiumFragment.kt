/*
 * Shows purchasable plans in a tabbed ViewPager backed by PremiumViewModel. onCreateView registers
 * a purchase listener, sends each product list from the view model into the inner adapter, labels
 * the tabs and logs where the screen was opened from. The adapter picks a holder layout from each
 * product id, and each holder's button starts the purchase flow for its item. onDestroyView ends
 * the billing connection and drops the binding.
 */
package com.dormerio.teo.birthdayremember.ui.premium

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.premium.BillingManager
import com.android.billingclient.api.ProductDetails
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ButtonDualTextAltBinding
import app.ui.binding.ButtonDualTextBinding
import app.ui.binding.ViewPagerTabsBinding
import premium.PremiumArgs
import premium.PremiumViewModel
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.setFadeDuration
import app.notifications.scheduling.showSnackbarAltTint
import app.notifications.scheduling.showSnackbarTinted
import app.notifications.scheduling.showSnackbarWithActionAndAltTint

@AndroidEntryPoint
class PremiumFragment : HiltPremiumFragment() {
    private var _binding: ViewPagerTabsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !!.
     */
    private val binding get() = _binding!!

    private val premiumViewModel: PremiumViewModel by viewModels()
    private val navArgs: PremiumArgs by navArgs()

    private fun setupInsets() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Only the top padding changes; left, right and bottom keep their current values.
                v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewPagerTabsBinding.inflate(inflater, container, false)
        setupInsets()
        setFadeDuration()

        premiumViewModel.setListener(object : BillingManager.PurchaseListener {
            override fun onPurchaseSuccess() {
                AnalyticsEvents.logInAppPurchaseFrom(navArgs.premiumOpenFrom)
                // The outcome depends on the host. In MainActivity the screen closes; in
                // PremiumActivity the app restarts. Any other host only gets the analytics event.
                when (val activity = requireActivity()) {
                    is MainActivity -> {
                        // The snackbar is shown through the activity, not this fragment's view,
                        // because the next line leaves this screen.
                        activity.showSnackbarWithActionAndAltTint(getString(R.string.premium_success))
                        findNavController().navigateUp()
                    }

                    is PremiumActivity -> {
                        requireView().showSnackbarAltTint(getString(R.string.premium_success))
                        // Relaunch MainActivity in a fresh task and end the current process
                        val i = Intent(requireContext(), MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        startActivity(i)
                        activity.finish()
                        // The process ends right after the start request, so nothing after this
                        // point runs.
                        Runtime.getRuntime().exit(0)
                    }
                }
            }

            override fun onPurchaseError() {
                // Errors only show a snackbar and the screen stays open.
                requireView().showSnackbarTinted(getString(R.string.premium_error))
            }
        })

        val adapter = PremiumAdapter()
        // Each emission replaces the whole list, and the setter on items rebinds every page.
        collectInFragment(premiumViewModel.products()) { adapter.items = it }

        binding.viewPager.adapter = adapter
        // There is one tab per product page. Position 0 is labelled benefits, 1 prices, and any
        // later tab is blank. With three products, for example, the third tab has no title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.benefits)
                }

                1 -> {
                    tab.text = getString(R.string.prices)
                }

                else -> {
                    tab.text = ""
                }
            }
        }.attach()

        AnalyticsEvents.logPremiumOpenFrom(navArgs.premiumOpenFrom)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the billing connection together with the view, before the binding is cleared.
        premiumViewModel.endConnection()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    private inner class PremiumAdapter : RecyclerView.Adapter<PremiumAdapter.PlanViewHolderBase>() {

        /**
         * Starts empty, so getItemCount is 0 until the first product list arrives.
         */
        var items: List<ProductDetails> = ArrayList()
            set(value) {
                field = value
                // The whole list is swapped with no diffing, so every page is rebound.
                notifyDataSetChanged()
            }

        /**
         * A shared base lets onBindViewHolder call bindItem without knowing which layout the
         * holder uses.
         */
        abstract inner class PlanViewHolderBase(holderBinding: ViewBinding) :
            RecyclerView.ViewHolder(holderBinding.root) {
            abstract fun bindItem()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PlanViewHolderBase = when (viewType) {
            // Type 1 comes from "silver_version" and uses the alternate layout.
            1 -> {
                val holderBinding =
                    ButtonDualTextAltBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SilverPlanViewHolder(holderBinding)
            }

            2 -> {
                val holderBinding =
                    ButtonDualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlanViewHolder(holderBinding)
            }

            else -> {
                val holderBinding =
                    ButtonDualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlanViewHolder(holderBinding)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // For example, ids ["silver_version", "platinum_version", "x"] give types 1, 2 and 0.
            return when (items[position].productId) {
                "platinum_version" -> 2
                "silver_version" -> 1
                else -> 0
            }
        }

        override fun onBindViewHolder(
            holder: PlanViewHolderBase,
            position: Int,
        ) {
            // Holders read their item through adapterPosition, not the position argument.
            holder.bindItem()
        }

        override fun getItemCount(): Int = items.size

        inner class PlanViewHolder(holderBinding: ButtonDualTextBinding) :
            PlanViewHolderBase(holderBinding) {
            private val binding = holderBinding

            init {
                // Set once per holder. The position is read at click time, so a reused holder buys
                // the item it currently shows.
                binding.actionButton.setOnClickListener {
                    adapterPosition.let {
                        premiumViewModel.launchPurchaseFlow(
                            requireActivity(),
                            items[it]
                        )
                    }
                }
            }

            override fun bindItem() {
                // Shows the one-time offer price. A product without one-time offer details leaves
                // the text null.
                binding.subtitleText.text =
                    items[adapterPosition].oneTimePurchaseOfferDetails?.formattedPrice
            }
        }

        inner class SilverPlanViewHolder(holderBinding: ButtonDualTextAltBinding) :
            PlanViewHolderBase(holderBinding) {
            private val binding = holderBinding

            init {
                binding.actionButton.setOnClickListener {
                    adapterPosition.let {
                        premiumViewModel.launchPurchaseFlow(
                            requireActivity(),
                            items[it]
                        )
                    }
                }
            }

            override fun bindItem() {
                // Unlike PlanViewHolder, the silver plan shows its price in titleText rather than
                // subtitleText.
                binding.titleText.text =
                    items[adapterPosition].oneTimePurchaseOfferDetails?.formattedPrice
            }
        }
    }
}
