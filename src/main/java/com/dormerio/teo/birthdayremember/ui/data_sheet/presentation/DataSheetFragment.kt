/*
 * Shows one person's detail sheet: a header with name and photo, and a list that stacks zodiac,
 * event and notes adapters in that order. All of it is filled from the view model's personDetails
 * flow. Billing state from the same view model decides whether an interstitial ad is preloaded, or
 * shown when the user presses back. Toolbar and popup menu items share one handler that edits the
 * person, deletes them after a confirmation dialog, or opens group selection. Notes are written
 * back through the view model in onStop, only when the trimmed text differs from what was last
 * loaded. The binding lives only from onCreateView to onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet.presentation

import datasheet.DataSheetArgs
import decoration.SpacingItemDecoration
import app.celebrations.AddEventAdapter
import app.celebrations.CelebrationAdapter
import app.celebrations.NotesAdapter
import app.celebrations.ZodiacAdapter
import app.ads2.AdManager
import app.ui.binding.MainScreenBinding2
import app.groups.GroupItemFactory
import app.di.ReminderDirections
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.loadAvatar
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFadeThrough
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class DataSheetFragment : DataSheetFragmentBase() {

    companion object

    private var _binding: MainScreenBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding, so posted
     * runnables and callbacks must not run outside that window.
     */
    private val binding get() = _binding!!

    // Adaptoare
    @Inject
    lateinit var adMobHelper: AdManager

    @Inject
    lateinit var eventDsAdapter: CelebrationAdapter

    @Inject
    lateinit var addEventDsAdapter: AddEventAdapter

    @Inject
    lateinit var zodiacAdapter: ZodiacAdapter

    @Inject
    lateinit var notesAdapter: NotesAdapter

    // Variabile de stare
    private var deleteDialog: AlertDialog? = null
    private val viewModel: DataSheetViewModel by viewModels()
    /**
     * Starts true and is replaced in loadAdsFlag by the navigation argument, then by any
     * "should_show_ads" result posted to this back stack entry.
     */
    private var shouldShowAds = true
    private val args: DataSheetArgs by navArgs()
    /**
     * Holds 0 when the person has no group, and is passed to the group selection sheet from both
     * the menu link action and the group button.
     */
    private var groupId = 0L
    /**
     * Holds the notes text from the latest personDetails emission.
     */
    private var elbeNia: String? = null

    private fun setGroupLoaded(group: BirthdayGroup?) {
        // A null group and a group whose id is 0 both end up as 0 here, so both show the no-group
        // label.
        groupId = group?.groupId ?: 0L

        if (groupId == 0L) {
            binding.groupButton.setText(R.string.no_group)
        } else {
            val groupFactory = GroupItemFactory
                .create(group!!, requireContext())
            binding.groupButton.text = groupFactory.name
        }
    }

    // Se executa o singura data la crearea fragmentului.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate: LifeCycle")
        // The container transform draws inside the navigation host view and has no scrim. It is
        // filled with the theme's colorSurface so the morph matches the sheet background.
        sharedElementEnterTransition = MaterialContainerTransform()
            .apply {
                drawingViewId = R.id.nav_host_fragment_content_main
                duration = 300L
                scrimColor = Color.TRANSPARENT
                val attributes = requireContext().obtainStyledAttributes(intArrayOf(R.attr.colorSurface))
                // Falls back to magenta when the theme does not define colorSurface.
                val color = attributes.getColor(0, Color.MAGENTA)
                // The styled-attribute array must be recycled once the color has been read.
                attributes.recycle()
                containerColor = color
            }
    }

    //inflate-uieste layout-ul
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainScreenBinding2.inflate(inflater, container, false)
        Timber.d("onCreateView: LifeCycle")
        // Must run after inflation, because the inset listeners attach to the toolbar and the root
        // view of the new binding.
        setupInsets()

        // Inițializăm adaptoarele
        eventDsAdapter.celebrate = {
            startCelebration()
        }

        // Both this callback and the one below lead to the same add screen for args.personId,
        // guarded by the current-destination check.
        eventDsAdapter.clickOnNoDate = {
            // Click pe "Nu este înregistrat" -> Te trimite la ADD
            navigateToAddFromMenu()
        }

        addEventDsAdapter.clickOnNoDate = {
            navigateToAddFromFab()
        }

        // Setăm adaptorul combinat la RecyclerView
        binding.rvDataSheet.apply {
            // ConcatAdapter shows the child adapters' items one after another in the order given,
            // so the zodiac row always sits above the events and the notes come last.
            layoutManager = LinearLayoutManager(requireContext())

            // Ordinea trebuie să fie: Zodiac -> Evenimente -> Notes
            adapter = ConcatAdapter(
                zodiacAdapter,
                eventDsAdapter,
                notesAdapter
            )

            addItemDecoration(SpacingItemDecoration())
        }

        setupGroupClick()
        // Called after the binding exists, because it observes with viewLifecycleOwner.
        loadAdsFlag()

        // Colectăm datele din ViewModel
        collectInFragment(viewModel.billingState) { dateState ->
            when (dateState?.versionCode) {

                -1, 0,-3 -> checkAdsAndShowDialog()
                // Codes -1, 0 and -3 arm the back-press ad check, while 1 and 2 only preload an
                // ad. A null state or any other code does nothing.
                1, 2 -> {
                    adMobHelper.preloadInterstitialAd()
                }

                else -> {}
            }
        }

        // Colectăm fotografia persoanei
        collectInFragment(
            viewModel.personDetails.map { it.contact.contactPhoto }.distinctUntilChanged()
        ) { photo ->
            binding.ivPersonPhoto.loadAvatar(photo)
        }

        // Observăm datele combinate (Persoana, Evenimente Utilizator, Evenimente Zodiac)
        collectInFragment(viewModel.personDetails) { data ->

            // 1. Info Header
            binding.textName.text = data.contact.contactName
            // The same name is also used below as the adapter query, with null turned into an
            // empty string.
            binding.toolbar.title = data.contact.contactName

            // 2. Filtrare Evenimente (Utilizator vs Zodiac)
            val userEvents = data.events

            // Setăm numele pentru query
            eventDsAdapter.query = data.contact.contactName ?: ""

            // 3. Logic UI
            setGroupLoaded(data.group)

            // For each event whose eventTypeId is 1 and whose date is set, the zodiac adapter gets
            // a one-element list, unless preferenceValue is "2". An eventTypeId of 3 sets the
            // event adapter's loaded flag, and other ids are skipped here. The full event list
            // still goes to the event adapter below.
            data.events.forEach { event ->
                when (event.event.eventTypeId) {
                    1L -> {
                        if (event.event.date != null && viewModel.preferenceValue != "2") {
                            zodiacAdapter.setItems(listOf(event.event))
                        }
                    }
                    3L -> {
                        eventDsAdapter.loaded = true
                    }
                }
            }

            eventDsAdapter.setItems(userEvents)

            // 5. Notes
            elbeNia = data.contact.wishList
            // elbeNia keeps the loaded notes so onStop can tell whether the user changed them.
            notesAdapter.setItems(listOf(data.contact.wishList))

            // 6. Reset UI
            binding.rvDataSheet.post {
                // Posting defers the scroll until the list has handled the new items. The isAdded
                // check skips it if the fragment was removed in the meantime.
                resetMenuState()
            }
        }

        return binding.root
    }

    private fun resetMenuState() {
        if (isAdded) {
            binding.rvDataSheet.scrollToPosition(0) // deja animația face fade-in direct pe poziția 0
        }
    }

    // Navigăm doar dacă fragmentul curent este încă destinația activă
    private fun navigateToAddFromMenu() {
        // The destination check stops a second tap from calling navigate after the first one has
        // already left this screen.
        if (findNavController().currentDestination?.id == R.id.dataSheetFragment) {
            val action = DataSheetFragmentDirections.actionDataSheetFragmentToNavAdd(args.personId)
            findNavController().navigate(action)
        }
    }

    // Navigăm doar dacă fragmentul curent este încă destinația activă
    private fun navigateToAddFromFab() {
        if (findNavController().currentDestination?.id == R.id.dataSheetFragment) {
            val action = DataSheetFragmentDirections.actionDataSheetFragmentToNavAdd(args.personId)
            findNavController().navigate(action)
        }
    }

    /**
     * Shows the Lottie animation and slides the congratulations card up from below its resting
     * place. It also wires the card's three buttons.
     */
    private fun onCelebrateRequested() {
        // Afișăm animația Lottie
        binding.lottieCelebrate.visibility = View.VISIBLE
        binding.lottieCelebrate.playAnimation()

        // Afișăm specialCard și animăm mișcarea sa pe verticală
        binding.cardViewCongrats.visibility = View.VISIBLE

        val statusBarHeight = resources.getDimensionPixelSize(R.dimen.margin_card)
        val marginBottom =
            (binding.cardViewCongrats.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        // The start offset is the margin_card size plus the card's bottom margin plus 100 px. For
        // example, 16 + 24 + 100 puts the card 140 px below its final spot before it animates up
        // to 0.
        val initialY = statusBarHeight + marginBottom + 100

        // Setează poziția inițială
        binding.cardViewCongrats.translationY = initialY.toFloat()

        // Animăm mișcarea pe verticală
        ObjectAnimator.ofFloat(binding.cardViewCongrats, "translationY", 0f).apply {
            // The overshoot interpolator makes the card pass its resting place slightly and settle
            // back. The run lasts 600 ms after a 300 ms delay.
            interpolator = OvershootInterpolator()
            duration = 600L
            startDelay = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }
            }) // Pornire întârziată de 300 ms
            start()
        }
        val distanceInDp = resources.getDimension(R.dimen.card_height)
        val distanceInPixels = distanceInDp.roundToInt()

        binding.rvDataSheet.apply {
            // Bottom padding the height of card_height lets the last list rows scroll clear of the
            // card shown over them.
            setPadding(paddingLeft, paddingTop, paddingRight, distanceInPixels)
        }
        binding.firstButton.setOnClickListener { onHomeClicked() }
        binding.secondButton.setOnClickListener { onElbeNiaClicked() }
        binding.thirdButton.setOnClickListener { onWebViewClicked() }
    }

    private fun onHomeClicked() {
        // Ne întoarcem la acțiunea de lista anteriore
        (requireActivity() as MainActivity).selectBottomNavigationItem(R.id.home_fragment)
    }

    private fun onElbeNiaClicked() {
        // Navigăm la ElbeNiaFragment
        val action =
            ReminderDirections.actionGlobalNavElbeNia() // Asigurați-vă că aveți această acțiune definită
        findNavController().navigate(action)
    }

    private fun onWebViewClicked() {
        // Navigăm la WebViewFragment cu argumentul 2
        val action = ReminderDirections.actionGlobalWebViewFragment(2) // Asigurați-vă că aveți această acțiune definită
        findNavController().navigate(action)
    }

    private fun setupInsets() {
        // Inset handling is installed only when isAndroid11OrHigher returns true, so on older
        // systems the toolbar keeps its layout padding.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
                applyWindowInsets(view, insets)
            }

            // Ajustăm padding-ul listei în timpul animației tastaturii
            val imeCallback = object : WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
            ) {
                // Set in onStart, which runs before any onProgress call of the same animation.
                private var imeVisibleAtStart = false
                private val basePadding = resources.getDimensionPixelSize(R.dimen.margin_card)

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // When the animation began with the keyboard visible and the motion layout is
                    // in its end state, the layout is sent back to its start state.
                    if (imeVisibleAtStart && binding.motionLayout.currentState == R.id.end) {
                        binding.motionLayout.transitionToStart()
                    }
                    val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    // Bottom padding follows the keyboard height frame by frame. For example, a 16
                    // px base with an 800 px keyboard gives 816 px, and it returns to 16 px once
                    // the keyboard is gone.
                    binding.rvDataSheet.updatePadding(bottom = basePadding + imeBottom)
                    return insets
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    val rootInsets = ViewCompat.getRootWindowInsets(binding.root)
                    imeVisibleAtStart =
                        rootInsets != null && rootInsets.isVisible(WindowInsetsCompat.Type.ime())
                    return super.onStart(animation, bounds)
                }
            }
            ViewCompat.setWindowInsetsAnimationCallback(binding.root, imeCallback)
        }
    }

    /* Stabilește mărimea în funcție de inset-urile de sistem */
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Only the system-bar top inset is used; the view's left, right and bottom padding are
        // kept.
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Aplică padding-ul de sus, corespunzător înălțimii barei de sistem
        view.setPadding(
            view.paddingLeft, systemBarsInsets.top, // Adaugă padding-ul superior
            view.paddingRight, view.paddingBottom
        )

        // The insets are returned unconsumed, so other inset listeners still receive them.
        return windowInsets
    }

    private suspend fun checkAdsAndShowDialog() {
        // Nothing is registered when the ad manager declines, so the back press keeps its default
        // behavior.
        if (!adMobHelper.shouldShowInterstitialAd()) return

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { // butonului fizic sau gestului back din fundal
            onBackPressed(this)
        }
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        if (shouldShowAds) {
            adMobHelper.showInterstitialAd()
        }

        // The callback takes over the back press, so the fragment pops itself here whether or not
        // an ad was shown.
        findNavController().popBackStack()
        callback.isEnabled = true
    }

    // Definim menuManager, o variabilă care va gestiona meniul
    private fun setupMenu() {
        // Menu titles are set before the click listeners are attached.
        updateMenuTitles(binding.toolbar.menu, this)
        // Enable menu icons
        try {
            (binding.toolbar.menu as MenuBuilder).setOptionalIconsVisible(true)
        } catch (e: Exception) {
        }

        binding.toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClicked(menuItem) }
        binding.btnMore.setOnClickListener { view -> showPopupMenu(view) }
    }

    /**
     * Shared by the toolbar menu and the popup menu. It returns true for the edit, delete and link
     * items and false for any other item, leaving those to other handlers.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.action_edit -> {
            val materialFadeThrough = MaterialFadeThrough().apply {
                duration = 300L
            }

            // The fade-through plays as this sheet leaves for the edit screen. Clearing
            // reenterTransition means nothing plays when the user comes back.
            exitTransition = materialFadeThrough
            reenterTransition = null

            // Pairs the photo view with the shared-element name so the edit screen can morph from
            // it.
            val extras = FragmentNavigatorExtras(
                binding.ivPersonPhoto to getString(R.string.shared_element_card_details)
            )
            val action = DataSheetFragmentDirections.actionDataSheetFragmentToNavAdd(args.personId)
            try {
                // An IllegalArgumentException is swallowed, which covers an action the current
                // destination cannot perform, such as after a repeated tap.
                findNavController().navigate(action, extras)
            } catch (_: IllegalArgumentException) {
            }
            true
        }

        R.id.action_delete -> {
            showDeleteDialog()
            true
        }

        R.id.action_link -> {
            // Passes the stored groupId, which is 0 when there is no group, together with the
            // person id.
            val action = DataSheetFragmentDirections.actionDataSheetFragmentToBottomSheetSelectGroup(groupId, args.personId)
            try {
                findNavController().navigate(action)
            } catch (_: IllegalArgumentException) {
                // Destinația nu există sau acțiunea nu este validă
            }
            true
        }

        else -> false
    }

    private fun onMenuItemClicked(menuItem: MenuItem): Boolean = onMenuItemSelected(menuItem)

    private fun showPopupMenu(anchorView: View) {
        val popupMenu = PopupMenu(requireContext(), anchorView).apply {
            // Enable icons for PopupMenu
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // setForceShowIcon exists only from API 29, so older systems show the popup
                // without icons.
                setForceShowIcon(true)
            }
        }

        popupMenu.setOnMenuItemClickListener { menuItem -> onPopupItemClicked(menuItem) }
        popupMenu.inflate(R.menu.list_item_popup_menu)

        // Runs after inflate, because the menu has no items before that.
        updateMenuTitles(popupMenu.menu, this)


        popupMenu.show()
    }

    private fun onPopupItemClicked(menuItem: MenuItem): Boolean = onMenuItemSelected(menuItem)

    private fun updateMenuTitles(
        menu: Menu,
        fragment: DataSheetFragment,
    ) {
        // Only the edit, delete and link items get their titles from string resources; other items
        // keep their inflated titles.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.action_edit -> item.title = fragment.getString(R.string.action_edit)
                R.id.action_delete -> item.title = fragment.getString(R.string.action_delete)
                R.id.action_link -> item.title = fragment.getString(R.string.action_link)
            }
        }
    }

    // Funcția de afișare a dialogului de confirmare
    private fun showDeleteDialog() {
        // The dialog is kept in a field so onDestroyView can dismiss it and it does not outlive
        // the view.
        deleteDialog = MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.dialog_title)
            .setMessage(R.string.dialog_message)
            .setPositiveButton(R.string.btn_dialog_yes) { di, which ->
                onDeleteConfirmed(
                    di,
                    which
                )
            }.setNegativeButton(R.string.btn_dialog_no) { di, _ -> onDeleteCancelled(di) }.show()
    }

    private fun onDeleteConfirmed(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        viewModel.handleEvent(DataSheetEvent.DeletePerson)
        AnalyticsEvents.logAddCustomEvent()
        dialogInterface.dismiss()
        // Waits for the view lifecycle to reach RESUMED before popping the back stack, and the
        // view-scoped coroutine is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                findNavController().popBackStack()
            }
        }
    }

    private fun onDeleteCancelled(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    private fun loadAdsFlag() {
        // The navigation argument gives the starting value.
        shouldShowAds = args.shouldShowAds

        // Another destination can post a Boolean under this key to this entry's saved state, and
        // the observer then overwrites the flag. If there is no current entry, only the argument
        // applies.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "should_show_ads"
        )
            ?.observe(viewLifecycleOwner) { result -> shouldShowAds = result }
    }

    /**
     * Posting waits for the animation view's layout pass, so the card's layout params and
     * dimensions are settled before onCelebrateRequested reads them.
     */
    private fun startCelebration() = binding.lottieCelebrate.post { onCelebrateRequested() }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: LifeCycle")
    }

    // Se executa când fragment-ul nu mai este vizibil (de exemplu, trecerea la alt fragment sau când fragment-ul este eliminat)
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView: LifeCycle")

        // Set binding.rvDataSheet.adapter to null pentru a curăța referința la adapter
        binding.rvDataSheet.adapter = null

        // Dialog
        try {
            // Any exception from dismissing a dialog whose window is already gone is ignored.
            deleteDialog?.dismiss()
        } catch (ignored: Exception) {
        }

        // Set binding to null pentru a preveni memory leaks
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause: LifeCycle")

    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
        Timber.d("onResume: LifeCycle")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop: LifeCycle")
        // Stops a celebration still playing when the fragment is no longer visible.
        if (binding.lottieCelebrate.isAnimating) {
            binding.lottieCelebrate.cancelAnimation()
        }

        // Salvăm notițele doar dacă s-au schimbat
        val currentText = notesAdapter.getText()?.trim()
        // Notes are saved only when the trimmed text differs from the loaded elbeNia. A null
        // text, meaning there is no notes view, saves nothing, and text padded only with spaces
        // counts as unchanged.
        if (currentText != null && currentText != elbeNia) {
            viewModel.handleEvent(DataSheetEvent.UpdateNotes(currentText))
        }
    }

    /**
     * The menu is wired here, once the view returned from onCreateView is attached to the
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated: LifeCycle")
        setupMenu()
        // Marking the list as a transition group makes the fade-through animate it as one unit
        // rather than item by item.
        ViewGroupCompat.setTransitionGroup(binding.rvDataSheet, true)
        // The enter transition waits for the first pre-draw, so the container transform starts
        // from views that are laid out.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    private fun setupGroupClick() {
        binding.groupButton.setOnClickListener {
            onGroupClicked(it)
        }
    }

    /**
     * Opens group selection with the stored groupId, which is 0 when there is no group. As with
     * the menu link action, a rejected action is ignored.
     */
    private fun onGroupClicked(view: View) {
        val currentPersonId = args.personId
        val action = DataSheetFragmentDirections.actionDataSheetFragmentToBottomSheetSelectGroup(groupId, currentPersonId)
        try {
            findNavController().navigate(action)
        } catch (_: IllegalArgumentException) {
        }
    }
}
