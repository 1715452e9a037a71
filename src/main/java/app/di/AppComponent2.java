/*
 * Builds and wires the app's object graph in nested scopes: a root component of cached app-wide
 * objects, and child components for services, retained activity state, view models, activities and
 * fragments. Each scope keeps raw Provider fields, many of them DoubleCheck.provider wrappers
 * around a switch-based provider that builds the object for an integer id, so such an object is
 * created on its first get() and then reused within that scope. Child scopes keep references to
 * their parents and reach up to them for shared objects, while helper methods without a provider
 * build a fresh object on every call. Each child scope is created by a builder whose setter
 * null-checks its input and whose build() checks that the input was set. View models are looked up
 * through two string-keyed maps that must list the same 32 keys.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import addcustomevent.AddCustomEventViewModelBindsKey;
import addcustomevent.AddCustomEventViewModelKeyModule;
import addcustomevent.AddCustomEventViewModelProvideKey;

import app.datefields.AddFragmentDependencies;
import addscreen.AddViewModelBindsKey;
import addscreen.AddViewModelKeyModule;
import addscreen.AddViewModelProvideKey;

import usecases.DateValidator;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import adapters.CredentialSignIn;

import backup.BackupViewModelBindsKey;
import backup.BackupViewModelKeyModule;
import backup.BackupViewModelProvideKey;

import app.backup.BackupCsvManager;
import app.backup.BackupManager;
import app.backup.GoogleSignInHelper;

import calendar.CalendarFragmentInjector;
import com.dormerio.teo.birthdayremember.ui.calendar.ui.CalendarViewModel;
import calendar.CalendarViewModelBindsKey;
import calendar.CalendarViewModelKeyModule;
import calendar.CalendarViewModelProvideKey;

import calendardata.CalendarDataStore;

import calendar.CalendarAdapter;

import card.CardListEventFragmentInjector;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardListEventViewModel;
import card.CardListEventViewModelBindsKey;
import card.CardListEventViewModelKeyModule;
import card.CardListEventViewModelProvideKey;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendViewModel;
import card.CardSendViewModelBindsKey;
import card.CardSendViewModelKeyModule;
import card.CardSendViewModelProvideKey;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardViewModel;
import card.CardViewModelBindsKey;
import card.CardViewModelKeyModule;
import card.CardViewModelProvideKey;

import app.card.CardFileRepository;

import app.ui.list.CardAdapter;

import changepassword.ChangePasswordViewModelBindsKey;
import changepassword.ChangePasswordViewModelKeyModule;
import changepassword.ChangePasswordViewModelProvideKey;

import com.dormerio.teo.birthdayremember.BirthdayReminder;
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase;
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector.ExportEventSelectorFragment;
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_generator.PdfGeneratorFragment;
import com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_ready.PdfReadyFragment;
import com.dormerio.teo.birthdayremember.receiver.FbNotificationService;
import com.dormerio.teo.birthdayremember.receiver.NotificationBroadcast;
import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast;
import com.dormerio.teo.birthdayremember.receiver.RebootReceiver;
import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddFragment;
import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddPersonViewModel;
import com.dormerio.teo.birthdayremember.ui.add.import_contacts_screen.ImportContactsFragment;
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupFragment;
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel;
import com.dormerio.teo.birthdayremember.ui.calendar.ui.CalendarFragment;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardListEventFragment;
import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendFragment;
import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetFragment;
import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetViewModel;
import com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.AddCustomEventViewModel;
import com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.AddCustomEventsBottomSheet;
import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsFragment;
import com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event.CustomEventsViewModel;
import com.dormerio.teo.birthdayremember.ui.events.presentation.select_event.SelectEventBottomSheet;
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.GroupsFragment;
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.GroupsViewModel;
import com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen.SelectGroupsBottomSheet;
import com.dormerio.teo.birthdayremember.ui.home.ui.FilterBottomSheet;
import com.dormerio.teo.birthdayremember.ui.home.ui.HomeFragment;
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity;
import com.dormerio.teo.birthdayremember.ui.others.WebViewFragment;
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.DangerAreaFragment;
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.SettingsFragment;
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main.NotificationsFragment;
import com.dormerio.teo.birthdayremember.ui.preferences.presentation.notify_in_advance_screen.TaldeNexFragment;
import com.dormerio.teo.birthdayremember.ui.premium.PremiumActivity;
import com.dormerio.teo.birthdayremember.ui.premium.PremiumFragment;
import com.dormerio.teo.birthdayremember.ui.search.SearchFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel;
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationViewModel;
import com.dormerio.teo.birthdayremember.ui.user.ui.forgot_password.ForgotPasswordFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.login.LoginFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpViewModel;
import com.dormerio.teo.birthdayremember.ui.user.ui.user.NewBirthdaysFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.user.UserFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.user_loading.UserLoadingFragment;
import com.dormerio.teo.birthdayremember.ui.user.ui.user_loading.UserLoadingViewModel;
import com.dormerio.teo.birthdayremember.wishes.presentation.ElbeNiaMainFragment;

import completeregistration.CompleteRegistrationFragmentInjector;
import completeregistration.CompleteRegistrationViewModelBindsKey;
import completeregistration.CompleteRegistrationViewModelKeyModule;
import completeregistration.CompleteRegistrationViewModelProvideKey;

import evvato.BirthdaySaver;
import evvato.ContactsImporter;

import repository.CustomEventRepository;

import usecases.GetCustomEventsUseCase;
import usecases.DeleteCustomEventUseCase;
import usecases.MoreEventsLimitUseCase;
import usecases.GetCustomEventByIdUseCase;
import usecases.GetCustomEventsFlowUseCase;

import app.ui.events.CustomEventAdapter;
import customevents.CustomEventsFragmentInjector;
import customevents.CustomEventsViewModelBindsKey;
import customevents.CustomEventsViewModelKeyModule;
import customevents.CustomEventsViewModelProvideKey;

import app.event.dao.BirthdayDao;
import app.event.dao.EventPersonSaver;
import app.event.dao.EventSyncDao;
import app.event.dao.TransactionalDao;
import app.event.dao.EventDao2;
import app.event.dao.CardDao2;
import app.event.dao.BirthdayGroupDao;
import app.event.dao.BirthdayVersionDao;
import app.event.dao.PersonUpdateDao;

import datasheet.DataSheetFragmentInjector;
import datasheet.DataSheetViewModelBindsKey;
import datasheet.DataSheetViewModelKeyModule;
import datasheet.DataSheetViewModelProvideKey;

import app.celebrations.AddEventAdapter;
import app.celebrations.CelebrationAdapter;
import app.celebrations.NotesAdapter;
import app.celebrations.ZodiacAdapter;

import persons.PersonEventsRepository;

import app.format.dates.ResourceDateFormatter;

import eventdisplay.EventDisplayMapper;
import eventdisplay.EventAndPersonDisplayMapper;
import eventdisplay.EventAndPersonRepository;

import exportselector.ExportEventSelectorFragmentInjector;
import app.eventsearch.EventSearchViewModel;
import exportselector.ExportEventSelectorViewModelBindsKey;
import exportselector.ExportEventSelectorViewModelKeyModule;
import exportselector.ExportEventSelectorViewModelProvideKey;

import forgotpassword.ForgotPasswordViewModelBindsKey;
import forgotpassword.ForgotPasswordViewModelKeyModule;
import forgotpassword.ForgotPasswordViewModelProvideKey;

import app.groups.DragAndDropTutorialStore;
import app.groups.BirthdayGroupRepository;

import adapter.EditGroupsAdapter;
import groups.GroupsFragmentInjector;
import groups.GroupsViewModelBindsKey;
import groups.GroupsViewModelKeyModule;
import groups.GroupsViewModelProvideKey;

import app.notifications.scheduling.DateUtils;

import home.HomeFragmentInjector;
import events.EventsViewModel;
import home.HomeViewModelBindsKey;
import home.HomeViewModelKeyModule;
import home.HomeViewModelProvideKey;

import app.calendar.events.EventFilter;
import filter.EventFilterManager;
import util.HomeDateUtils;

import app.home.events.HomeEventAdapter;

import app.birthday.ui.EventListAdapter;
import importcontacts.ImportContactsFragmentInjector;
import app.birthday.ui.ImportContactsViewModel;
import importcontacts.ImportContactsViewModelBindsKey;
import importcontacts.ImportContactsViewModelKeyModule;
import importcontacts.ImportContactsViewModelProvideKey;

import java.util.Map;
import java.util.Set;

import app.auth.LoginFragmentInjector;
import login.LoginViewModelBindsKey;
import login.LoginViewModelKeyModule;
import login.LoginViewModelProvideKey;

import main.MainActivityInjector;
import viewmodel.ListenerHelper;
import main.MainViewModelBindsKey;
import main.MainViewModelKeyModule;
import main.MainViewModelProvideKey;

import di.provider.ProvideTaskRepository;
import di.provider.ProvideWishDao;
import di.provider.ProvideCoreDao;
import di.provider.ProvideBirthdayDao;
import di.provider.ProvideSettingsDao;
import di.provider.ProvideCoroutineScope;
import di.provider.ProvideNoteDao;
import di.provider.ProvideContactDao;
import di.provider.ProvideReminderDao;
import di.provider.ProvideTagDao;
import di.provider.ProvideIoDispatcher;
import di.provider.ProvideEventDao;
import di.provider.ProvideGiftDao;
import di.provider.ProvideMainDispatcher;
import di.provider.DatabaseModuleB;
import di.provider.ProvidePersonDatabase;
import di.provider.ProvideGroupDao;
import di.provider.DatabaseModuleA;
import di.provider.ExportModule;
import di.provider.ProvideStatisticsDao;

import notification.FbNotificationServiceInjector;
import notification.FcmMessenger;
import notification.NotificationBroadcastInjector;
import notification.NotificationInAdvanceInjector;
import notification.NotificationScheduler;
import notification.RebootInjector;

import galmenix.dao.GalmeNixDao;
import galmenix.dao.NotificationPreferences;

import app.alarm.settings.AlarmTimeViewModel;
import notifications.NotificationsViewModelBindsKey;
import notifications.NotificationsViewModelKeyModule;
import notifications.NotificationsViewModelProvideKey;

import app.taldenex.TaldeNexViewModel;
import taldenex.TaldeNexViewModelBindsKey;
import taldenex.TaldeNexViewModelKeyModule;
import taldenex.TaldeNexViewModelProvideKey;

import pdf.PdfFileManager;

import files.LocalFileManager;

import pdfgenerator.PdfGeneratorFragmentInjector;
import pdf2.PdfGeneratorViewModel;
import pdfgenerator.PdfGeneratorViewModelBindsKey;
import pdfgenerator.PdfGeneratorViewModelKeyModule;
import pdfgenerator.PdfGeneratorViewModelProvideKey;

import pdfready.PdfReadyViewModel;
import pdfready.PdfReadyViewModelBindsKey;
import pdfready.PdfReadyViewModelKeyModule;
import pdfready.PdfReadyViewModelProvideKey;

import app.persons.PersonRepository;

import app.usecases.DeletePersonUseCase;
import app.usecases.UpdateNotesUseCase;

import premium.PremiumViewModel;
import premium.PremiumViewModelBindsKey;
import premium.PremiumViewModelKeyModule;
import premium.PremiumViewModelProvideKey;

import preferences.PreferencesRepository;

import app.repository.advance.AdvanceNotificationRepository;
import app.repository.advance.NotificationTimeRepository;

import app.premium.BillingManager;
import app.premium.PremiumTrialService;

import search.SearchFragmentInjector;
import com.dormerio.teo.birthdayremember.ui.search.SearchViewModel;
import search.SearchViewModelBindsKey;
import search.SearchViewModelKeyModule;
import search.SearchViewModelProvideKey;

import com.dormerio.teo.birthdayremember.ui.events.presentation.select_event.SelectEventViewModel;
import selectevent.SelectEventViewModelBindsKey;
import selectevent.SelectEventViewModelKeyModule;
import selectevent.SelectEventViewModelProvideKey;

import com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen.SelectGroupViewModel;
import selectgroups.SelectGroupsViewModelBindsKey;
import selectgroups.SelectGroupsViewModelKeyModule;
import selectgroups.SelectGroupsViewModelProvideKey;

import app.ads2.AdManager;
import app.ads2.CounterRepository;
import app.ads2.ConsentManager;
import app.ads2.DateFormatPatcher;
import app.ads2.RemoteConfigManager;
import app.ads2.ReviewRequester;

import com.dormerio.teo.birthdayremember.ui.preferences.ui.DangerAreaViewModel;
import settings.DangerAreaViewModelBindsKey;
import settings.DangerAreaViewModelKeyModule;
import settings.DangerAreaViewModelProvideKey;
import app.preferences.SettingsFragmentInjection;
import com.dormerio.teo.birthdayremember.ui.preferences.ui.SettingsViewModel;
import settings.SettingsViewModelBindsKey;
import settings.SettingsViewModelKeyModule;
import settings.SettingsViewModelProvideKey;

import signup.SignUpFragmentInjector;
import signup.SignUpViewModelBindsKey;
import signup.SignUpViewModelKeyModule;
import signup.SignUpViewModelProvideKey;

import app.user.viewmodel.NewBirthdaysFragmentInjector;
import app.user.viewmodel.UserViewModel;
import user.UserViewModelBindsKey;
import user.UserViewModelKeyModule;
import user.UserViewModelProvideKey;

import app.user.repository.UserService;
import app.user.repository.UserRepository;

import userloading.UserLoadingViewModelBindsKey;
import userloading.UserLoadingViewModelKeyModule;
import userloading.UserLoadingViewModelProvideKey;

import userui.NewBirthdaysAdapter;

import app.notifications.scheduling.AlarmScheduler;
import app.notifications.scheduling.PreferenceStore;
import app.notifications.scheduling.ProfilePictureStore;
import app.notifications.scheduling.DailyNotificationChecker;

import elbenia.WishViewModel;
import wishes.WishTextViewModelBindsKey;
import wishes.WishTextViewModelKeyModule;
import wishes.WishTextViewModelProvideKey;

import wishesdata.ElbeNiaRepositoryImpl;

import app.wish.db.ElbeNiaDao;

import wishesdomain.ElbeNiaRepository;

import app.zodiac.ChineseZodiacResolver;
import app.zodiac.WesternZodiacResolver;

/**
 * Holds the static builder() entry point and the private nested scope classes, so outside code
 * reaches the graph only through Builder and the component types its build() methods return;
 * AppComponentImpl is the concrete root.
 */
public abstract class AppComponent2 {
    /**
     * Returns a new Builder on every call, so each caller starts with applicationContextModule
     * unset and must supply it before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not a one-shot builder: build() can be called more than once, and each call makes a separate
     * AppComponentImpl with its own DoubleCheck caches. For example, two builds give two
     * independent personDatabaseProvider caches, so each root component would open its own
     * PersonDatabase through case 2 on first use.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) stores a checked value; build() relies on
         * this to tell whether the requirement was met.
         */
        private ApplicationContextModule applicationContextModule;

        /**
         * The module is passed through Preconditions.checkNotNull before it is stored, so whatever that call returns
         * is what build() later uses.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModuleParam) {
            applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModuleParam);
            return this;
        }

        /**
         * Preconditions.checkBuilderRequirement is given the module together with its class before the component is created.
         * Calling build() without first calling applicationContextModule(...) leaves the field at
         * its default value.
         */
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // The new root wires 36 SwitchingProvider instances (ids 0 to 35) in its constructor,
            // but no bound object exists yet; each one is created on the first get() of its
            // provider.
            return new AppComponentImpl(applicationContextModule);
        }

        /**
         * Private so a Builder can only come from AppComponent2.builder().
         */
        private Builder() {}
    }

    /**
     * Root scope. Every Provider field is raw-typed, so callers cast get() results where they use
     * them; a case in SwitchingProvider that returned the wrong type would surface as a
     * ClassCastException at that cast, not at wiring time. Field order does not follow id order
     * (cardDaoProvider is id 9 while cardRepositoryProvider is id 8), so check initialize() when
     * matching a field to its case.
     */
    private static final class AppComponentImpl extends ViewModelComponent {
        /**
         * Id 0. The most widely read singleton here: notificationScheduler(), getDateUtils(),
         * injectBirthdayReminder2, cases 25 and 28, and several view model and fragment bindings
         * all cast it to PreferenceStore and receive the same instance.
         */
        private Provider preferenceStoreProvider;
        /**
         * Id 2. Cases 1, 5, 9, 10, 12, 16, 18, 20 to 24 and 30 all read this provider, so every
         * object they build comes from one PersonDatabase per root component.
         */
        private Provider personDatabaseProvider;
        /**
         * Id 1, produced by ProvideCoreDao and cast to GalmeNixDao by
         * advanceNotificationRepository(); the many repository objects that method creates all
         * wrap this one cached instance.
         */
        private Provider advanceNotificationDaoProvider;
        /**
         * Id 4. Read by cases 3, 7, 8, 11, 15, 27 and 31 and by AdManager in the activity scope,
         * so all of them receive the same CoroutineScope object.
         */
        private Provider coroutineScopeProvider;
        private Provider notificationPreferencesProvider;
        /**
         * Id 5, cast to CardDao2 in getEventAndPersonRepository(); every EventAndPersonRepository
         * built there, however many, shares this one instance.
         */
        private Provider eventDaoProvider;
        private Provider remoteConfigManagerProvider;
        private Provider adMobPreferencesProvider;
        /**
         * Id 9, cast to app.event.dao.EventDao, and read only by case 8.
         */
        private Provider cardDaoProvider;
        private Provider cardRepositoryProvider;
        private Provider customEventRepositoryProvider;
        private Provider birthdayVersionDaoProvider;
        private Provider appStateStoreProvider;
        private Provider premiumTrialServiceProvider;
        /**
         * Id 11. Cast to BillingManager by view model cases 2, 4, 5, 10, 12, 19, 25, 27 and 28, so
         * every view model that takes it sees one BillingManager per root component.
         */
        private Provider billingManagerProvider;
        private Provider eventPersonSaverProvider;
        private Provider birthdaySaverProvider;
        private Provider birthdayDaoProvider;
        /**
         * Id 17. ViewModelC.addPersonUseCase() returns this cached instance rather than building
         * one, unlike dataSheetRepository() below.
         */
        private Provider personEventsRepositoryProvider;
        private Provider googleSignInHelperProvider;
        private Provider personGroupDaoProvider;
        private Provider customEventDaoProvider;
        private Provider customEventTypeDaoProvider;
        private Provider groupDaoProvider;
        /**
         * Id 24, cast to ElbeNiaDao by case 26 and by both backup helpers in ViewModelC, which
         * therefore all receive the same object.
         */
        private Provider elbeNiaDaoProvider;
        private Provider calendarPreferencesProvider;
        private Provider elbeNiaRepositoryImplProvider;
        private Provider elbeNiaRepositoryProvider;
        private Provider userServiceProvider;
        private Provider userRepositoryProvider;
        private Provider moreEventsLimitUseCaseProvider;
        private Provider dataSheetDaoProvider;
        private Provider personGroupRepositoryProvider;
        private Provider groupPreferencesProvider;
        private Provider phoneContactsReaderProvider;
        /**
         * Id 34, holding adapters.AppPreferences. This is a different type from
         * app.ads2.AppPreferences behind appStateStoreProvider (id 13); the fully qualified casts
         * at each use keep the two apart, and swapping the providers would fail at the cast.
         */
        private Provider sessionManagerProvider;
        private Provider preferencesRepositoryProvider;
        /**
         * Passed to every SwitchingProvider so a provider reads sibling provider fields when its
         * get() runs instead of capturing them at construction, when some of those fields are
         * still null.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Each use passes this module to
         * ApplicationContextModule_ProvideContextFactory.provideContext instead of keeping a
         * Context field, so every application Context argument in every scope comes from this one
         * module.
         */
        private final ApplicationContextModule applicationContextModule;

        /**
         * Not cached: each call creates a new AdvanceNotificationRepository around the cached id 1
         * object and the application context, so state held inside the repository object itself is
         * not shared between callers.
         */
        private AdvanceNotificationRepository advanceNotificationRepository() {
            return new AdvanceNotificationRepository((GalmeNixDao) advanceNotificationDaoProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Builds a fresh AlarmScheduler with its own new AdvanceNotificationRepository and
         * NotificationTimeRepository on every call. Only the objects beneath them (ids 1 and 3)
         * are shared, so injectNotificationInAdvanceBroadcast2, which also injects a repository
         * directly, ends up with two distinct AdvanceNotificationRepository objects over the same
         * cached instance.
         */
        private AlarmScheduler alarmScheduler() {
            return new AlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), advanceNotificationRepository(),
                    notificationTimeRepo());
        }

        /**
         * Creates a new mapper on each call, with a new EventDisplayMapper from dateFormatter();
         * getEventAndPersonRepository() is its only caller here.
         */
        private EventAndPersonDisplayMapper eventMapper() {
            return new EventAndPersonDisplayMapper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), dateFormatter());
        }

        /**
         * Returns a new EventDisplayMapper with new Western and Chinese zodiac resolvers on each
         * call. Cases 17 and 31 call it once, when their cached object is first built, so those
         * two keep the mapper they got then.
         */
        private EventDisplayMapper dateFormatter() {
            return new EventDisplayMapper(new WesternZodiacResolver(), new ChineseZodiacResolver());
        }

        /**
         * Unscoped: every call makes a new BirthdayGroupRepository over the cached id 23 object,
         * cast to BirthdayGroupDao. View model cases 11, 15, 16, 19, 21 and 28 each get their own
         * repository object this way.
         */
        private BirthdayGroupRepository groupRepository() {
            return new BirthdayGroupRepository((BirthdayGroupDao) groupDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Assigns providers for ids 0 to 24. No get() runs here, so the order of assignments
         * carries no dependency rule; what matters is that initialize and initialize2 both finish
         * before anything calls get(), and the constructor calls both before it returns.
         */
        private void initialize(ApplicationContextModule applicationContextModuleParam) {
            preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
            // Id 2 is wired after id 0 but before id 1, which depends on it; because DoubleCheck
            // defers the call to SwitchingProvider.get(), the field only has to be set by the time
            // id 1 is first requested.
            personDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
            advanceNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
            coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
            notificationPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
            eventDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
            remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
            adMobPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
            // Id 9 is wired before id 8. The first get() of id 8 pulls id 9, which pulls id 2, and
            // then id 4; all four are cached from then on.
            cardDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
            cardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
            customEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
            birthdayVersionDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
            appStateStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
            premiumTrialServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
            // Wired after its dependencies 12, 13 and 14. The first BillingManager get() creates
            // whichever of ids 12, 2, 4, 13, 14 and 6 do not yet exist and caches each of them.
            billingManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
            eventPersonSaverProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
            birthdaySaverProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
            birthdayDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
            personEventsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
            googleSignInHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
            personGroupDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
            customEventDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
            customEventTypeDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
            groupDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
            elbeNiaDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
        }

        /**
         * Continues the wiring with ids 25 to 35. Like initialize, it builds nothing, so the
         * constructor only needs both methods to finish before it returns.
         */
        private void initialize2(ApplicationContextModule applicationContextModuleParam) {
            calendarPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
            // Both fields are assigned from this one statement. elbeNiaRepositoryImplProvider
            // keeps the raw SwitchingProvider (id 26), and elbeNiaRepositoryProvider keeps its
            // DoubleCheck.provider wrapper. Only the wrapped field is read anywhere in this file.
            elbeNiaRepositoryProvider = DoubleCheck.provider(elbeNiaRepositoryImplProvider = new SwitchingProvider(appComponentImpl, 26));
            userServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
            // Id 27 depends on id 28, the previous line, whose case builds its object with
            // DatabaseModuleA.provideImageLoader over the cached PreferenceStore; case 27 casts
            // that result to UserService.
            userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
            moreEventsLimitUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
            dataSheetDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
            personGroupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
            groupPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
            phoneContactsReaderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
            sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
            preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
        }

        /**
         * Sets the cached PreferenceStore on the given BirthdayReminder through ReminderInjectors
         * and returns the same object, so repeated injection hands it the same instance each time.
         */
        private BirthdayReminder injectBirthdayReminder2(BirthdayReminder reminder) {
            ReminderInjectors.injectPreferences(reminder, (PreferenceStore) preferenceStoreProvider.get());
            return reminder;
        }

        /**
         * Hands the receiver a new FcmMessenger (with a new NotificationScheduler), a new
         * EventAndPersonRepository and a new AlarmScheduler on every injection; only the cached
         * objects beneath them (ids 0, 1, 3 and 5) carry over between receivers.
         */
        private NotificationBroadcast injectNotificationBroadcast2(NotificationBroadcast broadcast) {
            NotificationBroadcastInjector.injectFcmMessenger(broadcast, fcmMessenger());
            NotificationBroadcastInjector.injectEventsRepository(broadcast, getEventAndPersonRepository());
            NotificationBroadcastInjector.injectAlarmScheduler(broadcast, alarmScheduler());
            return broadcast;
        }

        /**
         * Same pattern as the broadcast above, plus a directly injected
         * AdvanceNotificationRepository that is a separate object from the one inside the injected
         * AlarmScheduler.
         */
        private NotificationInAdvanceBroadcast injectNotificationInAdvanceBroadcast2(NotificationInAdvanceBroadcast broadcast) {
            NotificationInAdvanceInjector.injectFcmMessenger(broadcast, fcmMessenger());
            NotificationInAdvanceInjector.injectEventsRepository(broadcast, getEventAndPersonRepository());
            NotificationInAdvanceInjector.injectAdvanceNotificationRepository(broadcast, advanceNotificationRepository());
            NotificationInAdvanceInjector.injectAlarmScheduler(broadcast, alarmScheduler());
            return broadcast;
        }

        /**
         * Injects the scheduler before the messenger. The two share no object: the scheduler sits
         * over the cached ids 1 and 3, the messenger over id 0.
         */
        private RebootReceiver injectRebootReceiver2(RebootReceiver receiver) {
            RebootInjector.injectAlarmScheduler(receiver, alarmScheduler());
            RebootInjector.injectFcmMessenger(receiver, fcmMessenger());
            return receiver;
        }

        /**
         * New per call; pairs the cached PreferenceStore with the application context.
         * fcmMessenger() is its only caller, so each FcmMessenger has its own scheduler.
         */
        private NotificationScheduler notificationScheduler() {
            return new NotificationScheduler((PreferenceStore) preferenceStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * New per call around the cached id 3 object, which itself holds the shared id 4 coroutine
         * scope.
         */
        private NotificationTimeRepository notificationTimeRepo() {
            return new NotificationTimeRepository((NotificationPreferences) notificationPreferencesProvider.get());
        }

        /**
         * Built fresh each time with a fresh notificationScheduler(). It is injected into both
         * broadcasts, the reboot receiver, the FCM service and MainActivity, and each of them gets
         * its own instance.
         */
        private FcmMessenger fcmMessenger() {
            return new FcmMessenger(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), notificationScheduler());
        }


        /**
         * Builds the same kind of object as case 17 from the same arguments, but without the
         * cache, so each call yields a separate PersonEventsRepository with its own
         * EventDisplayMapper.
         */
        private PersonEventsRepository dataSheetRepository() {
            return new PersonEventsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (EventDao2) dataSheetDaoProvider.get(), dateFormatter());
        }

        /**
         * Returns a new ServiceCBuilder on each call; the caller must set a Service on it before
         * build().
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(appComponentImpl);
        }

        /**
         * Each public inject method here forwards to a private method ending in 2 that does the
         * work and returns its argument; the return value is dropped.
         */
        @Override
        public void injectBirthdayReminder(BirthdayReminder reminder) {
            injectBirthdayReminder2(reminder);
        }

        @Override
        public void injectNotificationBroadcast(NotificationBroadcast broadcast) {
            injectNotificationBroadcast2(broadcast);
        }

        @Override
        public void injectNotificationInAdvanceBroadcast(NotificationInAdvanceBroadcast broadcast) {
            injectNotificationInAdvanceBroadcast2(broadcast);
        }

        @Override
        public void injectRebootReceiver(RebootReceiver receiver) {
            injectRebootReceiver2(receiver);
        }

        /**
         * Not cached: a new DateUtils bound to the application context. The fragment scope builds
         * its own DateUtils from the activity instead (FragmentSwitchingProvider id 0), so the two
         * are different objects with different Context arguments.
         */
        @Override
        public DateUtils getDateUtils() {
            return new DateUtils((PreferenceStore) preferenceStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Each call returns a new repository with a new mapper chain (eventMapper(), then
         * dateFormatter()), all over the one cached id 5 object. Callers include both broadcasts,
         * case 25, and view model cases 4, 13, 16, 22 and 26.
         */
        @Override
        public EventAndPersonRepository getEventAndPersonRepository() {
            return new EventAndPersonRepository((CardDao2) eventDaoProvider.get(), eventMapper());
        }

        /**
         * Returns an empty ImmutableSet, so this component contributes no entries to it.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Each call yields a new ActivityRetainedCBuilder; every ActivityRetainedC built from it
         * shares this root component's cached objects.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(appComponentImpl);
        }

        /**
         * The final module field is set first. The SwitchingProviders created next read it through
         * appComponentImpl only when get() runs, which can happen only after this constructor
         * returns.
         */
        private AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
            applicationContextModule = applicationContextModuleParam;
            initialize(applicationContextModuleParam);
            initialize2(applicationContextModuleParam);
        }

        // Creates the singleton binding selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * Kept so each case can reach sibling providers and the module through the component
             * at call time.
             */
            private final AppComponentImpl appComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam, int idParam) {
                appComponentImpl = appComponentImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Each case returns one object and takes its dependencies from other providers on
                // the component, so one request can cascade. For example, the first get() of id 8
                // calls cardDaoProvider (id 9), which calls personDatabaseProvider (id 2), then
                // coroutineScopeProvider (id 4); all four results stay cached, and a later get()
                // of id 5 builds only its own object over the existing database.
                switch (id) {
                    case 0:
                        return new PreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 1:
                        return ProvideCoreDao.provideCoreDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 2:
                        // The only place in this component that produces a PersonDatabase; it
                        // needs just the application context.
                        return ProvidePersonDatabase.providePersonDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 3:
                        // Receives the shared scope from id 4; notificationTimeRepo() wraps the
                        // cached result each time it is called.
                        return new NotificationPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
                    case 4:
                        // ProvideIoDispatcher.provideIoDispatcher() is called fresh here. The scope itself is
                        // shared through coroutineScopeProvider by NotificationPreferences,
                        // AdMobPreferences, CardRepository, PersonRepository and the other
                        // repositories.
                        return ProvideCoroutineScope.provideCoroutineScope(ProvideIoDispatcher.provideIoDispatcher());
                    case 5:
                        return ProvideEventDao.provideEventDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 6:
                        // No constructor arguments. The cached instance is shared by
                        // BillingManager (case 11) and MainActivity's injection, so both see one
                        // RemoteConfigManager.
                        return new RemoteConfigManager();
                    case 7:
                        // Stored under adMobPreferencesProvider and read back as CounterRepository
                        // by AdManager in the activity scope; the AdManager of every activity gets
                        // this same object.
                        return new CounterRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
                    case 8:
                        // Needs ids 9 and 4. View model cases 5, 6 and 7 and every AdManager read
                        // this cached CardFileRepository.
                        return new CardFileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.event.dao.EventDao) appComponentImpl.cardDaoProvider.get(), (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
                    case 9:
                        return ProvideBirthdayDao.provideBirthdayDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 10:
                        // Stored in customEventRepositoryProvider and cast to
                        // CustomEventRepository by the use case helpers in ViewModelC and by view
                        // model cases 1 and 16; it takes both the application context and the
                        // database.
                        return ProvideContactDao.provideContactDao(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 11:
                        // Depends on ids 12, 4, 13, 14 and 6. All are resolved through their
                        // providers, so PremiumTrialService (id 14) and this billing manager see the
                        // same app.ads2.AppPreferences.
                        return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (BirthdayVersionDao) appComponentImpl.birthdayVersionDaoProvider.get(),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get(),
                                (app.ads2.AppPreferences) appComponentImpl.appStateStoreProvider.get(),
                                (PremiumTrialService) appComponentImpl.premiumTrialServiceProvider.get(),
                                (RemoteConfigManager) appComponentImpl.remoteConfigManagerProvider.get());
                    case 12:
                        // Stored in birthdayVersionDaoProvider and read only by BillingManager
                        // (case 11).
                        return DatabaseModuleB.provideHistoryDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 13:
                        // Stored in appStateStoreProvider. Case 14, BillingManager and the Main
                        // view model (case 19) all read this same cached object.
                        return new app.ads2.AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 14:
                        return new PremiumTrialService((app.ads2.AppPreferences) appComponentImpl.appStateStoreProvider.get());
                    case 15:
                        // Needs ids 16 and 4. The cached BirthdaySaver is shared by
                        // contactLookupUseCase() and view model cases 17 and 32.
                        return new BirthdaySaver((EventPersonSaver) appComponentImpl.eventPersonSaverProvider.get(),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
                    case 16:
                        return ProvideSettingsDao.provideSettingsDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 17:
                        // Calls dateFormatter() once, when first created; the mapper it gets is
                        // kept for the life of this cached repository.
                        return new PersonEventsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (EventDao2) appComponentImpl.dataSheetDaoProvider.get(), appComponentImpl.dateFormatter());
                    case 18:
                        // Stored in birthdayDaoProvider and cast to BirthdayDao by case 31.
                        return ProvideWishDao.provideWishDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 19:
                        // Cached and handed to every BackupViewModel that case 3 builds.
                        return new GoogleSignInHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 20:
                        // Stored in personGroupDaoProvider and cast to PersonUpdateDao by cases 31
                        // and 33, by DangerAreaViewModel, and by both backup helpers.
                        return ProvideGroupDao.provideGroupDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    // Cases 21 to 24 fill customEventDaoProvider, customEventTypeDaoProvider,
                    // groupDaoProvider and elbeNiaDaoProvider in that order; the casts at each use
                    // (EventSyncDao, TransactionalDao, BirthdayGroupDao, ElbeNiaDao) are what tie
                    // each id to its role.
                    case 21:
                        return ProvideNoteDao.provideNoteDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 22:
                        return ProvideReminderDao.provideReminderDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 23:
                        return ProvideGiftDao.provideGiftDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 24:
                        return ProvideStatisticsDao.provideStatisticsDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 25:
                        // Captures one new EventAndPersonRepository when the store is first built
                        // and keeps it; CalendarViewModel (case 4) gets this cached store plus a
                        // second, separate repository from its own getEventAndPersonRepository()
                        // call.
                        return new CalendarDataStore(appComponentImpl.getEventAndPersonRepository(),
                                (PreferenceStore) appComponentImpl.preferenceStoreProvider.get());
                    case 26:
                        // Wraps the cached id 24 object and the application context. Because only
                        // the DoubleCheck wrapper is read, view model cases 6 and 33 share this
                        // one instance.
                        return new ElbeNiaRepositoryImpl((ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 27:
                        // Pulls id 28 as UserService and the shared scope. The resulting
                        // UserRepository is shared by view model cases 8, 9, 14, 18, 30, 31 and
                        // 32.
                        return new UserRepository((UserService) appComponentImpl.userServiceProvider.get(),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());
                    case 28:
                        return DatabaseModuleA.provideImageLoader((PreferenceStore) appComponentImpl.preferenceStoreProvider.get());
                    case 29:
                        // No dependencies; cached and shared by view model cases 10 and 27.
                        return new MoreEventsLimitUseCase();
                    case 30:
                        // Stored in dataSheetDaoProvider and cast to EventDao2 by case 17 and by
                        // dataSheetRepository().
                        return ProvideTagDao.provideTagDao((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 31:
                        // Stored in personGroupRepositoryProvider. Cases 12 and 28 use it directly
                        // and the two use case helpers in ViewModelC wrap it, so
                        // DataSheetViewModel receives the same PersonRepository three times: once
                        // directly and once inside each use case.
                        return new PersonRepository((PersonUpdateDao) appComponentImpl.personGroupDaoProvider.get(),
                                (CoroutineScope) appComponentImpl.coroutineScopeProvider.get(),
                                (BirthdayDao) appComponentImpl.birthdayDaoProvider.get(), appComponentImpl.dateFormatter(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 32:
                        // Cached so every GroupsViewModel that case 15 builds shares one
                        // DragAndDropTutorialStore.
                        return new DragAndDropTutorialStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 33:
                        // Reads id 20 as PersonUpdateDao, the same object the backup helpers and
                        // PersonRepository receive.
                        return new ContactsImporter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (PersonUpdateDao) appComponentImpl.personGroupDaoProvider.get());
                    case 34:
                        // The adapters.AppPreferences object read by the FbNotificationService
                        // injection and by view model cases 18, 30, 31 and 32.
                        return new adapters.AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 35:
                        // No arguments; the cached instance is shared by SettingsViewModel (case
                        // 29) and the DateFormatPatcher built in ViewModelC.mainStartupHelper().
                        return new PreferencesRepository();
                    default:
                        // Reached only if a SwitchingProvider is created with an id outside 0 to
                        // 35; initialize and initialize2 create none, so adding a binding means
                        // adding both a case here and a wiring line there.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service scope: one per ServiceCBuilder.build(). It holds no providers of its own and draws
     * everything from the root.
     */
    private static final class ServiceC extends ServiceComponent {
        private final ServiceC serviceC = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Gives the service the cached id 34 object and a freshly built FcmMessenger; the
         * messenger is new for each injection.
         */
        private FbNotificationService injectFbNotificationService2(FbNotificationService service) {
            FbNotificationServiceInjector.injectSessionManager(service,
                    (adapters.AppPreferences) appComponentImpl.sessionManagerProvider.get());
            FbNotificationServiceInjector.injectFcmMessenger(service, appComponentImpl.fcmMessenger());
            return service;
        }

        @Override
        public void injectFbNotificationService(FbNotificationService service) {
            injectFbNotificationService2(service);
        }

        /**
         * The service argument is required by the builder's check but not stored; nothing in this
         * scope depends on the service instance.
         */
        private ServiceC(AppComponentImpl appComponentImplParam, Service service) {
            appComponentImpl = appComponentImplParam;
        }
    }

    /**
     * Activity-retained scope. A new one is built for each ActivityRetainedCBuilder.build() call.
     */
    private static final class ActivityRetainedC extends ActivityComponent {
        /**
         * Holds the DoubleCheck-wrapped id 0 provider, so getActivityRetainedLifecycle() returns
         * one object per ActivityRetainedC.
         */
        private Provider activityRetainedLifecycleProvider;
        private final ActivityRetainedC activityRetainedC = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Only the lifecycle binding lives in this scope. savedStateHandleHolder is not used after
         * the builder's Preconditions.checkBuilderRequirement call.
         */
        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedC, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle through ActivityRetainedSwitchingProvider;
            // later calls on the same retained component return that cached object.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder bound to this retained component, so every
            // ActivityCImpl built from it receives this ActivityRetainedC and passes it on to its
            // view model and fragment builders.
            return new ActivityCBuilder(appComponentImpl, activityRetainedC);
        }

        /**
         * The root reference stored here is what activityComponentBuilder() later passes on, so
         * activities built under this retained scope reach the same root singletons.
         */
        private ActivityRetainedC(AppComponentImpl appComponentImplParam, SavedStateHandleHolder savedStateHandleHolder) {
            appComponentImpl = appComponentImplParam;
            initialize(savedStateHandleHolder);
        }

        /**
         * Provider for this scope's single binding; only id 0 is valid.
         */
        private static final class ActivityRetainedSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedC activityRetainedC;
            private final int id;

            ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                    int idParam) {
                appComponentImpl = appComponentImplParam;
                activityRetainedC = activityRetainedCParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws AssertionError; initialize wires only id 0.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * View-model scope, created once for each ViewModelCBuilder.build() call. The view model providers
     * are stored bare, not wrapped in DoubleCheck.provider as addCustomEventUseCase and pdfGenerator are, so
     * each get() on them constructs a new view model.
     */
    private static final class ViewModelC extends ReceiverComponent {
        /**
         * Id 1, DoubleCheck-wrapped, so within one ViewModelC the value built by
         * ProvideTaskRepository is created once and reused by each AddCustomEventViewModel that
         * case 0 builds.
         */
        private Provider addCustomEventUseCaseProvider;
        private Provider addCustomEventViewModelProvider;
        private Provider addViewModelProvider;
        private Provider backupViewModelProvider;
        private Provider calendarViewModelProvider;
        private Provider cardListEventViewModelProvider;
        private Provider cardSendViewModelProvider;
        private Provider cardViewModelProvider;
        private Provider changePasswordViewModelProvider;
        private Provider completeRegistrationViewModelProvider;
        private Provider customEventsViewModelProvider;
        private Provider dangerAreaViewModelProvider;
        private Provider dataSheetViewModelProvider;
        private Provider exportEventSelectorViewModelProvider;
        private Provider forgotPasswordViewModelProvider;
        private Provider groupsViewModelProvider;
        private Provider homeViewModelProvider;
        private Provider importContactsViewModelProvider;
        private Provider loginViewModelProvider;
        private Provider mainViewModelProvider;
        private Provider notificationsViewModelProvider;
        private Provider taldeNexViewModelProvider;
        /**
         * Raw id 23 provider. The next field wraps it in DoubleCheck, and case 22 reads only the
         * wrapper, so one LocalFileManager serves every PdfGeneratorViewModel built from this
         * ViewModelC.
         */
        private Provider pdfGeneratorImplProvider;
        private Provider pdfGeneratorProvider;
        private Provider pdfGeneratorViewModelProvider;
        private Provider pdfReadyViewModelProvider;
        private Provider premiumViewModelProvider;
        private Provider searchViewModelProvider;
        private Provider selectEventViewModelProvider;
        private Provider selectGroupsViewModelProvider;
        private Provider settingsViewModelProvider;
        private Provider signUpViewModelProvider;
        private Provider userLoadingViewModelProvider;
        private Provider userViewModelProvider;
        private Provider elbeNiaViewModelProvider;
        /**
         * Passed to every ViewModelSwitchingProvider so cases can reach this scope's helpers,
         * savedStateHandle and viewModelModule at get() time.
         */
        private final ViewModelC viewModelC = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        /**
         * A new ExportModule per ViewModelCBuilder.build(); it is used only as the module argument
         * to ProvideTaskRepository in case 1.
         */
        private final ExportModule viewModelModule;
        /**
         * Set once per ViewModelC; cases 0, 2, 12, 22, 24 and 32 pass this same SavedStateHandle
         * into the view models they build.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * New EventFilterManager over a new EventFilter on each call; case 16 uses it, so each
         * EventsViewModel gets its own filter manager.
         */
        private EventFilterManager homePreferences() {
            return new EventFilterManager(new EventFilter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));
        }

        /**
         * New per call; combines the cached PreferenceStore and PreferencesRepository (ids 0 and
         * 35) with the application context, for the Main view model (case 19).
         */
        private DateFormatPatcher mainStartupHelper() {
            return new DateFormatPatcher(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                    (PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                    (PreferencesRepository) appComponentImpl.preferencesRepositoryProvider.get());
        }

        /**
         * New use case per call around the one cached CustomEventRepository (id 10); case 2 is its
         * only caller.
         */
        private GetCustomEventByIdUseCase findCustomEventUseCase() {
            return new GetCustomEventByIdUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        /**
         * Used by cases 10 and 27; each gets its own wrapper around the same repository.
         */
        private GetCustomEventsFlowUseCase observeCustomEventsUseCase() {
            return new GetCustomEventsFlowUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        /**
         * Returns the cached id 17 object rather than a new one; the repository itself is what
         * callers receive in this role.
         */
        private PersonEventsRepository addPersonUseCase() {
            return (PersonEventsRepository) appComponentImpl.personEventsRepositoryProvider.get();
        }

        /**
         * New CredentialSignIn over the application context for each UserViewModel (case 32);
         * FragmentCImpl has its own method that builds one the same way.
         */
        private CredentialSignIn signInHelper() {
            return new CredentialSignIn(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * Wires ids 0 to 23 of this scope. Only ids 1 and 23 are wrapped in DoubleCheck.
         */
        private void initialize(ExportModule viewModelModuleParam, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            addCustomEventUseCaseProvider = DoubleCheck.provider(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 1));
            addCustomEventViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 0);
            addViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 2);
            backupViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 3);
            calendarViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 4);
            cardListEventViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 5);
            cardSendViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 6);
            cardViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 7);
            changePasswordViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 8);
            completeRegistrationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 9);
            customEventsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 10);
            dangerAreaViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 11);
            dataSheetViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 12);
            exportEventSelectorViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 13);
            forgotPasswordViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 14);
            groupsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 15);
            homeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 16);
            importContactsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 17);
            loginViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 18);
            mainViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 19);
            notificationsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 20);
            taldeNexViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 21);
            // The assignment inside the call stores the raw provider in pdfGeneratorImplProvider
            // while pdfGeneratorProvider receives the caching wrapper around that same object.
            pdfGeneratorProvider = DoubleCheck.provider(pdfGeneratorImplProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 23));
            pdfGeneratorViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 22);
        }

        /**
         * Wires ids 24 to 33, none of them wrapped. Both initialize methods finish in the
         * constructor before any get() can run.
         */
        private void initialize2(ExportModule viewModelModuleParam, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            pdfReadyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 24);
            premiumViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 25);
            searchViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 26);
            selectEventViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 27);
            selectGroupsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 28);
            settingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 29);
            signUpViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 30);
            userLoadingViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 31);
            userViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 32);
            elbeNiaViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 33);
        }

        /**
         * New per call; used by case 2 and by backupManager().
         */
        private ProfilePictureStore photoStorage() {
            return new ProfilePictureStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * Returns the root's cached BirthdaySaver (id 15), so case 2 receives the same instance as
         * cases 17 and 32.
         */
        private BirthdaySaver contactLookupUseCase() {
            return (BirthdaySaver) appComponentImpl.birthdaySaverProvider.get();
        }

        private UpdateNotesUseCase updatePersonGroupsUseCase() {
            return new UpdateNotesUseCase((PersonRepository) appComponentImpl.personGroupRepositoryProvider.get());
        }

        /**
         * Builds a DailyNotificationChecker with its own fresh AdvanceNotificationRepository and
         * NotificationTimeRepository, plus a fresh AlarmScheduler that holds another such pair;
         * all four repositories wrap the cached ids 1 and 3.
         */
        private DailyNotificationChecker reminderManager() {
            return new DailyNotificationChecker((PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                    appComponentImpl.advanceNotificationRepository(), appComponentImpl.notificationTimeRepo(),
                    appComponentImpl.alarmScheduler());
        }

        /**
         * Each call passes a new result of ProvideIoDispatcher.provideIoDispatcher(); case 24 is
         * its only caller.
         */
        private PdfFileManager pdfFileManager() {
            return new PdfFileManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), ProvideIoDispatcher.provideIoDispatcher());
        }

        /**
         * Passes the same five cached objects (ids 20 to 24) both directly and inside a new
         * BackupCsvManager, together with a new ProfilePictureStore, so the manager and its
         * collector work on the same DAO instances.
         */
        private BackupManager backupManager() {
            return new BackupManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), backupDataCollector(), photoStorage(),
                    (PersonUpdateDao) appComponentImpl.personGroupDaoProvider.get(),
                    (EventSyncDao) appComponentImpl.customEventDaoProvider.get(),
                    (TransactionalDao) appComponentImpl.customEventTypeDaoProvider.get(),
                    (BirthdayGroupDao) appComponentImpl.groupDaoProvider.get(),
                    (ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get());
        }

        /**
         * New per call; backupManager() is its only caller here.
         */
        private BackupCsvManager backupDataCollector() {
            return new BackupCsvManager((PersonUpdateDao) appComponentImpl.personGroupDaoProvider.get(),
                    (EventSyncDao) appComponentImpl.customEventDaoProvider.get(),
                    (TransactionalDao) appComponentImpl.customEventTypeDaoProvider.get(),
                    (BirthdayGroupDao) appComponentImpl.groupDaoProvider.get(),
                    (ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get());
        }

        /**
         * New use case per call over cached id 10; case 10 pairs it with the flow use case over
         * the same repository.
         */
        private DeleteCustomEventUseCase deleteCustomEventUseCase() {
            return new DeleteCustomEventUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        /**
         * Wraps the cached PersonRepository (id 31); case 12 is its only caller.
         */
        private DeletePersonUseCase getPersonGroupsUseCase() {
            return new DeletePersonUseCase((PersonRepository) appComponentImpl.personGroupRepositoryProvider.get());
        }

        /**
         * Maps each view model key to its provider. There are 32 entries: 34 ids (0–33) minus the
         * two non-view-model ids, 1 (use case) and 23 (PdfGeneratorImpl). That gives the 32 passed
         * to ImmutableMap.builderWithExpectedSize. Adding a view model means adding an entry here and one in
         * ActivityCImpl.getViewModelKeys().
         */
        @Override
        public Map getHiltViewModelMap() {
            // The map values are the providers themselves, not view models, so no view model is
            // built until a provider's get() runs. ImmutableMap's builder rejects duplicate keys
            // when build() runs, so two entries with the same key name would fail here; the
            // expected size of 32 only presizes the builder.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(32).put(AddCustomEventViewModelBindsKey.lazyClassKeyName, addCustomEventViewModelProvider)
                    .put(AddViewModelBindsKey.lazyClassKeyName, addViewModelProvider)
                    .put(BackupViewModelBindsKey.lazyClassKeyName, backupViewModelProvider)
                    .put(CalendarViewModelBindsKey.lazyClassKeyName, calendarViewModelProvider)
                    .put(CardListEventViewModelBindsKey.lazyClassKeyName, cardListEventViewModelProvider)
                    .put(CardSendViewModelBindsKey.lazyClassKeyName, cardSendViewModelProvider)
                    .put(CardViewModelBindsKey.lazyClassKeyName, cardViewModelProvider)
                    .put(ChangePasswordViewModelBindsKey.lazyClassKeyName, changePasswordViewModelProvider)
                    .put(CompleteRegistrationViewModelBindsKey.lazyClassKeyName, completeRegistrationViewModelProvider)
                    .put(CustomEventsViewModelBindsKey.lazyClassKeyName, customEventsViewModelProvider)
                    .put(DangerAreaViewModelBindsKey.lazyClassKeyName, dangerAreaViewModelProvider)
                    .put(DataSheetViewModelBindsKey.lazyClassKeyName, dataSheetViewModelProvider)
                    .put(ExportEventSelectorViewModelBindsKey.lazyClassKeyName, exportEventSelectorViewModelProvider)
                    .put(ForgotPasswordViewModelBindsKey.lazyClassKeyName, forgotPasswordViewModelProvider)
                    .put(GroupsViewModelBindsKey.lazyClassKeyName, groupsViewModelProvider)
                    .put(HomeViewModelBindsKey.lazyClassKeyName, homeViewModelProvider)
                    .put(ImportContactsViewModelBindsKey.lazyClassKeyName, importContactsViewModelProvider)
                    .put(LoginViewModelBindsKey.lazyClassKeyName, loginViewModelProvider)
                    .put(MainViewModelBindsKey.lazyClassKeyName, mainViewModelProvider)
                    .put(NotificationsViewModelBindsKey.lazyClassKeyName, notificationsViewModelProvider)
                    .put(TaldeNexViewModelBindsKey.lazyClassKeyName, taldeNexViewModelProvider)
                    .put(PdfGeneratorViewModelBindsKey.lazyClassKeyName, pdfGeneratorViewModelProvider)
                    .put(PdfReadyViewModelBindsKey.lazyClassKeyName, pdfReadyViewModelProvider)
                    .put(PremiumViewModelBindsKey.lazyClassKeyName, premiumViewModelProvider)
                    .put(SearchViewModelBindsKey.lazyClassKeyName, searchViewModelProvider)
                    .put(SelectEventViewModelBindsKey.lazyClassKeyName, selectEventViewModelProvider)
                    .put(SelectGroupsViewModelBindsKey.lazyClassKeyName, selectGroupsViewModelProvider)
                    .put(SettingsViewModelBindsKey.lazyClassKeyName, settingsViewModelProvider)
                    .put(SignUpViewModelBindsKey.lazyClassKeyName, signUpViewModelProvider)
                    .put(UserLoadingViewModelBindsKey.lazyClassKeyName, userLoadingViewModelProvider)
                    .put(UserViewModelBindsKey.lazyClassKeyName, userViewModelProvider)
                    .put(WishTextViewModelBindsKey.lazyClassKeyName, elbeNiaViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Returns an empty ImmutableMap; every view model in this scope is reached through
            // getHiltViewModelMap() instead.
            return ImmutableMap.of();
        }

        /**
         * Fields are set before both initialize methods run; the lifecycle argument is passed on
         * to them but not kept as a field.
         */
        private ViewModelC(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                ExportModule viewModelModuleParam, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycle) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            viewModelModule = viewModelModuleParam;
            savedStateHandle = savedStateHandleParam;
            initialize(viewModelModuleParam, savedStateHandleParam, viewModelLifecycle);
            initialize2(viewModelModuleParam, savedStateHandleParam, viewModelLifecycle);
        }

        // Creates the view model (or view-model-scoped binding) selected by id.
        private static final class ViewModelSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedC activityRetainedC;
            private final ViewModelC viewModelC;
            private final int id;

            ViewModelSwitchingProvider(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                    ViewModelC viewModelCParam, int idParam) {
                appComponentImpl = appComponentImplParam;
                activityRetainedC = activityRetainedCParam;
                viewModelC = viewModelCParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Unwrapped ids produce a new view model on each get(); ids 1 and 23 are read only
                // through their DoubleCheck fields, so their cases run at most once per
                // ViewModelC.
                switch (id) {
                    case 0:
                        // Reads the cached id 1 value and casts it to GetCustomEventsUseCase, so
                        // whatever ProvideTaskRepository returns must be of that type.
                        return new AddCustomEventViewModel((GetCustomEventsUseCase) viewModelC.addCustomEventUseCaseProvider
                                .get(), viewModelC.savedStateHandle);
                    case 1:
                        // Combines this scope's ExportModule with the root's cached
                        // CustomEventRepository; runs at most once per ViewModelC because
                        // addCustomEventUseCaseProvider wraps it.
                        return ProvideTaskRepository.provideTaskRepository(viewModelC.viewModelModule,
                                (CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
                    case 2:
                        // Eight arguments: the saved state, the cached PreferenceStore and
                        // BillingManager, a new ProfilePictureStore, a new lookup use case, a new
                        // DateValidator, and the cached BirthdaySaver and PersonEventsRepository.
                        return new AddPersonViewModel(viewModelC.savedStateHandle,
                                (PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                                (BillingManager) appComponentImpl.billingManagerProvider.get(), viewModelC.photoStorage(),
                                viewModelC.findCustomEventUseCase(), new DateValidator(), viewModelC.contactLookupUseCase(),
                                viewModelC.addPersonUseCase());
                    case 3:
                        // Pairs the cached GoogleSignInHelper with a new BackupManager, and so a
                        // new BackupCsvManager and ProfilePictureStore, on every build.
                        return new BackupViewModel((GoogleSignInHelper) appComponentImpl.googleSignInHelperProvider.get(),
                                viewModelC.backupManager());
                    case 4:
                        return new CalendarViewModel(appComponentImpl.getEventAndPersonRepository(),
                                (BillingManager) appComponentImpl.billingManagerProvider.get(),
                                (CalendarDataStore) appComponentImpl.calendarPreferencesProvider.get());
                    case 5:
                        // Cases 5, 6 and 7 all take the root's cached CardFileRepository, so these
                        // view models see the same repository object.
                        return new CardListEventViewModel((CardFileRepository) appComponentImpl.cardRepositoryProvider.get(),
                                (BillingManager) appComponentImpl.billingManagerProvider.get());
                    case 6:
                        // Reads the DoubleCheck wrapper for id 26 rather than the raw
                        // elbeNiaRepositoryImplProvider, so the repository is shared.
                        return new CardSendViewModel((CardFileRepository) appComponentImpl.cardRepositoryProvider.get(),
                                (ElbeNiaRepository) appComponentImpl.elbeNiaRepositoryProvider.get());
                    case 7:
                        return new CardViewModel((CardFileRepository) appComponentImpl.cardRepositoryProvider.get());
                    case 8:
                        // Cases 8, 9 and 14 each take only the shared UserRepository.
                        return new ChangePasswordViewModel((UserRepository) appComponentImpl.userRepositoryProvider
                                .get());
                    case 9:
                        return new CompleteRegistrationViewModel((UserRepository) appComponentImpl.userRepositoryProvider
                                .get());
                    case 10:
                        // Combines the shared BillingManager and MoreEventsLimitUseCase with two
                        // new use case wrappers over the same CustomEventRepository.
                        return new CustomEventsViewModel((BillingManager) appComponentImpl.billingManagerProvider
                                .get(), viewModelC.observeCustomEventsUseCase(), viewModelC.deleteCustomEventUseCase(),
                                (MoreEventsLimitUseCase) appComponentImpl.moreEventsLimitUseCaseProvider.get());
                    case 11:
                        // Gets a new group repository and the cached ids 20 and 21 as
                        // PersonUpdateDao and EventSyncDao.
                        return new DangerAreaViewModel(appComponentImpl.groupRepository(),
                                (PersonUpdateDao) appComponentImpl.personGroupDaoProvider.get(),
                                (EventSyncDao) appComponentImpl.customEventDaoProvider.get());
                    case 12:
                        return new DataSheetViewModel((BillingManager) appComponentImpl.billingManagerProvider
                                .get(), (PreferenceStore) appComponentImpl.preferenceStoreProvider.get(), viewModelC.savedStateHandle,
                                (PersonRepository) appComponentImpl.personGroupRepositoryProvider.get(), viewModelC.getPersonGroupsUseCase(),
                                viewModelC.updatePersonGroupsUseCase());
                    case 13:
                        // Under the ExportEventSelector key, builds an EventSearchViewModel over a
                        // new repository; case 26 builds SearchViewModel the same way.
                        return new EventSearchViewModel(appComponentImpl.getEventAndPersonRepository());
                    case 14:
                        // forgotpassword.AuthViewModel here and app.auth.AuthViewModel in case 18
                        // are different classes; the package prefixes keep them apart.
                        return new forgotpassword.AuthViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get());
                    case 15:
                        return new GroupsViewModel(appComponentImpl.groupRepository(),
                                (DragAndDropTutorialStore) appComponentImpl.groupPreferencesProvider.get());
                    case 16:
                        // Under the Home key, builds EventsViewModel from the cached
                        // CustomEventRepository and three new objects: an event repository, a
                        // group repository and a filter manager.
                        return new EventsViewModel((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get(),
                                appComponentImpl.getEventAndPersonRepository(), appComponentImpl.groupRepository(), viewModelC.homePreferences());
                    case 17:
                        // Takes the cached ContactsImporter (id 33) and BirthdaySaver (id 15).
                        return new ImportContactsViewModel((ContactsImporter) appComponentImpl.phoneContactsReaderProvider.get(),
                                (BirthdaySaver) appComponentImpl.birthdaySaverProvider.get());
                    case 18:
                        return new app.auth.AuthViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (adapters.AppPreferences) appComponentImpl.sessionManagerProvider.get());
                    case 19:
                        // Under the Main key, builds ListenerHelper from seven arguments: the
                        // cached BillingManager, PreferenceStore, app.ads2.AppPreferences and
                        // PremiumTrialService, and a new DateFormatPatcher,
                        // DailyNotificationChecker and group repository.
                        return new ListenerHelper((BillingManager) appComponentImpl.billingManagerProvider.get(),
                                (PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                                (app.ads2.AppPreferences) appComponentImpl.appStateStoreProvider.get(), viewModelC.mainStartupHelper(),
                                viewModelC.reminderManager(),
                                (PremiumTrialService) appComponentImpl.premiumTrialServiceProvider.get(),
                                appComponentImpl.groupRepository());
                    case 20:
                        // Under the Notifications key; its NotificationTimeRepository and the one
                        // inside its AlarmScheduler are separate objects over the same cached id
                        // 3.
                        return new AlarmTimeViewModel(appComponentImpl.notificationTimeRepo(), appComponentImpl.alarmScheduler());
                    case 21:
                        // Under the TaldeNex key; as in case 20, the directly passed repository is
                        // a different object from the one inside the AlarmScheduler.
                        return new TaldeNexViewModel(appComponentImpl.advanceNotificationRepository(),
                                appComponentImpl.groupRepository(), appComponentImpl.alarmScheduler());
                    case 22:
                        // Reads pdfGeneratorProvider, the DoubleCheck wrapper around id 23, and
                        // casts it to LocalFileManager; a new EventAndPersonRepository is built
                        // for each view model.
                        return new PdfGeneratorViewModel(viewModelC.savedStateHandle,
                                (LocalFileManager) viewModelC.pdfGeneratorProvider.get(), appComponentImpl.getEventAndPersonRepository());
                    case 23:
                        // This receives a fresh ProvideIoDispatcher.provideIoDispatcher() result, not the
                        // dispatcher behind the application coroutine scope.
                        return new LocalFileManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 24:
                        // Gets a new PdfFileManager, and with it a new IO dispatcher result, on
                        // every build.
                        return new PdfReadyViewModel(viewModelC.savedStateHandle, viewModelC.pdfFileManager());
                    case 25:
                        // Needs only the shared BillingManager.
                        return new PremiumViewModel((BillingManager) appComponentImpl.billingManagerProvider.get());
                    case 26:
                        return new SearchViewModel(appComponentImpl.getEventAndPersonRepository());
                    case 27:
                        // Shares BillingManager and MoreEventsLimitUseCase with case 10 and builds
                        // its own flow use case.
                        return new SelectEventViewModel(viewModelC.observeCustomEventsUseCase(),
                                (BillingManager) appComponentImpl.billingManagerProvider.get(),
                                (MoreEventsLimitUseCase) appComponentImpl.moreEventsLimitUseCaseProvider.get());
                    case 28:
                        // Gets a new group repository together with the cached PersonRepository
                        // and BillingManager.
                        return new SelectGroupViewModel(appComponentImpl.groupRepository(),
                                (PersonRepository) appComponentImpl.personGroupRepositoryProvider.get(),
                                (BillingManager) appComponentImpl.billingManagerProvider.get());
                    case 29:
                        return new SettingsViewModel((PreferencesRepository) appComponentImpl.preferencesRepositoryProvider.get());
                    case 30:
                        // Takes the same two cached objects as case 18, the UserRepository and
                        // adapters.AppPreferences.
                        return new SignUpViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (adapters.AppPreferences) appComponentImpl.sessionManagerProvider.get());
                    case 31:
                        return new UserLoadingViewModel((PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                                (adapters.AppPreferences) appComponentImpl.sessionManagerProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get());
                    case 32:
                        // Six arguments: the saved state, the cached UserRepository,
                        // BirthdaySaver, adapters.AppPreferences and PreferenceStore, and a new
                        // CredentialSignIn.
                        return new UserViewModel(viewModelC.savedStateHandle,
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (BirthdaySaver) appComponentImpl.birthdaySaverProvider.get(),
                                (adapters.AppPreferences) appComponentImpl.sessionManagerProvider.get(),
                                (PreferenceStore) appComponentImpl.preferenceStoreProvider.get(), viewModelC.signInHelper());
                    case 33:
                        // Under the WishText key; shares the cached id 26 repository with case 6.
                        return new WishViewModel((ElbeNiaRepository) appComponentImpl.elbeNiaRepositoryProvider.get());
                    default:
                        // Any id outside 0 to 33 ends here; initialize and initialize2 wire
                        // exactly those ids.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity scope, one per ActivityCBuilder.build(). It holds three cached providers tied to
     * the given Activity and hands itself to fragment builders, so fragments built through it
     * share its AdManager and ConsentManager.
     */
    private static final class ActivityCImpl extends FullComponent {
        /**
         * Ids 0 to 2 of ActivitySwitchingProvider, each wrapped in DoubleCheck, so one
         * ReviewRequester, one AdManager and one ConsentManager exist per ActivityCImpl.
         */
        private Provider reviewRequesterProvider;
        private Provider adManagerProvider;
        private Provider consentManagerProvider;
        private final ActivityCImpl activityCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        /**
         * The Activity from the builder; it is the constructor argument of all three bindings here
         * and of the DateUtils, HomeDateUtils and ResourceDateFormatter in the fragment scope.
         */
        private final Activity activity;

        /**
         * Builds nothing; activity is already set when this runs, and the providers read it
         * through activityCImpl only at get() time.
         */
        private void initialize(Activity activityParam) {
            reviewRequesterProvider = DoubleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 0));
            adManagerProvider = DoubleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 1));
            consentManagerProvider = DoubleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 2));
        }

        /**
         * Uses the root's cached RemoteConfigManager, this activity's cached ReviewRequester,
         * AdManager and ConsentManager, and a new AlarmScheduler and FcmMessenger. Fragments built
         * through this activity that inject AdManager receive the same object as MainActivity.
         */
        private MainActivity injectMainActivity2(MainActivity mainActivity) {
            MainActivityInjector.injectRemoteConfigManager(mainActivity,
                    (RemoteConfigManager) appComponentImpl.remoteConfigManagerProvider.get());
            MainActivityInjector.injectReviewRequester(mainActivity, (ReviewRequester) reviewRequesterProvider.get());
            MainActivityInjector.injectAdManager(mainActivity, (AdManager) adManagerProvider.get());
            MainActivityInjector.injectAlarmScheduler(mainActivity, appComponentImpl.alarmScheduler());
            MainActivityInjector.injectFcmMessenger(mainActivity, appComponentImpl.fcmMessenger());
            MainActivityInjector.injectConsentManager(mainActivity, (ConsentManager) consentManagerProvider.get());
            return mainActivity;
        }

        /**
         * Pairs the key map from getViewModelKeys() with a new ViewModelCBuilder. The keys listed there have to
         * match the ones in ViewModelC.getHiltViewModelMap().
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new key map and a new ViewModelCBuilder bound to the root and
            // this activity's retained component, so view models are created with those two
            // parents and not with this activity scope.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedC));
        }

        /**
         * Empty: PremiumActivity receives no field injection from this component.
         */
        @Override
        public void injectPremiumActivity(PremiumActivity premiumActivity) {}

        /**
         * The same 32 view model keys as ViewModelC.getHiltViewModelMap(), but each value comes from the matching
         * KeyModule.provide(). A key missing from either map makes the two out of step.
         */
        @Override
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(32).put(AddCustomEventViewModelProvideKey.lazyClassKeyName, AddCustomEventViewModelKeyModule.provide())
                    .put(AddViewModelProvideKey.lazyClassKeyName, AddViewModelKeyModule.provide())
                    .put(BackupViewModelProvideKey.lazyClassKeyName, BackupViewModelKeyModule.provide())
                    .put(CalendarViewModelProvideKey.lazyClassKeyName, CalendarViewModelKeyModule.provide())
                    .put(CardListEventViewModelProvideKey.lazyClassKeyName, CardListEventViewModelKeyModule.provide())
                    .put(CardSendViewModelProvideKey.lazyClassKeyName, CardSendViewModelKeyModule.provide())
                    .put(CardViewModelProvideKey.lazyClassKeyName, CardViewModelKeyModule.provide())
                    .put(ChangePasswordViewModelProvideKey.lazyClassKeyName, ChangePasswordViewModelKeyModule.provide())
                    .put(CompleteRegistrationViewModelProvideKey.lazyClassKeyName, CompleteRegistrationViewModelKeyModule.provide())
                    .put(CustomEventsViewModelProvideKey.lazyClassKeyName, CustomEventsViewModelKeyModule.provide())
                    .put(DangerAreaViewModelProvideKey.lazyClassKeyName, DangerAreaViewModelKeyModule.provide())
                    .put(DataSheetViewModelProvideKey.lazyClassKeyName, DataSheetViewModelKeyModule.provide())
                    .put(ExportEventSelectorViewModelProvideKey.lazyClassKeyName, ExportEventSelectorViewModelKeyModule.provide())
                    .put(ForgotPasswordViewModelProvideKey.lazyClassKeyName, ForgotPasswordViewModelKeyModule.provide())
                    .put(GroupsViewModelProvideKey.lazyClassKeyName, GroupsViewModelKeyModule.provide())
                    .put(HomeViewModelProvideKey.lazyClassKeyName, HomeViewModelKeyModule.provide())
                    .put(ImportContactsViewModelProvideKey.lazyClassKeyName, ImportContactsViewModelKeyModule.provide())
                    .put(LoginViewModelProvideKey.lazyClassKeyName, LoginViewModelKeyModule.provide())
                    .put(MainViewModelProvideKey.lazyClassKeyName, MainViewModelKeyModule.provide())
                    .put(NotificationsViewModelProvideKey.lazyClassKeyName, NotificationsViewModelKeyModule.provide())
                    .put(TaldeNexViewModelProvideKey.lazyClassKeyName, TaldeNexViewModelKeyModule.provide())
                    .put(PdfGeneratorViewModelProvideKey.lazyClassKeyName, PdfGeneratorViewModelKeyModule.provide())
                    .put(PdfReadyViewModelProvideKey.lazyClassKeyName, PdfReadyViewModelKeyModule.provide())
                    .put(PremiumViewModelProvideKey.lazyClassKeyName, PremiumViewModelKeyModule.provide())
                    .put(SearchViewModelProvideKey.lazyClassKeyName, SearchViewModelKeyModule.provide())
                    .put(SelectEventViewModelProvideKey.lazyClassKeyName, SelectEventViewModelKeyModule.provide())
                    .put(SelectGroupsViewModelProvideKey.lazyClassKeyName, SelectGroupsViewModelKeyModule.provide())
                    .put(SettingsViewModelProvideKey.lazyClassKeyName, SettingsViewModelKeyModule.provide())
                    .put(SignUpViewModelProvideKey.lazyClassKeyName, SignUpViewModelKeyModule.provide())
                    .put(UserLoadingViewModelProvideKey.lazyClassKeyName, UserLoadingViewModelKeyModule.provide())
                    .put(UserViewModelProvideKey.lazyClassKeyName, UserViewModelKeyModule.provide())
                    .put(WishTextViewModelProvideKey.lazyClassKeyName, WishTextViewModelKeyModule.provide()).build());
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a builder with the same two parents as the one inside
            // getHiltInternalFactoryFactory(); the caller must set both SavedStateHandle and
            // ViewModelLifecycle before build().
            return new ViewModelCBuilder(appComponentImpl, activityRetainedC);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a builder bound to this activity, so every FragmentCImpl built
            // from it shares this scope's cached providers while keeping its own fragment-scope
            // ones.
            return new FragmentCBuilder(appComponentImpl, activityRetainedC, activityCImpl);
        }

        /**
         * Fields are set before initialize, so the activity is in place before any provider
         * created there can first call get().
         */
        private ActivityCImpl(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                Activity activityParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            activity = activityParam;
            initialize(activityParam);
        }

        private static final class ActivitySwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedC activityRetainedC;
            private final ActivityCImpl activityCImpl;
            private final int id;

            ActivitySwitchingProvider(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                    ActivityCImpl activityCImplParam, int idParam) {
                appComponentImpl = appComponentImplParam;
                activityRetainedC = activityRetainedCParam;
                activityCImpl = activityCImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Checks ids in ascending order: id 0 falls through to ReviewRequester at the end,
                // id 1 builds AdManager, id 2 builds ConsentManager, and any other id throws
                // AssertionError.
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            throw new AssertionError(id);
                        }
                        return new ConsentManager(activityCImpl.activity);
                    }
                    // Passes the activity in two parameter positions, then the root's cached
                    // CounterRepository and coroutine scope, new main and IO dispatcher results,
                    // and the cached CardFileRepository.
                    return new AdManager(activityCImpl.activity, activityCImpl.activity,
                            (CounterRepository) appComponentImpl.adMobPreferencesProvider.get(),
                            (CoroutineScope) appComponentImpl.coroutineScopeProvider.get(), ProvideMainDispatcher.provideMainDispatcher(),
                            ProvideIoDispatcher.provideIoDispatcher(), (CardFileRepository) appComponentImpl.cardRepositoryProvider.get());
                }
                return new ReviewRequester(activityCImpl.activity, activityCImpl.activity);
            }
        }
    }

    /**
     * Fragment scope, created once for each FragmentCBuilder.build() call. Its providers are shared by
     * the inject methods for that one fragment only.
     */
    private static final class FragmentCImpl extends AppComponent {
        /**
         * Ids 0 to 5 of FragmentSwitchingProvider, DoubleCheck-wrapped, so within one
         * FragmentCImpl every request for, say, DateUtils returns the same object, while another
         * fragment's component gets its own.
         */
        private Provider displayHelperProvider;
        private Provider importContactsAdapterProvider;
        private Provider personItemFormatterProvider;
        private Provider cardEventsAdapterProvider;
        private Provider dataSheetEventFormatterProvider;
        private Provider groupsAdapterProvider;
        private final FragmentCImpl fragmentCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final ActivityCImpl activityCImpl;

        /**
         * New adapter per call over this fragment's cached DateUtils.
         */
        private CalendarAdapter calendarAdapter() {
            return new CalendarAdapter((DateUtils) displayHelperProvider.get());
        }

        /**
         * New HomeEventAdapter per call over this fragment's cached HomeDateUtils; the calendar,
         * home and search injections each take one.
         */
        private HomeEventAdapter personListAdapter() {
            return new HomeEventAdapter((HomeDateUtils) personItemFormatterProvider.get());
        }

        private CelebrationAdapter dataSheetEventsAdapter() {
            return new CelebrationAdapter((ResourceDateFormatter) dataSheetEventFormatterProvider.get());
        }

        /**
         * Builds from the application context, the same way ViewModelC.signInHelper() does; the
         * login and sign-up injections each receive a new one.
         */
        private CredentialSignIn signInHelper() {
            return new CredentialSignIn(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        /**
         * The fragment argument is not kept; the bindings here are built from the activity and the
         * root instead.
         */
        private void initialize(Fragment fragment) {
            displayHelperProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 0));
            importContactsAdapterProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 1));
            personItemFormatterProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 2));
            cardEventsAdapterProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 3));
            dataSheetEventFormatterProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 4));
            groupsAdapterProvider = DoubleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 5));
        }

        /**
         * Passes this activity's cached AdManager through injectFactory.
         */
        private AddFragment injectAddFragment2(AddFragment fragment) {
            AddFragmentDependencies.injectFactory(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            return fragment;
        }

        /**
         * The calendar adapter and the directly injected display helper share one DateUtils, since
         * both come from displayHelperProvider in the same FragmentCImpl; the list adapter is
         * separate and uses HomeDateUtils.
         */
        private CalendarFragment injectCalendarFragment2(CalendarFragment fragment) {
            CalendarFragmentInjector.injectCalendarAdapter(fragment, calendarAdapter());
            CalendarFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            CalendarFragmentInjector.injectDisplayHelper(fragment, (DateUtils) displayHelperProvider.get());
            return fragment;
        }

        /**
         * Takes this fragment's cached CardAdapter (id 3) and the activity's AdManager.
         */
        private CardListEventFragment injectCardListEventFragment2(CardListEventFragment fragment) {
            CardListEventFragmentInjector.injectCardEventsAdapter(fragment, (CardAdapter) cardEventsAdapterProvider.get());
            CardListEventFragmentInjector.injectAdManager(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            return fragment;
        }

        private CompleteRegistrationFragment injectCompleteRegistrationFragment2(CompleteRegistrationFragment fragment) {
            CompleteRegistrationFragmentInjector.injectDisplayHelper(fragment, (DateUtils) displayHelperProvider.get());
            return fragment;
        }

        private CustomEventsFragment injectCustomEventsFragment2(CustomEventsFragment fragment) {
            // A new CustomEventAdapter with no arguments for each injection.
            CustomEventsFragmentInjector.injectCustomEventsAdapter(fragment, new CustomEventAdapter());
            return fragment;
        }

        /**
         * Mixes the activity's cached AdManager, a new CelebrationAdapter over the cached
         * ResourceDateFormatter, and three argument-free adapters built on the spot.
         */
        private DataSheetFragment injectDataSheetFragment2(DataSheetFragment fragment) {
            DataSheetFragmentInjector.injectAdManager(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            DataSheetFragmentInjector.injectEventsAdapter(fragment, dataSheetEventsAdapter());
            DataSheetFragmentInjector.injectDetailsAdapter(fragment, new ZodiacAdapter());
            DataSheetFragmentInjector.injectTagsAdapter(fragment, new AddEventAdapter());
            DataSheetFragmentInjector.injectNotesAdapter(fragment, new NotesAdapter());
            return fragment;
        }

        private ExportEventSelectorFragment injectExportEventSelectorFragment2(ExportEventSelectorFragment fragment) {
            ExportEventSelectorFragmentInjector.injectDisplayHelper(fragment, (DateUtils) displayHelperProvider.get());
            return fragment;
        }

        /**
         * Gets the cached EditGroupsAdapter (id 5).
         */
        private GroupsFragment injectGroupsFragment2(GroupsFragment fragment) {
            GroupsFragmentInjector.injectGroupsAdapter(fragment, (EditGroupsAdapter) groupsAdapterProvider.get());
            return fragment;
        }

        private HomeFragment injectHomeFragment2(HomeFragment fragment) {
            HomeFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            return fragment;
        }

        /**
         * Gets the cached EventListAdapter (id 1), which was built over this fragment's DateUtils.
         */
        private ImportContactsFragment injectImportContactsFragment2(ImportContactsFragment fragment) {
            ImportContactsFragmentInjector.injectImportContactsAdapter(fragment,
                    (EventListAdapter) importContactsAdapterProvider.get());
            return fragment;
        }

        private LoginFragment injectLoginFragment2(LoginFragment fragment) {
            LoginFragmentInjector.injectSignInHelper(fragment, signInHelper());
            return fragment;
        }

        private NewBirthdaysFragment injectNewBirthdaysFragment2(NewBirthdaysFragment fragment) {
            NewBirthdaysFragmentInjector.injectNewBirthdaysAdapter(fragment, newBirthdaysAdapter());
            return fragment;
        }

        private PdfGeneratorFragment injectPdfGeneratorFragment2(PdfGeneratorFragment fragment) {
            PdfGeneratorFragmentInjector.injectDisplayHelper(fragment, (DateUtils) displayHelperProvider.get());
            return fragment;
        }

        private SearchFragment injectSearchFragment2(SearchFragment fragment) {
            SearchFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            return fragment;
        }

        /**
         * Combines this fragment's DateUtils with the activity's cached ConsentManager, the same
         * object MainActivity received.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
            SettingsFragmentInjection.injectPrimaryDependency(fragment, (DateUtils) displayHelperProvider.get());
            SettingsFragmentInjection.injectSecondaryDependency(fragment, (ConsentManager) activityCImpl.consentManagerProvider.get());
            return fragment;
        }

        private SignUpFragment injectSignUpFragment2(SignUpFragment fragment) {
            SignUpFragmentInjector.injectSignInHelper(fragment, signInHelper());
            return fragment;
        }

        /**
         * New adapter per call over the cached DateUtils; only the NewBirthdays injection uses it.
         */
        private NewBirthdaysAdapter newBirthdaysAdapter() {
            return new NewBirthdaysAdapter((DateUtils) displayHelperProvider.get());
        }

        /**
         * Empty: CardSendFragment receives no field injection here, and the same holds for each
         * other empty inject method in this class.
         */
        @Override
        public void injectCardSendFragment(CardSendFragment fragment) {}

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            injectLoginFragment2(fragment);
        }

        @Override
        public void injectSelectGroupsBottomSheet(SelectGroupsBottomSheet sheet) {}

        @Override
        public void injectFilterBottomSheet(FilterBottomSheet sheet) {}

        @Override
        public void injectSearchFragment(SearchFragment fragment) {
            injectSearchFragment2(fragment);
        }

        @Override
        public void injectSignUpFragment(SignUpFragment fragment) {
            injectSignUpFragment2(fragment);
        }

        @Override
        public void injectDataSheetFragment(DataSheetFragment fragment) {
            injectDataSheetFragment2(fragment);
        }

        @Override
        public void injectForgotPasswordFragment(ForgotPasswordFragment fragment) {}

        /**
         * Delegates to the activity, so a fragment's view models come from the same key map and
         * parent scopes as the activity's.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectImportContactsFragment(ImportContactsFragment fragment) {
            injectImportContactsFragment2(fragment);
        }

        @Override
        public void injectPremiumFragment(PremiumFragment fragment) {}

        @Override
        public void injectCustomEventsFragment(CustomEventsFragment fragment) {
            injectCustomEventsFragment2(fragment);
        }

        @Override
        public void injectCardListEventFragment(CardListEventFragment fragment) {
            injectCardListEventFragment2(fragment);
        }

        @Override
        public void injectElbeNiaMainFragment(ElbeNiaMainFragment fragment) {}

        @Override
        public void injectCompleteRegistrationFragment(CompleteRegistrationFragment fragment) {
            injectCompleteRegistrationFragment2(fragment);
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment fragment) {}

        @Override
        public void injectGroupsFragment(GroupsFragment fragment) {
            injectGroupsFragment2(fragment);
        }

        @Override
        public void injectTaldeNexFragment(TaldeNexFragment fragment) {}

        @Override
        public void injectCalendarFragment(CalendarFragment fragment) {
            injectCalendarFragment2(fragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            injectHomeFragment2(fragment);
        }

        @Override
        public void injectDangerAreaFragment(DangerAreaFragment fragment) {}

        @Override
        public void injectPdfReadyFragment(PdfReadyFragment fragment) {}

        @Override
        public void injectUserFragment(UserFragment fragment) {}

        @Override
        public void injectSelectEventBottomSheet(SelectEventBottomSheet sheet) {}

        @Override
        public void injectUserLoadingFragment(UserLoadingFragment fragment) {}

        @Override
        public void injectNewBirthdaysFragment(NewBirthdaysFragment fragment) {
            injectNewBirthdaysFragment2(fragment);
        }

        @Override
        public void injectNotificationsFragment(NotificationsFragment fragment) {}

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettingsFragment2(fragment);
        }

        @Override
        public void injectPdfGeneratorFragment(PdfGeneratorFragment fragment) {
            injectPdfGeneratorFragment2(fragment);
        }

        @Override
        public void injectBackupFragment(BackupFragment fragment) {}

        @Override
        public void injectAddFragment(AddFragment fragment) {
            injectAddFragment2(fragment);
        }

        @Override
        public void injectWebViewFragment(WebViewFragment fragment) {}

        @Override
        public void injectExportEventSelectorFragment(ExportEventSelectorFragment fragment) {
            injectExportEventSelectorFragment2(fragment);
        }

        @Override
        public void injectAddCustomEventsBottomSheet(AddCustomEventsBottomSheet sheet) {}

        private FragmentCImpl(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                ActivityCImpl activityCImplParam, Fragment fragment) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            activityCImpl = activityCImplParam;
            initialize(fragment);
        }

        private static final class FragmentSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedC activityRetainedC;
            private final ActivityCImpl activityCImpl;
            private final FragmentCImpl fragmentCImpl;
            private final int id;

            FragmentSwitchingProvider(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                    ActivityCImpl activityCImplParam, FragmentCImpl fragmentCImplParam, int idParam) {
                appComponentImpl = appComponentImplParam;
                activityRetainedC = activityRetainedCParam;
                activityCImpl = activityCImplParam;
                fragmentCImpl = fragmentCImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Tested in ascending order like the activity provider: 0 DateUtils, 1
                // EventListAdapter, 2 HomeDateUtils, 3 CardAdapter, 4 ResourceDateFormatter, 5
                // EditGroupsAdapter; any other id throws AssertionError. Ids 0, 2 and 4 take the
                // root's PreferenceStore plus the activity.
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            if (providerId != 3) {
                                if (providerId != 4) {
                                    if (providerId != 5) {
                                        throw new AssertionError(id);
                                    }
                                    return new EditGroupsAdapter();
                                }
                                return new ResourceDateFormatter((PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                                        activityCImpl.activity);
                            }
                            return new CardAdapter();
                        }
                        return new HomeDateUtils((PreferenceStore) appComponentImpl.preferenceStoreProvider.get(),
                                activityCImpl.activity);
                    }
                    // Id 1 reads id 0 through fragmentCImpl's provider, so the EventListAdapter
                    // and every direct DateUtils injection in that fragment share one instance.
                    return new EventListAdapter((DateUtils) fragmentCImpl.displayHelperProvider.get());
                }
                return new DateUtils((PreferenceStore) appComponentImpl.preferenceStoreProvider.get(), activityCImpl.activity);
            }
        }
    }

    /**
     * Passing a Service through b(...) is required before a(). a() hands it, with its class, to
     * Preconditions.checkBuilderRequirement before building.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        /**
         * Null until service(...) stores a checked value; build() throws if it is still null.
         */
        private Service service;
        private final AppComponentImpl appComponentImpl;

        @Override
        public ServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceC(appComponentImpl, service);
        }

        @Override
        public ServiceCBuilder service(Service serviceParam) {
            service = (Service) Preconditions.checkNotNull(serviceParam);
            return this;
        }

        private ServiceCBuilder(AppComponentImpl appComponentImplParam) {
            appComponentImpl = appComponentImplParam;
        }
    }

    /**
     * One builder per view model component. Both setters must run before build(), and each build()
     * creates a separate ViewModelC with its own ExportModule and its own cached id 1 and id 23
     * objects.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;

        @Override
        public ReceiverComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelC(appComponentImpl, activityRetainedC, new ExportModule(), savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandleParam) {
            savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandleParam);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycleParam) {
            viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycleParam);
            return this;
        }

        private ViewModelCBuilder(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
        }
    }

    /**
     * One builder per fragment injection. build() checks for the fragment by passing it to Preconditions.checkBuilderRequirement
     * and then creates a new FragmentCImpl.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        /**
         * Null until fragment(...) is called; build() throws if it is still null.
         */
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final ActivityCImpl activityCImpl;

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, activityRetainedC, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
            fragment = (Fragment) Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        private FragmentCBuilder(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                ActivityCImpl activityCImplParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            activityCImpl = activityCImplParam;
        }
    }

    /**
     * Builds an ActivityCImpl under the given retained component; the activity must be set first
     * or build() throws.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            activity = (Activity) Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public FullComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedC, activity);
        }

        private ActivityCBuilder(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
        }
    }

    /**
     * Builds an ActivityRetainedC; the SavedStateHandleHolder must be set first, even though the
     * retained scope keeps only its lifecycle binding.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponentImpl;

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedC(appComponentImpl, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolderParam) {
            savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolderParam);
            return this;
        }

        private ActivityRetainedCBuilder(AppComponentImpl appComponentImplParam) {
            appComponentImpl = appComponentImplParam;
        }
    }
}
