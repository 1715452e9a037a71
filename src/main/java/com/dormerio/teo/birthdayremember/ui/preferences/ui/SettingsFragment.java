/*
 * Builds the settings screen from an XML preference tree, fills its list preferences with entries
 * computed at runtime, and reacts to saved changes. onCreatePreferences inflates the tree, binds
 * the fields with bindPreferences, and then runs each setup method; most of these read option
 * arrays from a SettingsViewModel resolved lazily through the supplier classes. Clicks on plain
 * preferences navigate to other screens with shared-axis transitions. While the screen is resumed
 * it listens to SharedPreferences: night mode and language changes are applied at once, and a date
 * format change enables a back handler that returns to a rebuilt home screen.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.transition.Transition;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.transition.MaterialSharedAxis;

import gdpr.GdprHelper;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.time.format.DecimalStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import logging.LifecycleLogger;

import navigation.GlobalDirections;

import settings.BasePreferenceFragment;
import settings.SettingsFragmentDirections;

import utils.Analytics;
import utils.AppUtils;
import utils.DateUtils;

public final class SettingsFragment extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Each preference field stays null when its key is missing from the XML. Most setup methods
     * check for that, but the language list and the ads removal path assert non-null and throw.
     */
    private Preference notificationsPreference;
    private ListPreference dateFormatPreference;
    private ListPreference languagePreference;
    private ListPreference zodiacPreference;
    private Preference infoPreference;
    private ListPreference nightModePreference;

    /**
     * Must be assigned before onCreatePreferences runs, because the date format entries and their
     * summary read the locale through getDateUtils.
     */
    public DateUtils dateUtils;

    /**
     * Must be assigned before onCreatePreferences runs, because setupAds asks it whether privacy
     * options are required.
     */
    public GdprHelper gdprHelper;

    /**
     * Created in onCreateView in a disabled state; a date format change enables it.
     */
    private OnBackPressedCallback backCallback;

    /**
     * Nothing is created until getViewModel first reads this, which happens inside
     * onCreatePreferences once the fragment is attached.
     */
    private final Lazy viewModelLazy;


    private Preference adsPreference;
    private Preference dangerAreaPreference;


    public SettingsFragment() {
        // The owner Lazy yields this fragment, passed through ParentFragmentSupplier and
        // ViewModelOwnerSupplier; the store, extras and factory suppliers each read their owner
        // from it.
        ParentFragmentSupplier parentSupplier = new ParentFragmentSupplier(this);
        ViewModelOwnerSupplier owner = new ViewModelOwnerSupplier(parentSupplier);
        // NONE computes the owner once without locking, so this Lazy, shared by three suppliers,
        // should only be read from one thread.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, owner);

        // No extras producer is passed, so the creation extras come from the owner's defaults.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            new ViewModelStoreSupplier(ownerLazy),
            new CreationExtrasSupplier(null, ownerLazy),
            new ViewModelFactorySupplier(this, ownerLazy)
        );
    }

    /**
     * Binds all preference views to their XML counterparts
     * so that they can be configured later.
     *
     * <p>This must be called before attempting to
     * set up any preference-specific logic.
     */
    private final void bindPreferences() {
        // findPreference needs the tree that setPreferencesFromResource inflated. The
        // ListPreference casts throw ClassCastException if the XML uses another preference type
        // for one of these keys.
        this.notificationsPreference = this.findPreference(
                this.getString(R.string.main_notifications));
        this.dateFormatPreference = (ListPreference) this.findPreference(
                this.getString(R.string.list_date_format_id));
        this.languagePreference = (ListPreference) this.findPreference(
                this.getString(R.string.language_list_id));
        this.zodiacPreference = (ListPreference) this.findPreference(
                this.getString(R.string.zodiac_list_id));
        this.nightModePreference = (ListPreference) this.findPreference(
                this.getString(R.string.main_night_mode_id));

        this.infoPreference = this.findPreference(
                this.getString(R.string.main_info));
        this.adsPreference = this.findPreference(
                this.getString(R.string.main_ads));
        this.dangerAreaPreference = this.findPreference(
                this.getString(R.string.danger_area_id));
    }

    private SettingsViewModel getViewModel() {
        // The first call runs the supplier chain to create or fetch the view model; later calls
        // return the same instance.
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    private void setupDangerArea() {
        Preference dangerPref = this.dangerAreaPreference;
        Drawable icon = dangerPref != null ? dangerPref.getIcon() : null;
        if (icon != null) {
            // mutate gives this drawable its own state, so the red filter doesn't tint other
            // drawables loaded from the same icon resource.
            icon.mutate();
        }

        // Set red color filter
        if (icon != null) {
            // SRC_IN keeps the icon's shape but replaces its colours with the red.
            icon.setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(this.requireContext(), android.R.color.holo_red_dark),
                    PorterDuff.Mode.SRC_IN
            ));
        }
        Preference pref = this.dangerAreaPreference;
        if (pref != null) {
            pref.setOnPreferenceClickListener((it) -> {
                // The exit transition moves forward along the shared axis for 600 ms. The reenter
                // transition on the same axis runs backward, so the motion reverses when the user
                // comes back.
                Transition exit = new MaterialSharedAxis(1, true);
                exit.setDuration(600L);
                this.setExitTransition(exit);
                Transition enter = new MaterialSharedAxis(1, false);
                this.setReenterTransition(enter);

                NavDirections action = SettingsFragmentDirections.toDangerAreaFragment();
                Intrinsics.checkNotNullExpressionValue(action, "actionSettingsFragmentToDangerAreaFragment(...)");
                NavHostFragment.findNavController(this).navigate(action);
                // Returning true marks the click as handled.
                return true;
            });
        }
    }

    /**
     * Fills the date format list: each entry shows a sample date written with a pattern,
     * and the pattern itself is stored as the entry value.
     */
    private final void setupDateFormatList() {
        // The array is sized from one getOptionList call but filled while iterating a second call.
        // Both calls must therefore yield the same number of string resource ids.
        String[] patterns = new String[this.getViewModel().getOptionList().size()];
        Iterable<?> formatIds = this.getViewModel().getOptionList();
        Collection<String> sampleDates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(formatIds, 10));
        int index = 0;
        for (Object formatId : formatIds) {
            int nextIndex = index + 1;
            // Guards against the int index wrapping past Integer.MAX_VALUE on a very large
            // iterable.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String pattern = this.getString(((Number) formatId).intValue());
            Intrinsics.checkNotNullExpressionValue(pattern, "getString(...)");
            patterns[index] = pattern;
            // Both the locale and the DecimalStyle come from DateUtils, so month names, digits,
            // signs and decimal separators follow that locale.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, this.getDateUtils().getLOCALE())
                    .withDecimalStyle(DecimalStyle.of(this.getDateUtils().getLOCALE()));
            // Every entry formats the same fixed date, so entries differ only by pattern. For
            // example, a pattern such as dd/MM/yyyy shows as 27/08/1956.
            sampleDates.add(LocalDate.of(1956, 8, 27).format(formatter));
            index = nextIndex;
        }

        // entries[i] and patterns[i] are written in the same iteration step, so each shown sample
        // maps to the pattern saved when the user picks it.
        String[] entries = sampleDates.toArray(new String[0]);
        ListPreference entriesPref = this.dateFormatPreference;
        if (entriesPref != null) {
            entriesPref.setEntries((CharSequence[]) entries);
        }

        ListPreference valuesPref = this.dateFormatPreference;
        if (valuesPref != null) {
            valuesPref.setEntryValues((CharSequence[]) patterns);
        }

        ListPreference datePref = this.dateFormatPreference;
        if (datePref != null) {
            // The summary reformats the fixed date with the currently stored pattern and the same
            // locale settings, so it matches the chosen entry's text.
            datePref.setSummaryProvider((Preference.SummaryProvider<ListPreference>) (dateFormatPref) -> {
                Intrinsics.checkNotNullParameter(dateFormatPref, "dateFormatPreference");
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                        dateFormatPref.getValue(),
                        this.getDateUtils().getLOCALE()
                ).withDecimalStyle(DecimalStyle.of(this.getDateUtils().getLOCALE()));

                return LocalDate.of(1956, 8, 27).format(formatter);
            });
        }
    }

    private final void setupAds() {
        // When privacy options are required, tapping the ads preference opens the privacy form.
        // Otherwise the preference is removed from the screen, and a missing ads preference makes
        // checkNotNull throw.
        if (this.getGdprHelper().isPrivacyOptionsRequired()) {
            Preference pref = this.adsPreference;
            if (pref != null) {
                pref.setOnPreferenceClickListener(it -> {
                    this.getGdprHelper().showPrivacyOptionsForm();
                    return true;
                });
            }
        } else {
            PreferenceGroup screen = this.getPreferenceScreen();
            Preference adsPref = this.adsPreference;
            Intrinsics.checkNotNull(adsPref);
            screen.removePreference(adsPref);
        }
    }

    private final void setupLanguageList() {
        // Tags passed to Locale.forLanguageTag; this list decides which languages can be picked.
        List<String> localeCodes = CollectionsKt.listOf(new String[]{
                "en",
                "af",
                "ar",
                "sr-Latn", // Serbian
                "zh-Hans-CN", // Chinese
                "cs",
                "da",  // Danish
                "de",
                "el",  // Greek
                "en-US", // English
                "es",
                "fa", // Persian
                "fi",  // Finnish
                "fil", // Filipino
                "fr",
                "he",  // Hebrew
                "hr",  // Croatian
                "hu",  // Hungarian
                "id",  // Indonesian
                "it",  // Italian
                "ja",  // Japanese
                "ko",  // Korean
                "lt",  // Lithuanian
                "ms",  // Malay
                "ne",  // Nepali
                "nl",  // Dutch
                "pl",  // Polish
                "pt",  // Portuguese
                "ro",  // Romanian
                "ru",
                "sk",  // Slovak
                "sv",  // Swedish
                "th",  // Thai
                "tr",  // Turkish
                "uk",  // Ukrainian
                "vi",  // Vietnamese
        });

        // Pair each tag with the locale's name written in that locale
        Collection<Pair<String, String>> localeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeCodes, 10));
        for (String code : localeCodes) {
            Locale locale = Locale.forLanguageTag(code);
            // getDisplayName(locale) names each language in that language, and includes the script
            // or region when the tag has one.
            localeList.add(TuplesKt.to(code, locale.getDisplayName(locale)));
        }

        // Sort by the display name
        List<Pair<String, String>> sortedLocales = CollectionsKt.sortedWith(localeList, new LocaleNameComparator());

        // Display names become the entries, tags the entry values
        ListPreference entriesPref = this.languagePreference;
        // Throws if the language preference is absent from the XML, unlike most other setup
        // methods.
        Intrinsics.checkNotNull(entriesPref);
        Collection<String> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedLocales, 10));
        for (Pair<String, String> localeInfo : sortedLocales) {
            entries.add((String) localeInfo.getSecond());
        }
        entriesPref.setEntries((CharSequence[]) entries.toArray(new String[0]));

        ListPreference valuesPref = this.languagePreference;
        Intrinsics.checkNotNull(valuesPref);
        Collection<String> entryValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedLocales, 10));
        for (Pair<String, String> localeInfo : sortedLocales) {
            entryValues.add((String) localeInfo.getFirst());
        }
        valuesPref.setEntryValues((CharSequence[]) entryValues.toArray(new String[0]));

        // Set the current selection to match AppCompatDelegate
        String currentLocales = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        Intrinsics.checkNotNullExpressionValue(currentLocales, "toLanguageTags(...)");
        // toLanguageTags joins all app locales with commas. getDisplayLanguage returns only the
        // language part, so a value such as en-US gets the summary English while its entry shows
        // the full display name.
        Locale currentLocale = Locale.forLanguageTag(currentLocales);
        String currentLocalesTranslated = currentLocale.getDisplayLanguage(currentLocale);

        ListPreference valuePref = this.languagePreference;
        Intrinsics.checkNotNull(valuePref);
        // setValue writes to SharedPreferences, but the change listener is only registered in
        // onResume, so this write doesn't re-apply the locale. If the tag string matches no entry
        // value, no list item appears checked.
        valuePref.setValue(currentLocales);
        ListPreference summaryPref = this.languagePreference;
        Intrinsics.checkNotNull(summaryPref);
        summaryPref.setSummary(currentLocalesTranslated);
    }

    private final void setupNightMode() {
        // API 28 and above takes its options from getDayValues and getDayLabels, while older
        // versions use getDayLabelIds and getEntries. onSharedPreferenceChanged uses the same
        // version split for its default.
        if (Build.VERSION.SDK_INT >= 28) {
            String[] dayEntries = new String[this.getViewModel().getDayValues().length];
            Integer[] dayIds = this.getViewModel().getDayValues();
            int count = dayIds.length;

            for (int i = 0; i < count; ++i) {
                dayEntries[i] = this.getString(dayIds[i].intValue());
            }

            ListPreference entriesPref = this.nightModePreference;
            if (entriesPref != null) {
                entriesPref.setEntries((CharSequence[]) dayEntries);
            }

            ListPreference valuesPref = this.nightModePreference;
            if (valuesPref != null) {
                // Entry i and value i are paired by index, so these view model arrays must match
                // in length and order.
                valuesPref.setEntryValues((CharSequence[]) this.getViewModel().getDayLabels());
            }

            ListPreference currentPref = this.nightModePreference;
            String currentValue = currentPref != null ? currentPref.getValue() : null;
            if (currentValue == null) {
                ListPreference pref = this.nightModePreference;
                if (pref != null) {
                    // With no stored value, index 2 is selected and persisted, so the value array
                    // needs at least three items or this throws. The listener isn't registered
                    // yet, so the night mode isn't applied here.
                    pref.setValueIndex(2);
                }
            }
        } else {
            String[] oldDayEntries = new String[this.getViewModel().getDayLabelIds().length];
            Integer[] labelIds = this.getViewModel().getDayLabelIds();
            int count = labelIds.length;

            for (int i = 0; i < count; ++i) {
                oldDayEntries[i] = this.getString(labelIds[i].intValue());
            }

            ListPreference entriesPref = this.nightModePreference;
            if (entriesPref != null) {
                entriesPref.setEntries((CharSequence[]) oldDayEntries);
            }

            ListPreference valuesPref = this.nightModePreference;
            if (valuesPref != null) {
                valuesPref.setEntryValues((CharSequence[]) this.getViewModel().getEntries());
            }

            ListPreference currentPref = this.nightModePreference;
            String currentValue = currentPref != null ? currentPref.getValue() : null;
            if (currentValue == null) {
                Preference pref = this.nightModePreference;
                if (pref != null) {
                    // Older versions only set a default value when nothing is stored; no selection
                    // is persisted.
                    pref.setDefaultValue(0);
                }
            }
        }
    }

    private final void setupClickListeners() {
        Preference notificationsPref = this.notificationsPreference;
        if (notificationsPref != null) {
            notificationsPref.setOnPreferenceClickListener(it -> {
            // This uses the same shared-axis exit and reenter pair as the other navigating
            // preferences.
            Transition exit = new MaterialSharedAxis(1, true);
            exit.setDuration(600L);
            this.setExitTransition(exit);
            this.setReenterTransition(new MaterialSharedAxis(1, false));

            NavDirections navDirections;
            try {
                navDirections = SettingsFragmentDirections.toNotificationFragment();
                Intrinsics.checkNotNullExpressionValue(
                        navDirections,
                        "actionSettingsFragmentToNotificationFragment(...)"
                );
                // navigate throws IllegalArgumentException when the action can't be resolved from
                // the current destination, for example on a second tap after the first has already
                // left this screen. That tap is then ignored but still reported as handled.
                NavHostFragment.findNavController(this).navigate(navDirections);
            } catch (IllegalArgumentException ignored) {
            }

            return true;
        });
        }

        Preference infoPref = this.infoPreference;
        if (infoPref != null) {
            infoPref.setOnPreferenceClickListener(it -> {
            Transition exit = new MaterialSharedAxis(1, true);
            exit.setDuration(600L);
            this.setExitTransition(exit);
            this.setReenterTransition(new MaterialSharedAxis(1, false));

            NavDirections info = SettingsFragmentDirections.toInfoFragment();
            Intrinsics.checkNotNullExpressionValue(
                    info,
                    "actionSettingsFragmentToInfoFragment(...)"
            );
            NavHostFragment.findNavController(this).navigate(info);
            return true;
        });
        }
    }

    private final void setupZodiacList() {
        // Entries are string resources looked up from getIconIds, and values come from
        // getEntryValues; the two arrays pair by index.
        String[] data = new String[this.getViewModel().getIconIds().length];
        Integer[] iconIds = this.getViewModel().getIconIds();
        int count = iconIds.length;

        for (int i = 0; i < count; ++i) {
            data[i] = this.getString(iconIds[i].intValue());
        }

        ListPreference entriesPref = this.zodiacPreference;
        if (entriesPref != null) {
            entriesPref.setEntries((CharSequence[]) data);
        }

        ListPreference valuesPref = this.zodiacPreference;
        if (valuesPref != null) {
            valuesPref.setEntryValues((CharSequence[]) this.getViewModel().getEntryValues());
        }

        // The default comes from a string resource and is set only when the zodiac preference
        // exists.
        String defaultValue = this.getString(R.string.preferences_zodiac_default_value);
        Intrinsics.checkNotNullExpressionValue(defaultValue, "getString(...)");
        Preference defaultPref = this.zodiacPreference;
        if (defaultPref != null) {
            defaultPref.setDefaultValue(defaultValue);
        }
    }

    private final void applyNightMode(int mode) {
        // setDefaultNightMode applies to the whole app, not only to this screen.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Enter and return use the same shared axis forward and backward, matching the transitions
        // this screen sets when it leaves for other screens.
        Transition enter = new MaterialSharedAxis(1, true);
        enter.setDuration(600L);
        this.setEnterTransition(enter);

        this.setReturnTransition(new MaterialSharedAxis(1, false));

        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
        // Back goes to the home screen, removing everything above it
        OnBackPressedCallback callback = OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, addedCallback -> {
            Intrinsics.checkNotNullParameter(addedCallback, "$this$addCallback");
            NavDirections navDirections = GlobalDirections.actionGlobalHomeFragment();
            Intrinsics.checkNotNullExpressionValue(navDirections, "actionGlobalHomeFragment(...)");
            // HomeNavOptions pops home inclusively, so a new home destination replaces the old one
            // instead of reusing it.
            NavOptions navOptions = NavOptionsBuilderKt.navOptions(HomeNavOptions.INSTANCE);
            NavHostFragment.findNavController(SettingsFragment.this).navigate(navDirections, navOptions);
            return Unit.INSTANCE;
        });
        this.backCallback = callback;

        OnBackPressedCallback currentCallback = this.backCallback;
        if (currentCallback == null) {
            // Unreachable in practice, since the field was assigned just above.
            Intrinsics.throwUninitializedPropertyAccessException("backCallback");
            currentCallback = null;
        }

        // Disabled at first, so back behaves normally until a date format change enables the home
        // navigation.
        currentCallback.setEnabled(false);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(view, "onCreateView(...)");
        return view;
    }

    public final DateUtils getDateUtils() {
        DateUtils utils = this.dateUtils;
        // Throws UninitializedPropertyAccessException when the field was never assigned;
        // getGdprHelper does the same below.
        if (utils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateUtils");
        }

        return utils;
    }

    public final GdprHelper getGdprHelper() {
        GdprHelper helper = this.gdprHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gdprHelper");
        }

        return helper;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so preference changes are handled
        // only while the screen is resumed.
        SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        LifecycleLogger.INSTANCE.log("onPause: LifeCycle");
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = this.getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        Analytics.INSTANCE.trackScreen(this);
        LifecycleLogger.INSTANCE.log("onResume: LifeCycle");
    }

    private static final WindowInsetsCompat applyInsetPadding(
        int paddingHorizontalPx,
        View view,
        WindowInsetsCompat insets
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");

        // paddingHorizontalPx is added only to the top: top padding becomes the system bar top
        // inset plus padding_double. For example, a 63 px inset plus 48 px gives 111 px. The
        // padding is set rather than added, so repeated inset dispatches don't stack up.
        int paddingTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + paddingHorizontalPx;
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    private final void applyWindowPadding(View view) {
        int paddingHorizontalPx = this.getResources().getDimensionPixelSize(R.dimen.padding_double);
        // Edge-to-edge layouts need the live system bar inset, so padding is set from an insets
        // listener; otherwise the fixed padding is applied once.
        if (AppUtils.isEdgeToEdgeEnabled()) {
            ViewCompat.setOnApplyWindowInsetsListener(view,
                    (insetsView, insets) -> applyInsetPadding(paddingHorizontalPx, insetsView, insets));
        } else {
            view.setPadding(view.getPaddingLeft(), paddingHorizontalPx, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.applyWindowPadding(view);
        // The enter transition waits until the view is about to draw its first frame.
        // OneShotPreDrawListener removes itself after that one call, in which
        // DeferredFragmentAction starts the transition.
        this.postponeEnterTransition();
        OneShotPreDrawListener.add(view, new DeferredFragmentAction(view, this));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Intrinsics.areEqual(key, this.getString(R.string.main_night_mode_id))) {
            // Stored values are parsed as ints and passed to setDefaultNightMode, so entry values
            // must be integer strings or parseInt throws NumberFormatException. AppCompat reads -1
            // as following the system and 1 as always light.
            String defaultMode = Build.VERSION.SDK_INT >= 28 ? "-1" : "1";
            int mode;
            String savedMode;
            if (sharedPreferences != null
                    && (savedMode = sharedPreferences.getString(this.getString(R.string.main_night_mode_id),
                    defaultMode)) != null) {
                mode = Integer.parseInt(savedMode);
            }
            else {
                mode = Integer.parseInt(defaultMode);
            }

            this.applyNightMode(mode);
        } else if (Intrinsics.areEqual(key, this.getString(R.string.list_date_format_id))) {
            // Enabling the back callback makes the next back press go to a fresh home screen
            // instead of just popping this one.
            OnBackPressedCallback callback = this.backCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                callback = null;
            }

            callback.setEnabled(true);
        } else if (Intrinsics.areEqual(key, this.getString(R.string.language_list_id))) {
            Intrinsics.checkNotNull(sharedPreferences);
            // Falls back to en when nothing is stored; the checkNotNull above throws if no
            // preferences object was passed.
            String newLanguageTag = sharedPreferences.getString(key, "en");
            LocaleListCompat appLocale = LocaleListCompat.forLanguageTags(newLanguageTag);
            Intrinsics.checkNotNullExpressionValue(appLocale, "forLanguageTags(...)");
            AppCompatDelegate.setApplicationLocales(appLocale);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Order matters here. The tree must be inflated before bindPreferences looks up keys, and
        // binding must come before every setup method, since each one reads the bound fields.
        this.setPreferencesFromResource(R.xml.preferences_root, rootKey);
        this.bindPreferences();
        this.setupDateFormatList();
        this.setupLanguageList();
        this.setupZodiacList();
        this.setupNightMode();
        this.setupAds();
        this.setupDangerArea();
        this.setupClickListeners();
    }
}
