/*
 * Builds the settings screen from an XML preference hierarchy, fills the date-format, language,
 * first-day and theme lists at runtime, and wires taps to sub-screens. onCreatePreferences loads
 * the resource, bindPreferences looks each preference up by its string-resource key into nullable
 * fields, and the setup steps then read those fields. Saved changes come back through
 * onSharedPreferenceChanged, which is registered only between onResume and onPause and applies
 * night mode, switches app locales or enables the back handler. That handler starts disabled in
 * onCreateView; once enabled, a back press navigates home instead of popping normally.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation

import app.ads2.ConsentManager
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import javax.inject.Inject
import app.di.ReminderDirections
import app.preferences.SettingsFragmentBase
import settings.SettingsFragmentDirections
import com.dormerio.teo.birthdayremember.ui.preferences.ui.SettingsViewModel
import timber.log.Timber
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.isAndroid11OrHigher

/**
 * Settings screen displaying preferences for date format, language and theme.
 */
@AndroidEntryPoint
class SettingsFragment :
    SettingsFragmentBase(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Supplies the locale used to build the date previews and pick their digits; Hilt fills it
     * when the fragment attaches, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dateUtils: DateUtils

    /**
     * Decides whether the privacy-options row stays on screen and shows the privacy form when that
     * row is tapped.
     */
    @Inject
    lateinit var gdprHelper: ConsentManager

    // Preference references
    private var dateFormatPreference: ListPreference? = null

    /**
     * These fields stay null until bindPreferences runs, and also if the XML lacks the key; most
     * uses go through ?. and skip a missing preference, but languagePreference and gdprPreference
     * are dereferenced with !! and throw instead.
     */
    private var languagePreference: ListPreference? = null

    private var themePreference: ListPreference? = null

    private var firstDayPreference: ListPreference? = null

    private var notificationsPreference: Preference? = null

    private var infoPreference: Preference? = null

    private var gdprPreference: Preference? = null

    private var dangerAreaPreference: Preference? = null

    /**
     * Assigned in navigateHome during onCreateView and read in onSharedPreferenceChanged; the
     * listener is only registered in onResume, which follows onCreateView, so the field is
     * initialized before any change reaches it.
     */
    private lateinit var backCallback: OnBackPressedCallback

    /**
     * Provides the resource-id arrays and the value arrays for the date-format, first-day and
     * theme lists; the instance is scoped to this fragment.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The enter slide runs forward along Y over 600 ms, while the return slide runs backward
        // with the default duration.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(600L) }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        // The back handler is registered with this fragment as lifecycle owner, so the dispatcher
        // calls it only while the fragment is at least started.
        navigateHome()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyStatusBarsLayoutInsets(view)
        // Wait for the first draw before running the enter transition
        postponeEnterTransition()
        // doOnPreDraw runs once just before the first frame, so the postponed transition starts
        // with the preference list already laid out.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        // Must come first: every step below finds its preferences in the hierarchy this call
        // creates.
        setPreferencesFromResource(R.xml.app_preferences, rootKey)

        // bindPreferences must run before the setup calls, because they read the fields it fills.
        bindPreferences()
        setupDateFormatPreference()
        setupLanguagePreference()
        setupFirstDayPreference()
        setupThemePreference()
        setupGdprPreference()
        tintDangerAreaPreference()
        setupClickListeners()
    }

    private fun bindPreferences() {
        // findPreference returns null when no preference in the loaded XML carries the key.
        notificationsPreference = findPreference(getString(R.string.prefer_notifications_key))
        dateFormatPreference = findPreference(getString(R.string.prefer_date_format_key))
        languagePreference = findPreference(getString(R.string.pref_language_key))
        firstDayPreference = findPreference(getString(R.string.pref_first_day_key))
        themePreference = findPreference(getString(R.string.prefer_theme_key))
        infoPreference = findPreference(getString(R.string.prefer_info_key))
        gdprPreference = findPreference(getString(R.string.prefer_gdpr_key))
        dangerAreaPreference = findPreference(getString(R.string.prefer_danger_area_key))
    }

    private fun applyStatusBarsLayoutInsets(view: View) {
        // On Android 11 and above the top padding becomes the status bar height plus
        // settings_top_padding and is recomputed on every insets dispatch; older versions get only
        // the fixed padding, applied once.
        val topPadding = resources.getDimensionPixelSize(R.dimen.settings_top_padding)
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + topPadding
                insetView.setPadding(insetView.paddingLeft, top, insetView.paddingRight, insetView.paddingBottom)
                // Returning the insets unchanged passes them on to child views.
                insets
            }
            // The early return keeps the fixed padding below from overwriting what the listener
            // sets.
            return
        }
        view.setPadding(view.paddingLeft, topPadding, view.paddingRight, view.paddingBottom)
    }

    /**
     * Each optionList item is a string resource holding a DateTimeFormatter pattern; the pattern
     * becomes the stored value and the shown entry is 27 August 1956 rendered with it, so a
     * pattern of dd/MM/yyyy would show 27/08/1956.
     */
    private fun setupDateFormatPreference() {
        // Filled as a side effect of the mapIndexed below, so patterns and sample dates end up at
        // matching indices.
        val formatPatterns = Array(viewModel.optionList.size) { "" }
        val sampleDates =
            viewModel.optionList.mapIndexed { index, dateFormat ->
                formatPatterns[index] = getString(dateFormat)
                // DecimalStyle.of uses the locale's zero digit, so the sample's digits follow
                // dateUtils.locale.
                val formatter =
                    DateTimeFormatter
                        .ofPattern(formatPatterns[index], dateUtils.locale)
                        .withDecimalStyle(DecimalStyle.of(dateUtils.locale))
                // Fixed sample date used to preview each format
                LocalDate.of(1956, 8, 27).format(formatter)
            }.toTypedArray()

        // ListPreference maps a tapped entry to the value at the same index, which is why both
        // arrays come from one loop.
        dateFormatPreference?.setEntries(sampleDates)
        dateFormatPreference?.setEntryValues(formatPatterns)

        // The summary re-renders the same sample date with the saved pattern, so it follows each
        // change; it needs a saved value, as ofPattern requires a non-null pattern.
        dateFormatPreference?.setSummaryProvider(
            Preference.SummaryProvider<ListPreference> { dateFormatPreference ->
                // Shows a sample date format
                val datePatternSaved =
                    DateTimeFormatter.ofPattern(dateFormatPreference.value, dateUtils.locale)
                val formatter = datePatternSaved.withDecimalStyle(DecimalStyle.of(dateUtils.locale))
                LocalDate.of(1956, 8, 27).format(formatter)
            },
        )
    }

    private fun setupLanguagePreference() {
        // The tags use Android resource-qualifier spelling such as b+sr+Latn or en-rUS, which
        // Locale.forLanguageTag does not read as those locales, so the mapping below rewrites
        // them.
        val appSupportedLanguages = listOf(
            "af",
            "ar",
            "be",
            "b+sr+Latn",
            "b+zh+Hans+CN",
            "b+zh+Hant+CN",
            "cs",
            "da",
            "de",
            "el",
            "en-rUS",
            "es",
            "et",
            "fa",
            "fi",
            "fil",
            "fr",
            "he",
            "hi",
            "hy",
            "hr",
            "hu",
            "id",
            "it",
            "ja",
            "kk",
            "ko",
            "lt",
            "lv",
            "ms",
            "ne",
            "nl",
            "pl",
            "pt",
            "ro",
            "ru",
            "sk",
            "sl",
            "sq",
            "sv",
            "th",
            "tr",
            "uk",
            "vi"
        )

        // Turns qualifier spellings into BCP 47 tags, so b+zh+Hant+CN becomes zh-TW and en-rUS
        // becomes en-US; every other tag passes through unchanged.
        val languagesWithRegionCleaned = appSupportedLanguages.map {
            when (it) {
                "b+zh+Hans+CN" -> "zh-CN"
                "b+zh+Hant+CN" -> "zh-TW"
                "en-rUS" -> "en-US"
                "b+sr+Latn" -> "sr-Latn"
                else -> it
            }
        }

        // Plain en is prepended, so the list holds both en and en-US.
        val languagesSupported = listOf("en") + languagesWithRegionCleaned

        val languagesSupportedAutonym = languagesSupported
            .map {
                val locale = Locale.forLanguageTag(it)
                // Pairs each tag with its name written in its own language, so de yields Deutsch.
                it to locale.getDisplayName(locale)
            }
            .sortedWith { s1, s2 ->
                // Sorts by the autonym with its first letter in title case
                val locale1 = Locale.forLanguageTag(s1.first)
                // Title-casing applies only to the comparison keys, so a lowercase name such as
                // français sorts as Français while the displayed entry keeps its own case.
                val name1 = s1.second.replaceFirstChar { firstChar ->
                    firstChar.titlecase(locale1)
                }

                val locale2 = Locale.forLanguageTag(s2.first)
                val name2 = s2.second.replaceFirstChar { firstChar ->
                    firstChar.titlecase(locale2)
                }

                // String natural order compares UTF-16 code units, so Latin-script names sort
                // before Cyrillic, Arabic or CJK ones.
                compareValues(name1, name2)
            }

        // Entries show the names and values hold the tags, both taken from the same sorted list so
        // their indices match.
        languagePreference!!.setEntries(languagesSupportedAutonym.map { it.second }.toTypedArray())
        languagePreference!!.setEntryValues(languagesSupportedAutonym.map { it.first }.toTypedArray())

        // The current per-app locale list, joined as tags, becomes both the selected value and the
        // source of the summary.
        val languageTag: String = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val locale = Locale.forLanguageTag(languageTag)
        // The language name written in that language
        val autonym = locale.getDisplayLanguage(locale)
        languagePreference!!.setValue(languageTag)
        languagePreference!!.setSummary(autonym)
    }

    private fun setupFirstDayPreference() {
        // Each element of viewModel.iconIds is resolved with getString, so it must be a string
        // resource id at the same index as its value in viewModel.entryValues.
        val weekDays = viewModel.iconIds
        val weekDaysNames = Array(weekDays.size) { "" }
        for (i in weekDays.indices) {
            val day = weekDays[i]
            weekDaysNames[i] = getString(day)
        }

        firstDayPreference?.setEntries(weekDaysNames)
        firstDayPreference?.setEntryValues(viewModel.entryValues)

        val defaultWeekDay = getString(R.string.pref_first_day_default)
        firstDayPreference?.setDefaultValue(defaultWeekDay)
    }

    private fun setupThemePreference() {
        // Android 9 and newer show viewModel.dayValues with values from viewModel.dayLabels; older
        // versions use dayLabelIds with entries, so each branch has its own option set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val themes = viewModel.dayValues
            val themeNames = Array(themes.size) { "" }
            for (i in themes.indices) {
                themeNames[i] = getString(themes[i])
            }
            themePreference?.setEntries(themeNames)
            themePreference?.setEntryValues(viewModel.dayLabels)
            // Select the third option when nothing has been saved yet
            if (themePreference?.value == null) {
                // Index 2 of themeValues must exist, so viewModel.dayValues needs at least three
                // items.
                themePreference?.setValueIndex(2)
            }
        } else {
            val themes = viewModel.dayLabelIds
            val themeNames = Array(themes.size) { "" }
            for (i in themes.indices) {
                themeNames[i] = getString(themes[i])
            }
            themePreference?.setEntries(themeNames)
            themePreference?.setEntryValues(viewModel.entries)
            // Set a default value when nothing has been saved yet
            if (themePreference?.value == null) {
                themePreference?.setDefaultValue(0)
            }
        }
    }

    private fun setupGdprPreference() {
        // When privacy options are not required, the row is removed from the screen rather than
        // hidden.
        if (gdprHelper.isPrivacyOptionsRequired()) {
            gdprPreference?.setOnPreferenceClickListener {
                gdprHelper.showPrivacyOptionsForm()
                true
            }
        } else {
            // Requires the gdpr preference to exist in the XML, because !! throws otherwise.
            preferenceScreen.removePreference(gdprPreference!!)
        }
    }

    private fun tintDangerAreaPreference() {
        val drawable = dangerAreaPreference?.icon
        // mutate gives this icon its own drawable state, so the red filter does not tint other
        // users of the same drawable resource.
        drawable?.mutate()
        // SRC_IN keeps the icon's shape and fills it with holo_red_dark.
        drawable?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark),
                PorterDuff.Mode.SRC_IN
            )
        )

        dangerAreaPreference?.setOnPreferenceClickListener {
            // Exit and reenter transitions are set just before navigating, so leaving and coming
            // back mirror the enter and return pair from onCreateView.
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(600L) }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            val directions = SettingsFragmentDirections
                .actionSettingsFragmentToDangerAreaFragment()
            findNavController()
                .navigate(directions)
            true
        }
    }

    private fun setupClickListeners() {
        notificationsPreference?.setOnPreferenceClickListener {
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(600L) }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            // Only this navigation catches IllegalArgumentException from navigate; it is
            // swallowed, and the click still counts as handled.
            try {
                val directions = SettingsFragmentDirections
                    .actionSettingsFragmentToNotificationFragment()
                findNavController()
                    .navigate(directions)
            } catch (e: IllegalArgumentException) {
                // Ignored: the action is not available from the current destination
            }
            true
        }

        infoPreference?.setOnPreferenceClickListener {
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(600L) }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            val directions = SettingsFragmentDirections
                .actionSettingsFragmentToInfoFragment()
            findNavController()
                .navigate(directions)
            true
        }
    }

    // Applies the theme, date format and language changes as soon as they are saved
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        // Keys are compared with resource strings read on each call; a null key or any other key
        // matches no branch and is ignored.
        when (key) {
            getString(R.string.prefer_theme_key) -> {
                // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM and 1 is MODE_NIGHT_NO, so with
                // nothing saved Android 9 and newer follow the system theme while older versions
                // start light.
                val defaultTheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    "-1"
                } else {
                    "1"
                }
                val preference = sharedPreferences?.getString(
                    getString(R.string.prefer_theme_key),
                    defaultTheme,
                )
                // getString returns the default when the key is absent; parseInt throws
                // NumberFormatException if a stored value is not an integer.
                val theme = if (preference != null) {
                    Integer.parseInt(preference)
                } else {
                    Integer.parseInt(defaultTheme)
                }
                applyNightMode(theme)
            }

            // Nothing in this class disables the callback again, so it stays enabled until
            // navigateHome runs again on a new view.
            getString(R.string.prefer_date_format_key) -> {
                // The preference is already saved; going back now returns to the home screen
                backCallback.isEnabled = true
            }

            getString(R.string.pref_language_key) -> {
                // The !! assumes non-null preferences are passed in; forLanguageTags accepts one
                // tag or a comma-separated list, and setApplicationLocales recreates the
                // activities to apply it.
                val languageList = sharedPreferences!!.getString(key, "en")
                val defaultLocale = LocaleListCompat.forLanguageTags(languageList)
                AppCompatDelegate.setApplicationLocales(defaultLocale)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Listening only while resumed keeps callbacks off a paused fragment; changes saved while
        // paused are not replayed.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        AnalyticsEvents.logScreenView(this)

        Timber.d("onResume: LifeCycle")
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        Timber.d("onPause: LifeCycle")
    }

    /**
     * The mode goes straight to AppCompatDelegate, which applies it across the app's AppCompat
     * activities.
     */
    private fun applyNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun navigateHome() {
        // Handle the back button event
        backCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                val directions = ReminderDirections.actionGlobalHomeFragment()

                // Clear the back stack up to and including the start graph
                val options =
                    navOptions {
                        popUpTo(R.id.import_graph) {
                            inclusive = true
                        }
                    }

                // this@SettingsFragment is required because inside the lambda this refers to the
                // OnBackPressedCallback.
                this@SettingsFragment.findNavController().navigate(directions, options)
            }
        // Stays disabled until the date format changes
        backCallback.isEnabled = false
    }
}
