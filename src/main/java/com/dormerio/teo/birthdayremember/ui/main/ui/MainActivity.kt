/*
 * Hosts every screen of the app in one navigation host and keeps the surrounding bars and sheets
 * in step with the current destination. onCreate wires things in a fixed order: startup tasks, the
 * NavController, insets, a back callback, a destination listener, two view model flows, the bottom
 * navigation, the menu sheet, the add sheet and click listeners, then the launch intent and the
 * tutorial. Each destination change sets bar and fab visibility, system navigation bar visibility,
 * whether back returns home, and which tab icon grows. Both sheets drive one shared dimming
 * overlay, and banner ads load only for some version codes, after consent.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import android.Manifest
import android.animation.AnimatorListenerAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.home.ui.HomeFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.math.MathUtils
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IconGridBinding
import app.ui.binding.MainActivityBinding
import app.ads2.AdManager as AdMobHelper
import app.ads2.ConsentManager as GdprHelper
import app.ads2.ReviewRequester as InAppReviewHelper
import app.ads2.RemoteConfigManager as RemoteConfigHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.ReminderDirections
import notification.FcmMessenger as NotificationsHelper
import timber.log.Timber
import app.tutorial.TutorialOverlay
import app.tutorial.TutorialPointView
import app.notifications.scheduling.AlarmScheduler as AlarmsUtils
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.CrashReporter as LocaleHelper
import app.notifications.scheduling.getAppLocale
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.isAndroid13OrHigher
import app.notifications.scheduling.scaleView
import app.notifications.scheduling.showSnackbarWithAction
import app.notifications.scheduling.showSnackbarWithActionAndTint
import viewmodel.ListenerHelper

/**
 * Single activity for the app that uses
 * the Navigation library to swap fragments in and out of the activity's UI
 **/
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {


    // ── ViewBinding & Navigation ──────────────────────────────────────────────────────────

    /** ViewBinding holding all the Views to be referenced  */
    private lateinit var binding: MainActivityBinding

    /** The object in charge of the fragment swapping  */
    private lateinit var navController: NavController

    // ── Bottom sheets ────────────────────────────────────────────────────────────

    private lateinit var navigationViewMenuBehavior: BottomSheetBehavior<*>
    /**
     * Behavior of the add sheet, assigned in setupNavigationDrawer. The fab, the overlay and the
     * contacts flow all read it, so they only work once onCreate has run that setup.
     */
    private lateinit var navigationViewAddBehavior: BottomSheetBehavior<*>
    /**
     * Assigned in onCreate before the destination listener is added, because onDestinationChanged
     * calls updateBackCallback, which reads it. It starts disabled and is switched on and off per
     * destination.
     */
    private lateinit var onBackCallback: OnBackPressedCallback

    // ── Feature helpers ──────────────────────────────────────────────────────────

    @Inject lateinit var remoteConfigHelper: RemoteConfigHelper

    /** The object that helps to make in app reviews for user feedback  */
    @Inject lateinit var inAppReviewHelper: InAppReviewHelper

    @Inject lateinit var adMobHelper: AdMobHelper

    /**
     * Holds the current banner. Each loadBannerAd call replaces it and hideAdContainer clears it.
     * The lifecycle overrides forward pause, resume and destroy to whichever banner it holds, and
     * do nothing while it is null.
     */
    private var adView: AdView? = null

    @Inject lateinit var alarmsUtils: AlarmsUtils

    @Inject lateinit var notificationsHelper: NotificationsHelper

    @Inject lateinit var gdprHelper: GdprHelper

    /**
     * Set when the global layout pass builds the overlay; it stays null whenever
     * shouldShowTutorial returns false.
     */
    private var tutorialOverlay: TutorialOverlay? = null

    // ── ViewModel ────────────────────────────────────────────────────────────────

    private val viewModel: ListenerHelper by viewModels()

    // ── Misc ─────────────────────────────────────────────────────────────────────

    /** Index of the bottom navigation item that was checked before the last selection */
    private var previousNavIndex = -1

    // ── ADMOB ────────────────────────────────────────

    override fun onPause() {
        // Forwards the pause to the banner so it follows the activity lifecycle; with no banner
        // loaded, the safe call does nothing.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes the banner paused in onPause, again skipped while no banner exists.
        adView?.resume()
        super.onResume()
    }

    // ── REQUEST PERMISSIONS ──────────────────────────────────────────────────────

    private val contactsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onContactsPermissionResult(isGranted)
    }

    // ── INTENT ──────────────────────────────────────────────────────────────

    /** Used on first initialization and from onNewIntent  */
    private fun handleLaunchIntent(inputIntent: Intent?) {
        // Checks the extras in a fixed priority: a person id wins over the card flag, and the card
        // flag wins over the user flag. A null intent, or one with none of these extras, changes
        // nothing.
        inputIntent?.let { intent ->
            if (intent.hasExtra(PERSON_ID_KEY)) {
                // hasExtra has already confirmed the key is present, so the 0 fallback is returned
                // only when the extra holds a value of another type.
                val newPersonId = intent.getLongExtra(PERSON_ID_KEY, 0)
                // Uses a global action, so the data sheet opens from whatever destination is
                // current.
                val directions = ReminderDirections.actionGlobalDataSheetFragment(newPersonId, true)
                navController.navigate(directions)
            } else if (intent.hasExtra(GO_TO_CARD_KEY)) {
                // Setting selectedItemId runs the bottom navigation's item listener, so the tab
                // switch takes the same pop-and-navigate path as a tap. That listener must already
                // be installed, which onCreate ensures by calling setupBottomNavigation before
                // handleLaunchIntent.
                binding.bottomNavigation.selectedItemId = R.id.card_fragment
            } else if (intent.hasExtra(GO_TO_USER_KEY)) {
                binding.bottomNavigation.selectedItemId = R.id.user_fragment
            }
        }
    }

    // ── MAIN DRAWER ──────────────────────────────────────────────────────────

    /**
     * Using the addBottomSheetCallback to add a listener to check when a state has changed
     */
    private fun setupMainDrawer() {
        // Must run before the listeners below are added and before toggleMenuSheet or an overlay
        // click reads the lateinit field.
        navigationViewMenuBehavior = BottomSheetBehavior.from(binding.navigationViewMenu)

        // Starts hidden, so the sheet only appears through toggleMenuSheet.
        navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN


        // ── Back gesture handling ───────────────────────────────────────────────────
        val menuBackCallback = onBackPressedDispatcher.addCallback(this, false) {
            // Added after onCreate's onBackCallback. The dispatcher tries the most recently added
            // enabled callback first, so back closes an expanded menu sheet before it can switch
            // tabs.
            navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        navigationViewMenuBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Back is intercepted only while the sheet is fully expanded; while it is
                    // dragging, settling or collapsed, this callback is off.
                    menuBackCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                    // A hiding sheet settles at the height its parent had when it began, and the
                    // bar that a picked screen hides meanwhile makes the parent taller: once hidden,
                    // the sheet is laid out again below the parent's new bottom and the overlay,
                    // whose last slide was not yet -1, is removed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheet.requestLayout()
                        onBottomSheetSlide(-1F)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Offsets run from -1 when hidden, through 0 when collapsed, to 1 when
                    // expanded; onBottomSheetSlide turns them into the overlay's dimming.
                    onBottomSheetSlide(slideOffset)
                }
            }
        )

        // Each handled branch returns true to mark its item as handled. The screen opened is set
        // by the action in the branch, not by the item id's name: settings_fragment opens the
        // export action and feedback_fragment opens the preferences action.
        binding.navigationViewMenu.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {


                R.id.settings_fragment -> {
                    // Runs before navigate so the leaving fragment already carries its Y-axis exit
                    // and reenter transitions when the transaction starts.
                    setFragmentTransition()

                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalNavExport())


                    true
                }

                R.id.feedback_fragment -> {
                    setFragmentTransition()

                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalNavPreferences())

                    true
                }

                R.id.help_fragment -> {
                    setFragmentTransition()

                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalBackupFragment())


                    true
                }

                R.id.favorites_fragment -> {
                    setFragmentTransition()

                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalContactFormFragment())


                    true
                }


                R.id.premium_fragment -> {
                    setFragmentTransition()
                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    // The web view action receives 2 here, while blog_fragment passes 1 to the
                    // same action.
                    navController.navigate(
                        ReminderDirections.actionGlobalWebViewFragment(2)
                    )
                    true
                }

                R.id.notifications_all_fragment -> {
                    setFragmentTransition()
                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    // Navigates by deep link Uri instead of a generated direction. The graph must
                    // declare a matching deep link, or navigate throws IllegalArgumentException.
                    val uri = "birthdayreminder://com.dormerio.teo/notifications".toUri()

                    navController.navigate(uri)

                    true
                }


                R.id.blog_fragment -> {
                    setFragmentTransition()

                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalWebViewFragment(1))

                    true
                }

                R.id.share_fragment -> {
                    // The share text is the title, a blank line, then the description. The chooser
                    // starts with a null title, and the menu sheet is left as it is.
                    val title = getString(R.string.share_title)
                    val description = getString(R.string.share_description)
                    val shareSt = "$title\n\n$description"

                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareSt)
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                    true
                }

                R.id.wish_text_fragment -> {
                    // Unlike the other entries, no shared-axis transition is set first, so the
                    // leaving fragment keeps whatever exit transition it last had.
                    navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    navController.navigate(ReminderDirections.actionGlobalNavElbeNia())
                    true
                }

                R.id.rate_us_fragment -> {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=com.example.budgettracker&referrer=utm_source%3Dapp_share".toUri()
                        )
                    )
                    AnalyticsEvents.logClickOnBudget()
                    true
                }

                else -> false
            }
        }

        // The social icons live in the action view of one menu item, so they are wired here, once
        // the menu view exists.
        setupSocialLinks()

        this.onBackPressedDispatcher.addCallback(
            this,
            navigationViewMenuBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    // ── MENUS ──────────────────────────────────────────────────────────

    /** [toggleMenuSheet] Expand or collapse the menu sheet depending on the current state  */
    fun toggleMenuSheet() {
        // Any state other than expanded, including collapsed, hidden or mid-drag, leads to
        // expanded. A sheet caught while moving is therefore sent open.
        if (navigationViewMenuBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** [toggleBottomSheets] Hide whichever sheet is currently expanded  */
    private fun toggleBottomSheets(view: View?) {
        // The menu sheet is checked first. The add sheet is hidden only when the menu sheet is not
        // expanded, and a sheet that is collapsed or still moving is left alone.
        if (navigationViewMenuBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            if (navigationViewAddBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    private fun setFragmentTransition() {

        // Null when the nav host holds no fragment; in that case no transition is set.
        val fragment = findCurrentFragment()
        fragment?.apply {
            // Forward Y-axis motion over 600 ms for the screen being left.
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                duration = 600L
            }
            // Backward Y-axis motion, with the library's default duration, for when the user
            // returns to this screen.
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        }
    }


    /**
     * Used for tab switches. It sets only a 300 ms fade-through exit, so a reenter transition that
     * setFragmentTransition set earlier stays on the fragment.
     */
    private fun setFragmentExitTransition() {

        val fragment = findCurrentFragment()
        fragment?.apply {


            exitTransition = MaterialFadeThrough().apply {
                duration = 300L
            }

        }
    }

    /** The fragment currently shown inside the nav host, if any */
    private fun findCurrentFragment(): Fragment? {
        // The nav host's child fragment manager holds the destination fragments, and the last one
        // in its list is taken as the one on screen. A missing link anywhere in the chain yields
        // null.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.lastOrNull()
    }


    // ── CONTACTS ──────────────────────────────────────────────────────────

    private fun requestContactsAccess() {
        // With the permission granted, the flow goes straight to the import screen. Otherwise the
        // rationale flag decides between explaining first and requesting directly.
        val hasPermission = (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED)

        when {
            hasPermission -> {
                setFragmentTransition()
                val direction = ReminderDirections.actionGlobalImportContactsFragment()
                navController.navigate(direction)
                // The add sheet is hidden after navigating, because the import entry sits on that
                // sheet.
                navigationViewAddBehavior.state =
                    BottomSheetBehavior.STATE_HIDDEN
            }

            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_CONTACTS
            ) -> {
                // Ok launches the system prompt. Cancel only closes the dialog, leaving the
                // permission unrequested until the next tap.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.permission_contacts_denied_title))
                    .setMessage(getString(R.string.permission_contacts_denied_explanation))
                    .setPositiveButton(resources.getString(R.string.all_ok))
                    { _, _ -> contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS) }
                    .setNegativeButton(resources.getString(R.string.all_cancel))
                    { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            else -> {
                // Whether a system prompt actually appears is up to the system. Either way, the
                // answer arrives in onContactsPermissionResult.
                contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * Repeats the granted branch of requestContactsAccess for an answer coming from the system
     * prompt. A denial only shows a snackbar and leaves the add sheet open.
     */
    private fun onContactsPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            setFragmentTransition()
            val destination = ReminderDirections.actionGlobalImportContactsFragment()
            navController.navigate(destination)
            navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            // Tell the user that this feature will not work
            val message = getString(R.string.permission_denied_explanation)
            showSnackbarWithActionAndTint(message)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onNotificationPermissionResult(isGranted)
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Alarms are set in a coroutine tied to the activity. A denial sets no alarms and
            // shows nothing.
            lifecycleScope.launch {
                alarmsUtils.setAllAlarms()
            }

        }
    }

    // ── EDGE-TO-EDGE ──────────────────────────────────────────────────────────

    private fun setupEdgeToEdge() {
        // Only Android 11 and later draw behind the system bars. Older versions keep the default
        // fitting and pan the window when the keyboard opens.
        if (isAndroid11OrHigher()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The root takes the bottom system-bar inset as padding, so content and the bottom bar
            // end above the system navigation bar. For example, a 48 px bar inset gives the root
            // 48 px of bottom padding, and the other paddings stay as they were.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bottomInset = insets
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                    .bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
                insets
            }
            // Returning the insets unchanged replaces the bottom navigation's own inset handling,
            // so it adds no padding on top of the root's.
            ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigation) { _, insets -> insets }
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    // ── BOTTOM SHEET ────────────────────────────────────────────────────────────────

    /**
     * Using the addBottomSheetCallback to add a listener to check when a state has changed
     */
    private fun setupNavigationDrawer() {

        // Assigned before any code reads the lateinit behavior.
        navigationViewAddBehavior = BottomSheetBehavior.from(binding.navigationViewAdd)


        // Initial state should be hidden
        navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN



        // Same pattern as the menu sheet: enabled only while expanded, and added after
        // onBackCallback, so it takes precedence.
        val addBackCallback = onBackPressedDispatcher.addCallback(this, false) {
            navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }


        navigationViewAddBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Unlike the menu sheet, reaching the hidden state needs no relayout here; the
                    // last onSlide offset alone drives the overlay.
                    addBackCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Shares onBottomSheetSlide with the menu sheet, so both sheets write to the
                    // same overlay.
                    onBottomSheetSlide(slideOffset)
                }
            }
        )

        binding.navigationViewAdd.setNavigationItemSelectedListener { item ->

            when (item.itemId) {
                R.id.add_group_button_add -> {

                    // Reads the version's current value at tap time rather than collecting it.
                    // Codes 2 and -3 both open the groups screen; any other code, including null,
                    // opens the premium screen.
                    val isVersionAddGroup =
                        viewModel.birthdayVersion.value.versionCode == 2

                    val isVersionAddList =
                        viewModel.birthdayVersion.value.versionCode == -3


                    when {
                        isVersionAddGroup -> {
                            setFragmentTransition()
                            navController.navigate(ReminderDirections.actionGlobalGroupsFragment())

                            navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                            true
                        }

                        isVersionAddList -> {
                            setFragmentTransition()
                            navController.navigate(ReminderDirections.actionGlobalGroupsFragment())

                            navigationViewAddBehavior.state =
                                BottomSheetBehavior.STATE_HIDDEN

                            true
                        }

                        else -> {
                            setFragmentTransition()


                            // The string argument tags where the premium screen was opened from;
                            // the two sheet headers pass their own tags.
                            navController.navigate(ReminderDirections.actionGlobalPremiumFragment("add_group_menu_item"))

                            navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                            true
                        }
                    }
                }

                R.id.add_add_item_button_add -> {
                    setFragmentTransition()


                    // Navigates by action id rather than a generated direction, with no arguments.
                    navController.navigate(R.id.goToAddItem)
                    navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN

                    true
                }

                R.id.add_contacts_button_add -> {

                    // The permission flow hides the sheet itself, and only once access is granted.
                    requestContactsAccess()
                    true
                }

                R.id.add_reminder_button_add -> {
                    setFragmentTransition()


                    navController.navigate(ReminderDirections.actionGlobalNavCustomEvents())

                    navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN


                    true
                }

                else -> false
            }
        }
    }

    // ── BOTTOM NAVIGATION ────────────────────────────────────────────────────────

    private fun setupBottomNavigation() {

        binding.bottomNavigation.background =
            AppCompatResources.getDrawable(this, R.drawable.bottomnavigationview_always_dark)

        // A variable referencing the bottom navigation menu
        val bottomNavMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView

        // Let the scaled icons draw outside their item bounds
        bottomNavMenuView.children.forEach {
            // Each item of the menu view is cast to FrameLayout; the cast throws if an item is any
            // other view type.
            val clipLayout = it as FrameLayout
            clipLayout.clipChildren = false
            // The item's own icon is the iv_icon that the selection scales and the tutorial marks
            it.findViewById<View>(R.id.navigation_bar_item_icon_view).id = R.id.iv_icon
        }


        when {
            // If the current destination is already home or start, the first icon is grown at once
            // so the initial tab shows its selected size. Both cases use index 0.
            navController.currentDestination?.id == R.id.home_fragment -> {
                val homeView = bottomNavMenuView[0].findViewById<AppCompatImageView>(R.id.iv_icon)
                homeView.scaleView(1F, 1.5F, 1F, 1.5F)
            }

            navController.currentDestination?.id == R.id.start_fragment -> {
                val homeView = bottomNavMenuView[0].findViewById<AppCompatImageView>(R.id.iv_icon)
                homeView.scaleView(1F, 1.5F, 1F, 1.5F)
            }
        }

        // Prevent performing the action if the item is selected already
        binding.bottomNavigation.setOnItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.isChecked) {
                // Returning false for the already checked item leaves both the selection and the
                // back stack untouched, so reselecting a tab does nothing.
                true -> {
                    false
                }

                else -> {
                    // Records which item was checked before this selection;
                    // updateBottomNavSelection later shrinks that icon and resets the index to -1.
                    // For example, leaving calendar (index 1) by tapping home stores 1, and the
                    // destination change then grows icon 0 and shrinks icon 1.
                    val menu = binding.bottomNavigation.menu
                    for (i in 0 until menu.size()) {
                        if (menu.getItem(i).isChecked) {
                            previousNavIndex = i
                        }
                    }
                    when (menuItem.itemId) {
                        R.id.calendar_fragment -> {
                            setFragmentExitTransition()

                            // Popping the tab's destination inclusively before navigating removes
                            // any older copy and everything above it, so repeated visits do not
                            // stack duplicates. If that destination is not on the stack, the pop
                            // does nothing.
                            navController.popBackStack(R.id.calendar_fragment, true)
                            navController.navigate(ReminderDirections.actionGlobalCalendarFragment())

                            true
                        }

                        R.id.home_fragment -> {
                            setFragmentExitTransition()

                            navController.popBackStack(R.id.home_fragment, true)
                            navController.navigate(R.id.goToHomeFragment)

                            true
                        }

                        R.id.card_fragment -> {
                            setFragmentExitTransition()

                            // The card tab pops cards_fragment and the user tab pops
                            // userFragment, the destinations they lead to, not their menu
                            // item ids.
                            navController.popBackStack(R.id.cards_fragment, true)
                            navController.navigate(R.id.goToCard)
                            true
                        }

                        R.id.user_fragment -> {
                            setFragmentExitTransition()

                            navController.popBackStack(R.id.userFragment, true)
                            navController.navigate(R.id.goToDashboard)
                            true
                        }

                        else -> {
                            // Any other item is rejected and stays unchecked.
                            false
                        }
                    }
                }
            }
        }
    }

    private fun hideBottomNavigation() {
        // Runs only while the bar is visible and the fab is shown or showing, so repeated calls
        // during one hide do not restart the animation.
        if (binding.bottomNavigation.visibility == View.VISIBLE && binding.fab.isOrWillBeShown) {
            val fabAndBnvAnim = AnimationUtils.loadAnimation(
                this@MainActivity, R.anim.anim_fab_bnv_hide
            ).apply {
                // With fillAfter false, the animated transform is dropped when the animation ends;
                // the bar stays out of sight because onAnimationEnd sets it GONE.
                fillAfter = false
            }
            // The listener object also extends AnimatorListenerAdapter, but only the view
            // Animation callbacks are used here.
            fabAndBnvAnim.setAnimationListener(object : AnimatorListenerAdapter(),
                                                   Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.bottomNavigation.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {
                    // The fab hides with its own animation as soon as the bar starts to move.
                    binding.fab.hide()
                }
            })
            binding.bottomNavigation.startAnimation(fabAndBnvAnim)
        }
    }

    private fun showBottomNavigation() {
        // Runs when either the bar or the fab is out, so a state where only one of them was hidden
        // is also restored.
        if (binding.bottomNavigation.visibility != View.VISIBLE ||
            !binding.fab.isOrWillBeShown
        ) {
            val fabAndBnvAnim = AnimationUtils.loadAnimation(
                this@MainActivity, R.anim.anim_fab_bnv_show
            ).apply {
                fillAfter = false
            }
            fabAndBnvAnim.setAnimationListener(object : AnimatorListenerAdapter(),
                                                   Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                    // Visibility is restored when the animation starts; otherwise the show
                    // animation would run on a GONE view that never draws.
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.fab.show()
                }
            })
            binding.bottomNavigation.startAnimation(fabAndBnvAnim)
        }
    }

    /** Animates the icon of the bottom navigation item that belongs to the new destination */
    private fun updateBottomNavSelection(destinationId: Int) {
        // The card tab's item id is card_fragment, but its destination is cards_fragment. Without
        // this check, reaching cards while the card tab is already selected would still compare
        // unequal below and animate again.
        if (binding.bottomNavigation.selectedItemId != R.id.card_fragment ||
            destinationId != R.id.cards_fragment
        ) {
            // The item listener runs before the bar checks the new item, so during a tap
            // selectedItemId still names the previous tab and this test passes. The test blocks
            // animation when the selection already matches, such as home selected with destination
            // home.
            if (binding.bottomNavigation.selectedItemId != destinationId) {
                // Maps destinations to positions in the bar. Position 2 has no entry, and any
                // destination not listed gives null, so nothing animates. For example,
                // userFragment gives 4.
                val index = mapOf(
                    R.id.home_fragment to 0,
                    R.id.calendar_fragment to 1,
                    R.id.cards_fragment to 3,
                    R.id.userFragment to 4
                )[destinationId]
                val bottomNavMenuView =
                    binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
                if (index != null) {
                    val selectedView =
                        bottomNavMenuView[index].findViewById<AppCompatImageView>(R.id.iv_icon)
                    selectedView.scaleView(1F, 1.5F, 1F, 1.5F)
                    // previousNavIndex is -1 unless the item listener recorded the prior tab. It
                    // is cleared after use, so a later destination change without a tap shrinks
                    // nothing.
                    if (previousNavIndex != -1) {
                        val previousView = bottomNavMenuView[previousNavIndex]
                            .findViewById<AppCompatImageView>(R.id.iv_icon)
                        previousView.scaleView(1.5F, 1F, 1.5F, 1F)
                        previousNavIndex = -1
                    }
                }
            }
        }
    }

    // ── NAV CONTROLLER ───────────────────────────────────────────────────────────

    private fun onDestinationChanged(destination: NavDestination) {
        // One controller serves every branch, showing or hiding the system navigation bars.
        val controller =
            WindowCompat.getInsetsController(window, binding.root)

        // Destinations not listed in any branch keep the current bar and system-bar state, but
        // still update the back callback and tab icons below.
        when (destination.id) {
            R.id.add_add_item_button_add, R.id.three_fragment -> {
                hideBottomNavigation()
                controller.show(WindowInsetsCompat.Type.navigationBars())
            }

            R.id.cards_fragment, R.id.edit_card_fragment, R.id.home_fragment,
            R.id.notice_fragment, R.id.edit_user_fragment, R.id.userFragment -> {
                // The main tabs and some of their edit screens show the bottom bar and fab while
                // hiding the system navigation bars.
                showBottomNavigation()
                controller.hide(WindowInsetsCompat.Type.navigationBars())
            }

            R.id.about_fragment, R.id.backupFragment, R.id.calendar_fragment,
            R.id.add_conversation_fragment, R.id.add_notice_fragment, R.id.add_item_fragment,
            R.id.contactFormFragment, R.id.customEventsFragment, R.id.add_edit_reminder_descr,
            R.id.dataSheetFragment, R.id.edit_group_fragment, R.id.edit_item_fragment,
            R.id.add_group_button_add, R.id.importContactsFragment, R.id.add_edit_reminder_time,
            R.id.grant_notice_fragment, R.id.notifications_fragment, R.id.edit_notice_fragment,
            R.id.add_edit_reminder_progress, R.id.add_edit_reminder_save, R.id.reminders_fragment,
            R.id.reminders_on_group_fragment, R.id.send_all_reminders_fragment, R.id.start_fragment,
            R.id.send_message_fragment, R.id.wishes_fragment, R.id.send_group_reminders_fragment,
            R.id.edit_reminder_details, R.id.exportEventSelectorFragment, R.id.settingsFragment,
            R.id.webViewFragment,
            -> {
                // Every other listed screen hides both the app's bottom bar and the system
                // navigation bars.
                hideBottomNavigation()
                controller.hide(WindowInsetsCompat.Type.navigationBars())
            }


        }
        // Runs after the visibility changes for every destination, whether or not it was listed
        // above.
        updateBackCallback(destination.id)
        updateBottomNavSelection(destination.id)

    }

    // ── TUTORIAL OVERLAY ─────────────────────────────────────────────────────────

    /**
     * [setupTutorialOverlay] Builds the tutorial overlay once the window has been laid out
     */
    private fun setupTutorialOverlay() {
        // Building waits for a global layout pass so the bottom navigation icons and the fab have
        // positions. The listener removes itself at the end, so the overlay is built only once.
        window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
                                                                                 ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val startTutorial = TutorialOverlay(this@MainActivity)
                val elevationVal = startTutorial.resources.getDimensionPixelSize(
                    R.dimen.z_axis_02_app
                )
                // The overlay's elevation comes from a dimension resource, converted from whole
                // pixels to a float.
                startTutorial.elevation = elevationVal.toFloat()

                // When the user finishes the tutorial, the view model records that it was shown,
                // from a lifecycle-bound coroutine.
                startTutorial.onTutorialFinished = {
                    lifecycleScope.launch {
                        viewModel.setTutorialShown()
                    }
                }

                tutorialOverlay = startTutorial

                val bottomNavMenuView =
                    binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView

                // Indices 1, 3 and 4 pick the calendar, cards and user items, the same positions
                // updateBottomNavSelection maps those destinations to.
                val calendarIcon = bottomNavMenuView[1].findViewById<AppCompatImageView>(R.id.iv_icon)
                val calendarTitle = getString(R.string.tuto_wife_title_xml)
                val calendarExplanation = getString(R.string.tuto_wife_explanation)

                val cardsIcon = bottomNavMenuView[3].findViewById<AppCompatImageView>(R.id.iv_icon)
                val cardsTitle = getString(
                    R.string.naxida_title_xml
                )
                val cardsExplanation = getString(
                    R.string.naxida_explanation
                )

                val userIcon = bottomNavMenuView[4].findViewById<AppCompatImageView>(R.id.iv_icon)
                val userTitle = getString(
                    R.string.grant_title_xml
                )
                val userExplanation = getString(
                    R.string.grant_explanation
                )

                // The home screen's tomorrow view is included only when the fragment on screen is
                // a HomeFragment and returns a view; otherwise that point is skipped.
                val tomorrowView = if (findCurrentFragment() is HomeFragment) {
                    (findCurrentFragment() as? HomeFragment)?.getTomorrowView()
                } else {
                    null
                }

                // The list order is the order the points appear in: calendar, cards, user, then
                // the optional tomorrow view, with the fab always last.
                val views = mutableListOf(
                    TutorialPointView(
                        calendarIcon, title = calendarTitle, explanation = calendarExplanation
                    ),
                    TutorialPointView(
                        cardsIcon, title = cardsTitle, explanation = cardsExplanation
                    ),
                    TutorialPointView(
                        userIcon, title = userTitle, explanation = userExplanation
                    ),
                )

                if (tomorrowView != null) {
                    val tomorrowTitle = getString(R.string.tomorow_title_xml)
                    // The tips are joined in the order 1, 2, 6, 3, 4, 8, 5, 7, with a blank line
                    // after the first tip and another before the last.
                    val tomorrowExplanation =
                        getString(R.string.tomorow_tip_1_xml) + "\n\n" +
                        getString(R.string.tomorow_tip_2_xml) + "\n" + getString(R.string.tomorow_tip_6_xml) +
                        "\n" + getString(R.string.tomorow_tip_3_xml) +
                        "\n" + getString(R.string.tomorow_tip_4_xml) + "\n" + getString(R.string.tomorow_tip_8_xml) +
                        "\n" + getString(R.string.tomorow_tip_5_xml) +
                        "\n\n" + getString(R.string.tomorow_tip_7_xml)

                    views.add(
                        TutorialPointView(
                            tomorrowView,
                            title = tomorrowTitle,
                            explanation = tomorrowExplanation,
                        )

                    )
                }

                val addButton = binding.fab
                val addButtonTitle = getString(R.string.plus_title_xml)
                // Four lines, each starting with a dash and separated by blank lines, one for each
                // entry of the add sheet.
                val addButtonExpl =
                    ("- " + getString(R.string.plus_form_explanation_xml)) +
                    "\n" + "\n" + "- " + getString(R.string.plus_group_explanation) +
                    "\n" + "\n" + "- " + getString(R.string.plus_item_explanation_xml) +
                    "\n" + "\n" + "- " + getString(R.string.plus_reminder_explanation_xml)

                // The fab is appended after the optional tomorrow point, so it is always the final
                // step.
                views.add(TutorialPointView(addButton, title = addButtonTitle, explanation = addButtonExpl))

                tutorialOverlay?.viewsToClip =
                    views

                // The overlay is attached to the coordinator only here; tutorialOverlay keeps the
                // reference.
                binding.coordinator.addView(tutorialOverlay)

                // Remove the listener after setting up the views
                window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    // ── All those little UI-Tasks ────────────────────────────────────────────────

    /** Expand the add sheet  */
    private fun expandAddSheet(view: View?) {
        // Expanding also enables the add sheet's back callback, through its state listener.
        navigationViewAddBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /** Dims the content below a sheet according to its slide offset  */
    private fun onBottomSheetSlide(offset: Float) {

        when {
            // Any offset above -1 shows the overlay. Exactly -1, fully hidden, sets it GONE so it
            // no longer catches taps.
            offset > -1F -> {
                binding.overlay.visibility = View.VISIBLE
                // Maps the offset range -1..1 onto 0..1: -1 gives 0, a collapsed 0 gives 0.5, and
                // an expanded 1 gives 1.
                val slideFraction = (offset - -1F) / (1F - -1F)
                // The fraction is scaled by the float resource z_axis_05_app before interpolating,
                // so a fully expanded sheet reaches 255 times that value. For example, at offset 0
                // the alpha is 127.5 times the value, truncated by toInt below.
                val overlayAlpha = MathUtils.lerp(
                    0F,
                    255F,
                    slideFraction * ResourcesCompat.getFloat(resources, R.dimen.z_axis_05_app)
                )
                // Pure black, carrying only the computed alpha.
                val overlayColor = Color.argb(
                    overlayAlpha.toInt(), 0, 0, 0
                )
                binding.overlay.setBackgroundColor(overlayColor)
            }

            else -> {
                binding.overlay.visibility = View.GONE
            }
        }
    }


    // Opens the page in the Facebook app when it is installed, otherwise in the browser
    private fun resolveFacebookUrl(): String {
        // A NameNotFoundException from the package lookup means the app is not installed, and the
        // web address is returned instead.
        return try {
            // Android 13 and later use the PackageInfoFlags overload; older versions use the
            // deprecated int-flag call.
            if (isAndroid13OrHigher()) {
                packageManager.getPackageInfo(
                    "com.facebook.katana",
                    PackageManager.PackageInfoFlags.of(
                        0
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo("com.facebook.katana", 0)
            }
            "fb://facewebmodal/f?href=https://www.facebook.com/100000000000000/"
        } catch (_: PackageManager.NameNotFoundException) {
            "https://www.facebook.com/examplebirthdays/"
        }
    }

    // ── SOCIAL MEDIA ──────────────────────────────────────────────────────────

    private fun setupSocialLinks() {
        // The icon grid is the action view of the menu_social item; a null action view leaves the
        // icons without listeners.
        val iconsView =
            binding.navigationViewMenu.menu.findItem(R.id.menu_social).actionView
        iconsView?.let {
            val bindingV = IconGridBinding.bind(it)

            with(bindingV) {

                iconOne.setOnClickListener { _ ->
                    openFacebook(iconOne)
                }

                iconTwo.setOnClickListener {
                    openInstagram(iconTwo)
                }

                iconFour.setOnClickListener {
                    openTwitter(iconFour)
                }

                iconThree.setOnClickListener {
                    openPinterest(iconThree)
                }

                iconFive.setOnClickListener {
                    openYoutube(iconFive)
                }
            }
        }
    }

    /**
     * Starts the view intent with the resolved address, then logs the click to analytics under its
     * own label.
     */
    private fun openFacebook(it: View?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                resolveFacebookUrl().toUri()
            )
        )
        AnalyticsEvents.logClickOnSocial("facebook")
    }

    private fun openInstagram(view: View?) {
        val instagramIntent =
            Intent(
                Intent.ACTION_VIEW, "https://www.instagram.com/examplebirthdays/".toUri()
            )
        // When no activity can handle the link, a snackbar is shown. The analytics event is logged
        // either way.
        try {
            startActivity(instagramIntent)
        } catch (ex: ActivityNotFoundException) {
            val message = getString(R.string.add_contacts_snackbar_no_contacts)
            showSnackbarWithAction(message)
        }
        AnalyticsEvents.logClickOnSocial("instagram")
    }

    /**
     * Opens the link with ACTION_VIEW and logs the social click under its own label; the pinterest
     * and youtube handlers follow the same pattern.
     */
    private fun openTwitter(view: View?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://twitter.com/ExampleBirthdays".toUri()
            )
        )
        AnalyticsEvents.logClickOnSocial("twitter")
    }

    private fun openPinterest(it: View?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://www.pinterest.com/examplebirthdays".toUri()
            )
        )
        AnalyticsEvents.logClickOnSocial("pinterest")
    }

    private fun openYoutube(it: View?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://www.youtube.com/@examplebirthdays".toUri()
            )
        )
        AnalyticsEvents.logClickOnSocial("youtube")
    }

    // ── GROUPS MENU TITLE ──────────────────────────────────────────────────────────


    private fun updateGroupsTitle(totalGroups: Int) {

        // Concatenate strings
        val quantityString =
            resources.getQuantityString(
                R.plurals.menu_list_groups,
                totalGroups, totalGroups
            )
        // The quantity string comes from the plural form chosen by totalGroups, formatted with
        // that same count. It is wrapped so a span can style all of it, from 0 to its length. With
        // exclusive-exclusive, text appended at either edge does not inherit the style.
        val styledText = SpannableString.valueOf(quantityString)

        styledText.setSpan(
            TextAppearanceSpan(
                this,
                R.style.TextAppearance_List_Text_Body3Black
            ), 0, styledText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Only the part after the prefix and " - " is styled; the prefix keeps the menu's default
        // look. With 3 groups, the title reads: prefix, " - ", then the styled plural text for 3.
        val menuPrefix = getString(R.string.menu_list)

        val builder = SpannableStringBuilder()
        builder.append(menuPrefix)
        builder.append(" - ")
        builder.append(styledText)

        // Replaces the title of the groups entry on the add sheet each time groupsCount emits a
        // positive count.
        binding.navigationViewAdd.menu.findItem(R.id.add_group_button_add).title = builder

    }

    /**
     * Same layout as updateGroupsTitle, but with the create-new text, for a count of zero or less.
     */
    private fun resetGroupsTitle() {
        val defaultGroupsSimple = getString(R.string.header_add_group_create_new)

        // Concatenate strings
        val styledText = SpannableString.valueOf(defaultGroupsSimple)

        styledText.setSpan(
            TextAppearanceSpan(
                this,
                R.style.TextAppearance_List_Text_Body3Black
            ), 0, styledText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val menuPrefix = getString(R.string.menu_list)

        val builder = SpannableStringBuilder()
        builder.append(menuPrefix)
        builder.append(" - ")
        builder.append(styledText)

        binding.navigationViewAdd.menu.findItem(R.id.add_group_button_add).title = builder



    }

    /**
     * Used when groupsCount emits null: the title falls back to the plain prefix, with no styled
     * part.
     */
    private fun resetGroupsMenuTitle() {
        binding.navigationViewAdd.menu.findItem(R.id.add_group_button_add).title =
            getString(R.string.menu_list)

    }


    /**
     * Header click on the menu sheet: hides the sheet, then opens premium tagged with this sheet's
     * source.
     */
    private fun onMenuBadgeClick(it: View?) {
        navigationViewMenuBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        setFragmentTransition()

        navController.navigate(ReminderDirections.actionGlobalPremiumFragment("home_menu_badge"))
    }

    private fun onAddBadgeClick(it: View?) {
        navigationViewAddBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        setFragmentTransition()

        navController.navigate(ReminderDirections.actionGlobalPremiumFragment("add_menu_badge"))
    }


    // ── CONSENT ──────────────────────────────────────────────────────────

    private fun runWithConsent(versionCode: Int) {
        // An ad loads immediately only when consent already allows ad requests and the code is -3,
        // -1 or 0. gatherConsent is still called for every code, and its callback applies the same
        // code check.
        if (
            gdprHelper.canRequestAds() && (versionCode == -3
                    || versionCode == -1
                    || versionCode == 0)
        ) {
            loadBannerAd()
        }
        gdprHelper.gatherConsent {
            afterConsent(versionCode)
        }

    }

    /**
     * A code outside -3, -1 and 0 loads nothing. Code 2 never reaches this point from the
     * collector, which hides the container instead.
     */
    private fun afterConsent(versionCode: Int) {
        when (versionCode) {
            -3, -1, 0 -> {
                loadBannerAd()
            }
        }
    }

    private fun loadBannerAd() {
        binding.adContainerMain.visibility = View.VISIBLE
        // A new AdView is built on each call, and removeAllViews leaves only this banner in the
        // container.
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.banner_ad_unit_id)
        binding.adContainerMain.visibility = View.VISIBLE
        binding.adContainerMain.removeAllViews()
        binding.adContainerMain.addView(adView)

        val adRequest = AdRequest.Builder().build()
        // The anchored adaptive size is computed from the screen width in dp for the current
        // orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            resources.configuration.screenWidthDp
        )

        // The cast requires the container to use LinearLayout.LayoutParams. Its height is fixed to
        // the banner's, so the space is reserved before the ad arrives.
        val params = binding.adContainerMain.layoutParams as LinearLayout.LayoutParams
        params.height = adSize.getHeightInPixels(this)
        binding.adContainerMain.layoutParams = params

        adView!!.setAdSize(adSize)
        adView!!.loadAd(adRequest)

        // The banner's pixel height is passed to the view model from a lifecycle-bound coroutine.
        lifecycleScope.launch {
            viewModel.saveAdHeight(adSize.getHeightInPixels(this@MainActivity))
        }
    }

    /**
     * Collapses the container for code 2 and drops the banner reference, so the lifecycle
     * overrides skip it from then on.
     */
    private fun hideAdContainer() {
        binding.adContainerMain.visibility = View.GONE
        adView = null
    }

    // ── ON BACK HANDLER ──────────────────────────────────────────────────────────────────

    /** Enables the back callback that returns to home on the listed destinations */
    private fun updateBackCallback(destinationId: Int) {
        // Destinations where back selects the home tab instead of popping the stack. The list
        // mixes tab destinations with some screens below them.
        val groupFragments = listOf(
            R.id.calendar_fragment,
            R.id.cards_fragment,
            R.id.userFragment,
            R.id.send_message_fragment,
            R.id.grant_notice_fragment,
            R.id.add_item_fragment,
            R.id.edit_user_fragment
        )
        // For example, on calendar_fragment the callback is on, so back selects home_fragment
        // through the item listener, which pops the stack and navigates home. On dataSheetFragment
        // it is off, and back pops normally.
        onBackCallback.isEnabled = destinationId in groupFragments
    }

    // ── LAUNCH TASKS ──────────────────────────────────────────────────────────────────
    private fun setupStartupTasks() {
        // Runs on the main dispatcher in the activity's lifecycle scope, so every step is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            remoteConfigHelper.fetchRemoteConfig(this@MainActivity)
            when {
                // Only Android 13 and later need the runtime notification permission. If it is
                // granted, alarms are set on the IO dispatcher; otherwise the prompt's answer
                // decides.
                isAndroid13OrHigher() -> {
                    if (ContextCompat.checkSelfPermission(
                            this@MainActivity, Manifest.permission.POST_NOTIFICATIONS
                        )
                        ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        withContext(Dispatchers.IO) {
                            alarmsUtils.setAllAlarms()
                        }
                    } else {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                else -> {
                    // Older versions set alarms in a child coroutine on the main dispatcher, so
                    // the steps below go on without waiting for it.
                    launch(Dispatchers.Main) {
                        alarmsUtils.setAllAlarms()
                    }
                }
            }

            // Channels and locale are set after the permission branch; in the Android 13 granted
            // case, that is after setAllAlarms returns.
            notificationsHelper.createNotificationChannels()

            val myAppLocale = this@MainActivity.getAppLocale()
            // LocaleHelper.setLocale receives the locale that getAppLocale reads.
            LocaleHelper.setLocale(myAppLocale)

        }
    }

    /** Selects the given item of the bottom navigation */
    fun selectBottomNavigationItem(itemId: Int) {
        // Setting the id runs the item listener, so callers get the same navigation as a tap, and
        // nothing happens if the item is already checked.
        binding.bottomNavigation.selectedItemId = itemId
    }

    /** ON CREATE */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()
        // Built before the screens: it stores the first start's date format, which they read.
        viewModel

        // The binding must exist before setContentView and before every setup step below, since
        // they all read it.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keep the splash screen until the view model reports it is ready
        binding.root.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels each frame, keeping the splash screen up. Once the view
                // model is ready, the listener removes itself and drawing goes ahead.
                override fun onPreDraw(): Boolean {
                    return if (viewModel.isReady()) {
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        false
                    }
                }
            }
        )


        // Startup tasks start before navigation setup, and their coroutine runs on its own.
        setupStartupTasks()


        // A review is requested on every creation of the activity.
        inAppReviewHelper.requestReview()


        // The cast requires the nav_host_fragment container to hold a NavHostFragment; it throws
        // otherwise.
        val navHostFragment =
            supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment
            ) as NavHostFragment

        // Set up the NavController
        navController = navHostFragment.navController

        //  ── Edge To Edge ────────────────────────────────────────────────────
        setupEdgeToEdge()

        // ── Back handling ────────────────────────────────────────────────────────────
        onBackCallback = onBackPressedDispatcher.addCallback(this, enabled = false) {
            // Enabled per destination by updateBackCallback. Selecting home runs the item
            // listener, which does the pop and the navigation.
            binding.bottomNavigation.selectedItemId = R.id.home_fragment
        }


        // Every destination change, including the one reported for the current destination when
        // the listener is added, drives the bars, back handling and tab icons.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }


        lifecycleScope.launch {
            // Both collectors run only while the activity is at least STARTED, and they restart
            // when it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Code 2 hides ads, any other non-null code goes through consent, and null
                    // waits for the next emission.
                    viewModel.birthdayVersion.collect { version ->
                        val versionCode = version.versionCode
                        if (versionCode == 2) {
                            hideAdContainer()
                        } else if (versionCode != null) {
                            runWithConsent(versionCode)
                        }
                    }
                }
                launch {
                    // A null count, a positive count and any other count each pick one of the
                    // three title variants.
                    viewModel.groupsCount.collect { totalGroups ->
                        when {
                            totalGroups == null -> resetGroupsMenuTitle()
                            totalGroups > 0 -> updateGroupsTitle(totalGroups)
                            else -> resetGroupsTitle()
                        }
                    }
                }
            }
        }

        // ── NAVIGATION ───────────────────────────────────────────────────────────────
        setupBottomNavigation()

        // ── MAIN DRAWER ──────────────────────────────────────────────────────────────
        setupMainDrawer()

        // ── NAVIGATION DRAWER ──────────────────────────────────────────────────────────────
        setupNavigationDrawer()

        // ── CLICK LISTENER ───────────────────────────────────────────────────────────
        setupClickListeners()


        // Runs only on a fresh start; after a recreation the back stack is restored, and the same
        // intent would navigate a second time.
        if (savedInstanceState == null) {
            handleLaunchIntent(intent)
        }

        // Tutorial start point
        lifecycleScope.launch {
            // The check runs in a coroutine after all other setup, so the overlay's layout
            // listener is added once the views exist.
            if (viewModel.shouldShowTutorial()) {
                setupTutorialOverlay()
            }
        }


    }

    /**
     * [setupClickListeners] the overlay dismisses the expanded sheet, the fab opens the add
     * sheet and the sheet headers open the premium screen.
     */
    private fun setupClickListeners() {
        // Tapping the dimmed overlay closes whichever sheet is expanded.
        binding.overlay.setOnClickListener { view: View? ->
            toggleBottomSheets(view)
        }
        binding.fab.setOnClickListener { view: View? ->
            expandAddSheet(view)
        }

        // Header view 0 of each sheet opens the premium screen with a source tag for that sheet.
        binding.navigationViewMenu
            .getHeaderView(
                0
            ).setOnClickListener { view: View? ->
                onMenuBadgeClick(
                    view
                )
            }
        binding.navigationViewAdd
            .getHeaderView(0).setOnClickListener { view: View? ->

                onAddBadgeClick(view)

            }
    }

    override fun onNewIntent(intent: Intent) {
        // An intent that reaches the existing activity gets the same extra handling as a fresh
        // launch.
        handleLaunchIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Destroys the banner, if there is one, before the activity's own teardown.
     */
    override fun onDestroy() {
        /** Ads */
        adView?.destroy()

        super.onDestroy()

    }

    override fun onRestart() {
        super.onRestart()
        Timber.d("onRestart: LifeCycle")
        // The night mode from the view model is applied each time the activity comes back from
        // stopped.
        AppCompatDelegate.setDefaultNightMode(viewModel.getNightMode())
    }

    companion object {
        /**
         * Extra keys checked by handleLaunchIntent. Only presence matters for the card and user
         * keys, while the person key carries a Long.
         */
        private const val PERSON_ID_KEY =
            "com.dormerio.teo.birthdayremember.key.personId"

        private const val GO_TO_CARD_KEY =
            "com.dormerio.teo.birthdayremember.key.goToCard"

        private const val GO_TO_USER_KEY =
            "com.dormerio.teo.birthdayremember.key.goToUser"

    }


}
