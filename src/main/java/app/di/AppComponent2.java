package app.di;

import Ra.L_2;

import addcustomevent.AddCustomEventViewModelBindsKey;
import addcustomevent.AddCustomEventViewModelKeyModule;
import addcustomevent.AddCustomEventViewModelProvideKey;

import adddata.AddRepositoryImpl;

import adddomain.AddRepository;

import addscreen.AddFragmentInjector;
import addscreen.AddViewModelBindsKey;
import addscreen.AddViewModelKeyModule;
import addscreen.AddViewModelProvideKey;

import addusecase.AddPersonUseCase;
import addusecase.ContactLookupUseCase;
import addusecase.FormValidator;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.K_2;

import auth.SessionManager;
import auth.SignInHelper;

import backup.BackupViewModelBindsKey;
import backup.BackupViewModelKeyModule;
import backup.BackupViewModelProvideKey;

import backupdata.BackupDataCollector;
import app.backup.BackupManager;
import backupdata.BackupStorage;

import calendar.CalendarFragmentInjector;
import calendar.CalendarViewModel;
import calendar.CalendarViewModelBindsKey;
import calendar.CalendarViewModelKeyModule;
import calendar.CalendarViewModelProvideKey;

import calendardata.CalendarPreferences;

import calendar.CalendarAdapter;

import card.CardListEventFragmentInjector;
import card.CardListEventViewModel;
import card.CardListEventViewModelBindsKey;
import card.CardListEventViewModelKeyModule;
import card.CardListEventViewModelProvideKey;
import card.CardSendViewModel;
import card.CardSendViewModelBindsKey;
import card.CardSendViewModelKeyModule;
import card.CardSendViewModelProvideKey;
import card.CardViewModel;
import card.CardViewModelBindsKey;
import card.CardViewModelKeyModule;
import card.CardViewModelProvideKey;

import cards.CardRepository;

import cardui.CardEventsAdapter;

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
import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddViewModel;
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

import contacts.ContactRepository;
import contacts.PhoneContactsReader;

import customeventdata.CustomEventRepository;

import customeventdomain.AddCustomEventUseCase;
import customeventdomain.DeleteCustomEventUseCase;
import customeventdomain.EventIcons;
import customeventdomain.FindCustomEventUseCase;
import customeventdomain.ObserveCustomEventsUseCase;

import customevents.CustomEventsAdapter;
import customevents.CustomEventsFragmentInjector;
import customevents.CustomEventsViewModelBindsKey;
import customevents.CustomEventsViewModelKeyModule;
import customevents.CustomEventsViewModelProvideKey;

import dao.AddPersonDao;
import dao.CardDao;
import dao.ContactDao;
import dao.CustomEventDao;
import dao.CustomEventTypeDao;
import dao.DataSheetDao;
import app.event.dao.EventDao;
import dao.GroupDao;
import dao.PersonDao;
import dao.PersonGroupDao;

import datasheet.DataSheetFragmentInjector;
import datasheet.DataSheetViewModelBindsKey;
import datasheet.DataSheetViewModelKeyModule;
import datasheet.DataSheetViewModelProvideKey;

import datasheetadapter.DataSheetDetailsAdapter;
import datasheetadapter.DataSheetEventsAdapter;
import datasheetadapter.DataSheetNotesAdapter;
import datasheetadapter.DataSheetTagsAdapter;

import datasheetdata.DataSheetRepository;

import datasheetformat.DataSheetFormatter;

import datasheetui.DataSheetEventFormatter;

import events.DateFormatter;
import events.EventMapper;
import events.EventsRepository;

import exportselector.ExportEventSelectorFragmentInjector;
import exportselector.ExportEventSelectorViewModel;
import exportselector.ExportEventSelectorViewModelBindsKey;
import exportselector.ExportEventSelectorViewModelKeyModule;
import exportselector.ExportEventSelectorViewModelProvideKey;

import forgotpassword.ForgotPasswordViewModel;
import forgotpassword.ForgotPasswordViewModelBindsKey;
import forgotpassword.ForgotPasswordViewModelKeyModule;
import forgotpassword.ForgotPasswordViewModelProvideKey;

import groupdata.GroupPreferences;
import groupdata.GroupRepository;

import groups.GroupsAdapter;
import groups.GroupsFragmentInjector;
import groups.GroupsViewModelBindsKey;
import groups.GroupsViewModelKeyModule;
import groups.GroupsViewModelProvideKey;

import helper.PreferencesHelper;

import home.HomeFragmentInjector;
import home.HomeViewModel;
import home.HomeViewModelBindsKey;
import home.HomeViewModelKeyModule;
import home.HomeViewModelProvideKey;

import homehelper.HomePreferences;
import homehelper.PersonItemFormatter;

import homelist.PersonListAdapter;

import importcontacts.ImportContactsAdapter;
import importcontacts.ImportContactsFragmentInjector;
import importcontacts.ImportContactsViewModel;
import importcontacts.ImportContactsViewModelBindsKey;
import importcontacts.ImportContactsViewModelKeyModule;
import importcontacts.ImportContactsViewModelProvideKey;

import java.util.Map;
import java.util.Set;

import app.auth.LoginFragmentInjector;
import login.LoginViewModel;
import login.LoginViewModelBindsKey;
import login.LoginViewModelKeyModule;
import login.LoginViewModelProvideKey;

import main.MainActivityInjector;
import main.MainViewModel;
import main.MainViewModelBindsKey;
import main.MainViewModelKeyModule;
import main.MainViewModelProvideKey;

import module.AddCustomEventUseCaseFactory;
import module.AddPersonDaoFactory;
import module.AdvanceNotificationDaoFactory;
import module.CardDaoFactory;
import module.ContactDaoFactory;
import module.CoroutineScopeFactory;
import module.CustomEventDaoFactory;
import module.CustomEventRepositoryFactory;
import module.CustomEventTypeDaoFactory;
import module.DataSheetDaoFactory;
import module.DispatcherFactory;
import module.EventDaoFactory;
import module.GroupDaoFactory;
import module.MainDispatcherFactory;
import module.PersonDaoFactory;
import module.PersonDatabaseFactory;
import module.PersonGroupDaoFactory;
import module.UserRemoteDataSourceFactory;
import module.ViewModelModule;
import module.WishTextDaoFactory;

import notification.FbNotificationServiceInjector;
import notification.FcmMessenger;
import notification.NotificationBroadcastInjector;
import notification.NotificationInAdvanceInjector;
import notification.NotificationScheduler;
import notification.RebootInjector;

import notificationdata.AdvanceNotificationDao;
import galmenix.dao.NotificationPreferences;

import notifications.NotificationsViewModel;
import notifications.NotificationsViewModelBindsKey;
import notifications.NotificationsViewModelKeyModule;
import notifications.NotificationsViewModelProvideKey;

import app.taldenex.TaldeNexViewModel;
import taldenex.TaldeNexViewModelBindsKey;
import taldenex.TaldeNexViewModelKeyModule;
import taldenex.TaldeNexViewModelProvideKey;

import pdf.PdfFileManager;

import pdfdata.PdfGeneratorImpl;

import pdfdomain.PdfGenerator;

import pdfgenerator.PdfGeneratorFragmentInjector;
import pdf2.PdfGeneratorViewModel;
import pdfgenerator.PdfGeneratorViewModelBindsKey;
import pdfgenerator.PdfGeneratorViewModelKeyModule;
import pdfgenerator.PdfGeneratorViewModelProvideKey;

import pdfready.PdfReadyViewModel;
import pdfready.PdfReadyViewModelBindsKey;
import pdfready.PdfReadyViewModelKeyModule;
import pdfready.PdfReadyViewModelProvideKey;

import persongroups.PersonGroupRepository;

import persongroupsdomain.GetPersonGroupsUseCase;
import persongroupsdomain.UpdatePersonGroupsUseCase;

import premium.PremiumViewModel;
import premium.PremiumViewModelBindsKey;
import premium.PremiumViewModelKeyModule;
import premium.PremiumViewModelProvideKey;

import premiumdata.PremiumStatus;

import reminders.AdvanceNotificationRepository;
import reminders.NotificationTimeRepo;

import repository.PersonRepository;
import repository.PersonRepositoryHelper;

import search.SearchFragmentInjector;
import search.SearchViewModel;
import search.SearchViewModelBindsKey;
import search.SearchViewModelKeyModule;
import search.SearchViewModelProvideKey;

import selectevent.SelectEventViewModel;
import selectevent.SelectEventViewModelBindsKey;
import selectevent.SelectEventViewModelKeyModule;
import selectevent.SelectEventViewModelProvideKey;

import selectgroups.SelectGroupsViewModel;
import selectgroups.SelectGroupsViewModelBindsKey;
import selectgroups.SelectGroupsViewModelKeyModule;
import selectgroups.SelectGroupsViewModelProvideKey;

import app.ads2.AdManager;
import services.AdMobPreferences;
import services.AppStateStore;
import app.ads2.ConsentManager;
import services.MainStartupHelper;
import app.ads2.RemoteConfigManager;
import app.ads2.ReviewRequester;

import settings.DangerAreaViewModel;
import settings.DangerAreaViewModelBindsKey;
import settings.DangerAreaViewModelKeyModule;
import settings.DangerAreaViewModelProvideKey;
import settings.SettingsFragmentInjector;
import settings.SettingsViewModel;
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

import userdata.UserRemoteDataSource;
import app.user.repository.UserRepository;

import userloading.UserLoadingViewModelBindsKey;
import userloading.UserLoadingViewModelKeyModule;
import userloading.UserLoadingViewModelProvideKey;

import userui.NewBirthdaysAdapter;

import app.notifications.scheduling.AlarmScheduler;
import utils.AppPreferences;
import utils.DisplayHelper;
import utils.PhotoStorage;
import utils.ReminderManager;

import w8.D_2;

import wishes.WishTextViewModel;
import wishes.WishTextViewModelBindsKey;
import wishes.WishTextViewModelKeyModule;
import wishes.WishTextViewModelProvideKey;

import wishesdata.ElbeNiaRepositoryImpl;

import app.wish.db.ElbeNiaDao;

import wishesdomain.ElbeNiaRepository;

import zodiac.ChineseZodiacHelper;
import zodiac.WesternZodiacHelper;

/**
 * Hand-assembled dependency graph with nested scopes: application (AppComponentImpl), service,
 * activity-retained, view model, activity and fragment. Each inner scope holds a reference to its
 * outer scopes and reads their providers directly, so an inner object can depend on an outer
 * binding but never the reverse.
 */
public abstract class AppComponent2 {
    /**
     * Entry point. The only way to get a component is Builder.build(), because Builder's
     * constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ea.a_2 applicationContextModule;

        /**
         * The module is passed through ga.c_2.b before it is stored, so whatever that call returns
         * is what build() later uses.
         */
        public Builder applicationContextModule(ea.a_2 applicationContextModuleParam) {
            applicationContextModule = (ea.a_2) ga.c_2.b(applicationContextModuleParam);
            return this;
        }

        /**
         * ga.c_2.a is given the module together with its class before the component is created.
         * Calling build() without first calling applicationContextModule(...) leaves the field at
         * its default value.
         */
        public AppComponent build() {
            ga.c_2.a(applicationContextModule, ea.a_2.class);
            return new AppComponentImpl(applicationContextModule);
        }

        private Builder() {}
    }

    /**
     * Application-scope component. Fields ending in "Provider" are created once in the constructor
     * and shared by every inner scope. Private methods such as alarmScheduler() return a new
     * instance on every call.
     */
    private static final class AppComponentImpl extends AppComponent {
        private ga.d_2 appPreferencesProvider;
        private ga.d_2 personDatabaseProvider;
        private ga.d_2 advanceNotificationDaoProvider;
        private ga.d_2 coroutineScopeProvider;
        private ga.d_2 notificationPreferencesProvider;
        private ga.d_2 eventDaoProvider;
        private ga.d_2 remoteConfigManagerProvider;
        private ga.d_2 adMobPreferencesProvider;
        private ga.d_2 cardDaoProvider;
        private ga.d_2 cardRepositoryProvider;
        private ga.d_2 customEventRepositoryProvider;
        private ga.d_2 personDaoProvider;
        private ga.d_2 appStateStoreProvider;
        private ga.d_2 personRepositoryHelperProvider;
        private ga.d_2 personRepositoryProvider;
        private ga.d_2 contactDaoProvider;
        private ga.d_2 contactRepositoryProvider;
        private ga.d_2 addPersonDaoProvider;
        private ga.d_2 addRepositoryProvider;
        private ga.d_2 backupStorageProvider;
        private ga.d_2 personGroupDaoProvider;
        private ga.d_2 customEventDaoProvider;
        private ga.d_2 customEventTypeDaoProvider;
        private ga.d_2 groupDaoProvider;
        private ga.d_2 elbeNiaDaoProvider;
        private ga.d_2 calendarPreferencesProvider;
        private ga.d_2 elbeNiaRepositoryImplProvider;
        private ga.d_2 elbeNiaRepositoryProvider;
        private ga.d_2 userRemoteDataSourceProvider;
        private ga.d_2 userRepositoryProvider;
        private ga.d_2 eventIconsProvider;
        private ga.d_2 dataSheetDaoProvider;
        private ga.d_2 personGroupRepositoryProvider;
        private ga.d_2 groupPreferencesProvider;
        private ga.d_2 phoneContactsReaderProvider;
        private ga.d_2 sessionManagerProvider;
        private ga.d_2 premiumStatusProvider;
        /**
         * Self-reference handed to each SwitchingProvider so it can reach sibling providers
         * lazily. This lets providers be created in any order.
         */
        private final AppComponentImpl appComponentImpl = this;
        private final ea.a_2 applicationContextModule;

        /**
         * Builds a new repository on every call. Only the DAO underneath comes from a shared
         * provider.
         */
        private AdvanceNotificationRepository advanceNotificationRepository() {
            return new AdvanceNotificationRepository((AdvanceNotificationDao) advanceNotificationDaoProvider.get(),
                    ea.b_2.a(applicationContextModule));
        }

        /**
         * Not cached. Each caller, for example every broadcast injection or every view model that
         * uses it, gets a separate AlarmScheduler with its own fresh repositories.
         */
        private AlarmScheduler alarmScheduler() {
            return new AlarmScheduler(ea.b_2.a(applicationContextModule), advanceNotificationRepository(),
                    notificationTimeRepo());
        }

        private EventMapper eventMapper() {
            return new EventMapper(ea.b_2.a(applicationContextModule), dateFormatter());
        }

        /**
         * DateFormatter and both zodiac helpers are rebuilt on each call. The same applies to
         * eventMapper(), dataSheetFormatter() and AddRepositoryImpl (id 17), which all create
         * their own DateFormatter.
         */
        private DateFormatter dateFormatter() {
            return new DateFormatter(new WesternZodiacHelper(), new ChineseZodiacHelper());
        }

        private GroupRepository groupRepository() {
            return new GroupRepository((GroupDao) groupDaoProvider.get(), ea.b_2.a(applicationContextModule));
        }

        /**
         * Field order here does not have to follow the dependency order. For example,
         * advanceNotificationDao (id 1) is assigned after personDatabase (id 2) only by chance.
         * SwitchingProvider.get() reads personDatabaseProvider when it is invoked, not when it is
         * constructed, so only the set of assigned fields matters before the first get().
         */
        private void initialize(ea.a_2 applicationContextModuleParam) {
            // Every id used here must have a matching case in SwitchingProvider.get(). An id
            // without one throws AssertionError the first time it is resolved, not at
            // construction.
            appPreferencesProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 0));
            personDatabaseProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 2));
            advanceNotificationDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 1));
            coroutineScopeProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 4));
            notificationPreferencesProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 3));
            eventDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 5));
            remoteConfigManagerProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 6));
            adMobPreferencesProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 7));
            cardDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 9));
            cardRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 8));
            customEventRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 10));
            personDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 12));
            appStateStoreProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 13));
            personRepositoryHelperProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 14));
            personRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 11));
            contactDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 16));
            contactRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 15));
            addPersonDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 18));
            addRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 17));
            backupStorageProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 19));
            personGroupDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 20));
            customEventDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 21));
            customEventTypeDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 22));
            groupDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 23));
            elbeNiaDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 24));
        }

        /**
         * The setup is split across initialize and initialize2 only to keep each method small.
         * Both run in the constructor before any provider can be used.
         */
        private void initialize2(ea.a_2 applicationContextModuleParam) {
            calendarPreferencesProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 25));
            // Both fields are assigned from this one statement. elbeNiaRepositoryImplProvider
            // keeps the raw SwitchingProvider (id 26), and elbeNiaRepositoryProvider keeps its
            // ga.a_2.b wrapper. Only the wrapped field is read anywhere in this file.
            elbeNiaRepositoryProvider = ga.a_2.b(elbeNiaRepositoryImplProvider = new SwitchingProvider(appComponentImpl, 26));
            userRemoteDataSourceProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 28));
            userRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 27));
            eventIconsProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 29));
            dataSheetDaoProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 30));
            personGroupRepositoryProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 31));
            groupPreferencesProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 32));
            phoneContactsReaderProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 33));
            sessionManagerProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 34));
            premiumStatusProvider = ga.a_2.b(new SwitchingProvider(appComponentImpl, 35));
        }

        /**
         * Member injection into an instance the framework has already created. The instance is
         * modified in place and returned, and the public override discards the return value.
         */
        private BirthdayReminder injectBirthdayReminder2(BirthdayReminder reminder) {
            BirthdayReminderInjector.injectAppPreferences(reminder, (AppPreferences) appPreferencesProvider.get());
            return reminder;
        }

        /**
         * fcmMessenger(), eventsRepository() and alarmScheduler() each build new objects here. A
         * broadcast does not share them with any other receiver.
         */
        private NotificationBroadcast injectNotificationBroadcast2(NotificationBroadcast broadcast) {
            NotificationBroadcastInjector.injectFcmMessenger(broadcast, fcmMessenger());
            NotificationBroadcastInjector.injectEventsRepository(broadcast, eventsRepository());
            NotificationBroadcastInjector.injectAlarmScheduler(broadcast, alarmScheduler());
            return broadcast;
        }

        /**
         * Same as the plain broadcast, plus its own AdvanceNotificationRepository. That repository
         * is a separate instance from the one nested inside the AlarmScheduler injected on the
         * next line.
         */
        private NotificationInAdvanceBroadcast injectNotificationInAdvanceBroadcast2(NotificationInAdvanceBroadcast broadcast) {
            NotificationInAdvanceInjector.injectFcmMessenger(broadcast, fcmMessenger());
            NotificationInAdvanceInjector.injectEventsRepository(broadcast, eventsRepository());
            NotificationInAdvanceInjector.injectAdvanceNotificationRepository(broadcast, advanceNotificationRepository());
            NotificationInAdvanceInjector.injectAlarmScheduler(broadcast, alarmScheduler());
            return broadcast;
        }

        /**
         * The receiver gets a newly built AlarmScheduler and FcmMessenger, built the same way as
         * for the other receivers.
         */
        private RebootReceiver injectRebootReceiver2(RebootReceiver receiver) {
            RebootInjector.injectAlarmScheduler(receiver, alarmScheduler());
            RebootInjector.injectFcmMessenger(receiver, fcmMessenger());
            return receiver;
        }

        private NotificationScheduler notificationScheduler() {
            return new NotificationScheduler((AppPreferences) appPreferencesProvider.get(), ea.b_2.a(applicationContextModule));
        }

        private NotificationTimeRepo notificationTimeRepo() {
            return new NotificationTimeRepo((NotificationPreferences) notificationPreferencesProvider.get());
        }

        /**
         * Each call also builds a new NotificationScheduler, which in turn reads the shared
         * AppPreferences.
         */
        private FcmMessenger fcmMessenger() {
            return new FcmMessenger(ea.b_2.a(applicationContextModule), notificationScheduler());
        }

        private DataSheetFormatter dataSheetFormatter() {
            return new DataSheetFormatter(dateFormatter(), ea.b_2.a(applicationContextModule));
        }

        /**
         * The DAO is shared. The formatter and its DateFormatter are new on every call.
         */
        private DataSheetRepository dataSheetRepository() {
            return new DataSheetRepository((DataSheetDao) dataSheetDaoProvider.get(), dataSheetFormatter());
        }

        /**
         * Returns a new builder on every call, so each service gets its own ServiceC.
         */
        @Override
        public ba.d_2 a() {
            return new ServiceCBuilder(appComponentImpl);
        }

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

        @Override
        public PreferencesHelper preferencesHelper() {
            return new PreferencesHelper((AppPreferences) appPreferencesProvider.get(), ea.b_2.a(applicationContextModule));
        }

        /**
         * Public and unscoped. Callers outside this class get a new EventsRepository each time,
         * all backed by the same EventDao.
         */
        @Override
        public EventsRepository eventsRepository() {
            return new EventsRepository((EventDao) eventDaoProvider.get(), eventMapper());
        }

        @Override
        public Set h() {
            return D_2.p();
        }

        @Override
        public ba.b_2 i() {
            return new ActivityRetainedCBuilder(appComponentImpl);
        }

        /**
         * applicationContextModule must be assigned before initialize runs. SwitchingProvider
         * reads it for ids such as 0, 2 and 13, although only when get() is called.
         */
        private AppComponentImpl(ea.a_2 applicationContextModuleParam) {
            applicationContextModule = applicationContextModuleParam;
            initialize(applicationContextModuleParam);
            initialize2(applicationContextModuleParam);
        }

        // Creates the singleton binding selected by id.
        private static final class SwitchingProvider implements ga.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImplParam, int idParam) {
                appComponentImpl = appComponentImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Dependencies are fetched through the other provider fields and not constructed
                // inline here. Otherwise a shared object, such as the PersonDatabase behind every
                // DAO, would be created again for each consumer.
                switch (id) {
                    case 0:
                        return new AppPreferences(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 1:
                        return AdvanceNotificationDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 2:
                        return PersonDatabaseFactory.provide(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 3:
                        return new NotificationPreferences(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 4:
                        // DispatcherFactory.provide() is called fresh here. The scope itself is
                        // shared through coroutineScopeProvider by NotificationPreferences,
                        // AdMobPreferences, CardRepository, PersonRepository and the other
                        // repositories.
                        return CoroutineScopeFactory.provide(DispatcherFactory.provide());
                    case 5:
                        return EventDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 6:
                        return new RemoteConfigManager();
                    case 7:
                        return new AdMobPreferences(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 8:
                        return new CardRepository(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (CardDao) appComponentImpl.cardDaoProvider.get(), (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 9:
                        return CardDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 10:
                        return CustomEventRepositoryFactory.provide(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 11:
                        // Depends on ids 12, 4, 13, 14 and 6. All are resolved through their
                        // providers, so PersonRepositoryHelper (id 14) and this repository see the
                        // same AppStateStore.
                        return new PersonRepository(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (PersonDao) appComponentImpl.personDaoProvider.get(),
                                (L_2) appComponentImpl.coroutineScopeProvider.get(),
                                (AppStateStore) appComponentImpl.appStateStoreProvider.get(),
                                (PersonRepositoryHelper) appComponentImpl.personRepositoryHelperProvider.get(),
                                (RemoteConfigManager) appComponentImpl.remoteConfigManagerProvider.get());
                    case 12:
                        return PersonDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 13:
                        return new AppStateStore(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 14:
                        return new PersonRepositoryHelper((AppStateStore) appComponentImpl.appStateStoreProvider.get());
                    case 15:
                        return new ContactRepository((ContactDao) appComponentImpl.contactDaoProvider.get(),
                                (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 16:
                        return ContactDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 17:
                        return new AddRepositoryImpl(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (AddPersonDao) appComponentImpl.addPersonDaoProvider.get(), appComponentImpl.dateFormatter());
                    case 18:
                        return AddPersonDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 19:
                        return new BackupStorage(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 20:
                        return PersonGroupDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 21:
                        return CustomEventDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 22:
                        return CustomEventTypeDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 23:
                        return GroupDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 24:
                        return WishTextDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 25:
                        return new CalendarPreferences(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 26:
                        return new ElbeNiaRepositoryImpl((ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get(),
                                ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 27:
                        return new UserRepository((UserRemoteDataSource) appComponentImpl.userRemoteDataSourceProvider.get(),
                                (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 28:
                        return UserRemoteDataSourceFactory.provide((AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 29:
                        return new EventIcons();
                    case 30:
                        return DataSheetDaoFactory.provide((PersonDatabase) appComponentImpl.personDatabaseProvider.get());
                    case 31:
                        return new PersonGroupRepository((PersonGroupDao) appComponentImpl.personGroupDaoProvider.get(),
                                (L_2) appComponentImpl.coroutineScopeProvider.get());
                    case 32:
                        return new GroupPreferences(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 33:
                        return new PhoneContactsReader(ea.b_2.a(appComponentImpl.applicationContextModule),
                                (PersonGroupDao) appComponentImpl.personGroupDaoProvider.get());
                    case 34:
                        return new SessionManager(ea.b_2.a(appComponentImpl.applicationContextModule));
                    case 35:
                        return new PremiumStatus();
                    default:
                        // This is reached only when a provider was built with an id that has no
                        // case here.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service scope. It holds no providers of its own, and the Service passed to the constructor
     * is not stored.
     */
    private static final class ServiceC extends AppServiceComponent {
        private final ServiceC serviceC = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The SessionManager is shared with the application scope. The FcmMessenger is new for
         * each injection.
         */
        private FbNotificationService injectFbNotificationService2(FbNotificationService service) {
            FbNotificationServiceInjector.injectSessionManager(service,
                    (SessionManager) appComponentImpl.sessionManagerProvider.get());
            FbNotificationServiceInjector.injectFcmMessenger(service, appComponentImpl.fcmMessenger());
            return service;
        }

        @Override
        public void injectFbNotificationService(FbNotificationService service) {
            injectFbNotificationService2(service);
        }

        private ServiceC(AppComponentImpl appComponentImplParam, Service service) {
            appComponentImpl = appComponentImplParam;
        }
    }

    /**
     * Activity-retained scope. A new one is built for each ActivityRetainedCBuilder.a() call.
     */
    private static final class ActivityRetainedC extends AppActivityRetainedComponent {
        private ga.d_2 activityRetainedLifecycleProvider;
        private final ActivityRetainedC activityRetainedC = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Only the lifecycle binding lives in this scope. savedStateHandleHolder is not used after
         * the builder's ga.c_2.a call.
         */
        private void initialize(da.h_2 savedStateHandleHolder) {
            activityRetainedLifecycleProvider = ga.a_2.b(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedC, 0));
        }

        @Override
        public X9.a_2 a() {
            return (X9.a_2) activityRetainedLifecycleProvider.get();
        }

        /**
         * Each call creates a new ActivityCBuilder tied to this retained scope.
         */
        @Override
        public ba.a_2 b() {
            return new ActivityCBuilder(appComponentImpl, activityRetainedC);
        }

        private ActivityRetainedC(AppComponentImpl appComponentImplParam, da.h_2 savedStateHandleHolder) {
            appComponentImpl = appComponentImplParam;
            initialize(savedStateHandleHolder);
        }

        private static final class ActivityRetainedSwitchingProvider implements ga.d_2 {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedC activityRetainedC;
            private final int id;

            ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                    int idParam) {
                appComponentImpl = appComponentImplParam;
                activityRetainedC = activityRetainedCParam;
                id = idParam;
            }

            /**
             * Only id 0 exists in this scope. Any other id throws AssertionError.
             */
            @Override
            public Object get() {
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return da.c_2.a();
            }
        }
    }

    /**
     * View-model scope, created once for each ViewModelCBuilder.a() call. The view model providers
     * are stored bare, not wrapped in ga.a_2.b as addCustomEventUseCase and pdfGenerator are, so
     * each get() on them constructs a new view model.
     */
    private static final class ViewModelC extends AppViewModelComponent {
        private ga.d_2 addCustomEventUseCaseProvider;
        private ga.d_2 addCustomEventViewModelProvider;
        private ga.d_2 addViewModelProvider;
        private ga.d_2 backupViewModelProvider;
        private ga.d_2 calendarViewModelProvider;
        private ga.d_2 cardListEventViewModelProvider;
        private ga.d_2 cardSendViewModelProvider;
        private ga.d_2 cardViewModelProvider;
        private ga.d_2 changePasswordViewModelProvider;
        private ga.d_2 completeRegistrationViewModelProvider;
        private ga.d_2 customEventsViewModelProvider;
        private ga.d_2 dangerAreaViewModelProvider;
        private ga.d_2 dataSheetViewModelProvider;
        private ga.d_2 exportEventSelectorViewModelProvider;
        private ga.d_2 forgotPasswordViewModelProvider;
        private ga.d_2 groupsViewModelProvider;
        private ga.d_2 homeViewModelProvider;
        private ga.d_2 importContactsViewModelProvider;
        private ga.d_2 loginViewModelProvider;
        private ga.d_2 mainViewModelProvider;
        private ga.d_2 notificationsViewModelProvider;
        private ga.d_2 taldeNexViewModelProvider;
        private ga.d_2 pdfGeneratorImplProvider;
        private ga.d_2 pdfGeneratorProvider;
        private ga.d_2 pdfGeneratorViewModelProvider;
        private ga.d_2 pdfReadyViewModelProvider;
        private ga.d_2 premiumViewModelProvider;
        private ga.d_2 searchViewModelProvider;
        private ga.d_2 selectEventViewModelProvider;
        private ga.d_2 selectGroupsViewModelProvider;
        private ga.d_2 settingsViewModelProvider;
        private ga.d_2 signUpViewModelProvider;
        private ga.d_2 userLoadingViewModelProvider;
        private ga.d_2 userViewModelProvider;
        private ga.d_2 elbeNiaViewModelProvider;
        private final ViewModelC viewModelC = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final ViewModelModule viewModelModule;
        private final K_2 savedStateHandle;

        private HomePreferences homePreferences() {
            return new HomePreferences(ea.b_2.a(appComponentImpl.applicationContextModule));
        }

        private MainStartupHelper mainStartupHelper() {
            return new MainStartupHelper(ea.b_2.a(appComponentImpl.applicationContextModule),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (PremiumStatus) appComponentImpl.premiumStatusProvider.get());
        }

        private FindCustomEventUseCase findCustomEventUseCase() {
            return new FindCustomEventUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        private ObserveCustomEventsUseCase observeCustomEventsUseCase() {
            return new ObserveCustomEventsUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        private AddPersonUseCase addPersonUseCase() {
            return new AddPersonUseCase((AddRepository) appComponentImpl.addRepositoryProvider.get());
        }

        private SignInHelper signInHelper() {
            return new SignInHelper(ea.b_2.a(appComponentImpl.applicationContextModule));
        }

        /**
         * addCustomEventUseCaseProvider is assigned on the first line, before the
         * AddCustomEventViewModel provider (id 0) that reads it. Because reading happens only
         * inside get(), any order in which both are assigned before the first get() would work.
         */
        private void initialize(ViewModelModule viewModelModuleParam, K_2 savedStateHandleParam, X9.c_2 viewModelLifecycle) {
            addCustomEventUseCaseProvider = ga.a_2.b(new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 1));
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
            // Both fields are assigned from this one statement. pdfGeneratorImplProvider keeps the
            // bare provider (id 23), and pdfGeneratorProvider wraps it. PdfGeneratorViewModel (id
            // 22) reads only the wrapped field.
            pdfGeneratorProvider = ga.a_2.b(pdfGeneratorImplProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 23));
            pdfGeneratorViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedC, viewModelC, 22);
        }

        private void initialize2(ViewModelModule viewModelModuleParam, K_2 savedStateHandleParam, X9.c_2 viewModelLifecycle) {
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

        private PhotoStorage photoStorage() {
            return new PhotoStorage(ea.b_2.a(appComponentImpl.applicationContextModule));
        }

        private ContactLookupUseCase contactLookupUseCase() {
            return new ContactLookupUseCase((ContactRepository) appComponentImpl.contactRepositoryProvider.get());
        }

        private UpdatePersonGroupsUseCase updatePersonGroupsUseCase() {
            return new UpdatePersonGroupsUseCase((PersonGroupRepository) appComponentImpl.personGroupRepositoryProvider.get());
        }

        /**
         * Combines the shared AppPreferences with a new repository, a new time repo and a new
         * AlarmScheduler. The AlarmScheduler carries its own second pair of those repositories.
         */
        private ReminderManager reminderManager() {
            return new ReminderManager((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    appComponentImpl.advanceNotificationRepository(), appComponentImpl.notificationTimeRepo(),
                    appComponentImpl.alarmScheduler());
        }

        private PdfFileManager pdfFileManager() {
            return new PdfFileManager(ea.b_2.a(appComponentImpl.applicationContextModule), DispatcherFactory.provide());
        }

        /**
         * The five DAOs are the shared application-scope instances. BackupDataCollector receives
         * those same five as well, so both objects work on one set of DAOs.
         */
        private BackupManager backupManager() {
            return new BackupManager(ea.b_2.a(appComponentImpl.applicationContextModule), backupDataCollector(), photoStorage(),
                    (PersonGroupDao) appComponentImpl.personGroupDaoProvider.get(),
                    (CustomEventDao) appComponentImpl.customEventDaoProvider.get(),
                    (CustomEventTypeDao) appComponentImpl.customEventTypeDaoProvider.get(),
                    (GroupDao) appComponentImpl.groupDaoProvider.get(),
                    (ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get());
        }

        private BackupDataCollector backupDataCollector() {
            return new BackupDataCollector((PersonGroupDao) appComponentImpl.personGroupDaoProvider.get(),
                    (CustomEventDao) appComponentImpl.customEventDaoProvider.get(),
                    (CustomEventTypeDao) appComponentImpl.customEventTypeDaoProvider.get(),
                    (GroupDao) appComponentImpl.groupDaoProvider.get(),
                    (ElbeNiaDao) appComponentImpl.elbeNiaDaoProvider.get());
        }

        private DeleteCustomEventUseCase deleteCustomEventUseCase() {
            return new DeleteCustomEventUseCase((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
        }

        private GetPersonGroupsUseCase getPersonGroupsUseCase() {
            return new GetPersonGroupsUseCase((PersonGroupRepository) appComponentImpl.personGroupRepositoryProvider.get());
        }

        /**
         * Maps each view model key to its provider. There are 32 entries: 34 ids (0–33) minus the
         * two non-view-model ids, 1 (use case) and 23 (PdfGeneratorImpl). That gives the 32 passed
         * to w8.v_2.c. Adding a view model means adding an entry here and one in
         * ActivityCImpl.c().
         */
        @Override
        public Map a() {
            return ga.b_2.b(w8.v_2.c(32).f(AddCustomEventViewModelBindsKey.lazyClassKeyName, addCustomEventViewModelProvider)
                    .f(AddViewModelBindsKey.lazyClassKeyName, addViewModelProvider)
                    .f(BackupViewModelBindsKey.lazyClassKeyName, backupViewModelProvider)
                    .f(CalendarViewModelBindsKey.lazyClassKeyName, calendarViewModelProvider)
                    .f(CardListEventViewModelBindsKey.lazyClassKeyName, cardListEventViewModelProvider)
                    .f(CardSendViewModelBindsKey.lazyClassKeyName, cardSendViewModelProvider)
                    .f(CardViewModelBindsKey.lazyClassKeyName, cardViewModelProvider)
                    .f(ChangePasswordViewModelBindsKey.lazyClassKeyName, changePasswordViewModelProvider)
                    .f(CompleteRegistrationViewModelBindsKey.lazyClassKeyName, completeRegistrationViewModelProvider)
                    .f(CustomEventsViewModelBindsKey.lazyClassKeyName, customEventsViewModelProvider)
                    .f(DangerAreaViewModelBindsKey.lazyClassKeyName, dangerAreaViewModelProvider)
                    .f(DataSheetViewModelBindsKey.lazyClassKeyName, dataSheetViewModelProvider)
                    .f(ExportEventSelectorViewModelBindsKey.lazyClassKeyName, exportEventSelectorViewModelProvider)
                    .f(ForgotPasswordViewModelBindsKey.lazyClassKeyName, forgotPasswordViewModelProvider)
                    .f(GroupsViewModelBindsKey.lazyClassKeyName, groupsViewModelProvider)
                    .f(HomeViewModelBindsKey.lazyClassKeyName, homeViewModelProvider)
                    .f(ImportContactsViewModelBindsKey.lazyClassKeyName, importContactsViewModelProvider)
                    .f(LoginViewModelBindsKey.lazyClassKeyName, loginViewModelProvider)
                    .f(MainViewModelBindsKey.lazyClassKeyName, mainViewModelProvider)
                    .f(NotificationsViewModelBindsKey.lazyClassKeyName, notificationsViewModelProvider)
                    .f(TaldeNexViewModelBindsKey.lazyClassKeyName, taldeNexViewModelProvider)
                    .f(PdfGeneratorViewModelBindsKey.lazyClassKeyName, pdfGeneratorViewModelProvider)
                    .f(PdfReadyViewModelBindsKey.lazyClassKeyName, pdfReadyViewModelProvider)
                    .f(PremiumViewModelBindsKey.lazyClassKeyName, premiumViewModelProvider)
                    .f(SearchViewModelBindsKey.lazyClassKeyName, searchViewModelProvider)
                    .f(SelectEventViewModelBindsKey.lazyClassKeyName, selectEventViewModelProvider)
                    .f(SelectGroupsViewModelBindsKey.lazyClassKeyName, selectGroupsViewModelProvider)
                    .f(SettingsViewModelBindsKey.lazyClassKeyName, settingsViewModelProvider)
                    .f(SignUpViewModelBindsKey.lazyClassKeyName, signUpViewModelProvider)
                    .f(UserLoadingViewModelBindsKey.lazyClassKeyName, userLoadingViewModelProvider)
                    .f(UserViewModelBindsKey.lazyClassKeyName, userViewModelProvider)
                    .f(WishTextViewModelBindsKey.lazyClassKeyName, elbeNiaViewModelProvider).a());
        }

        @Override
        public Map b() {
            return w8.v_2.t();
        }

        /**
         * viewModelModule and savedStateHandle must be stored before initialize. Case 1 and
         * several view model cases read them through viewModelC during get().
         */
        private ViewModelC(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                ViewModelModule viewModelModuleParam, K_2 savedStateHandleParam, X9.c_2 viewModelLifecycle) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            viewModelModule = viewModelModuleParam;
            savedStateHandle = savedStateHandleParam;
            initialize(viewModelModuleParam, savedStateHandleParam, viewModelLifecycle);
            initialize2(viewModelModuleParam, savedStateHandleParam, viewModelLifecycle);
        }

        // Creates the view model (or view-model-scoped binding) selected by id.
        private static final class ViewModelSwitchingProvider implements ga.d_2 {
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
                switch (id) {
                    case 0:
                        // savedStateHandle is the one stored for this ViewModelC, so every view
                        // model built from this scope shares it.
                        return new AddCustomEventViewModel((AddCustomEventUseCase) viewModelC.addCustomEventUseCaseProvider
                                .get(), viewModelC.savedStateHandle);
                    case 1:
                        return AddCustomEventUseCaseFactory.provide(viewModelC.viewModelModule,
                                (CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get());
                    case 2:
                        return new AddViewModel(viewModelC.savedStateHandle,
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (PersonRepository) appComponentImpl.personRepositoryProvider.get(), viewModelC.photoStorage(),
                                viewModelC.findCustomEventUseCase(), new FormValidator(), viewModelC.contactLookupUseCase(),
                                viewModelC.addPersonUseCase());
                    case 3:
                        return new BackupViewModel((BackupStorage) appComponentImpl.backupStorageProvider.get(),
                                viewModelC.backupManager());
                    case 4:
                        return new CalendarViewModel(appComponentImpl.eventsRepository(),
                                (PersonRepository) appComponentImpl.personRepositoryProvider.get(),
                                (CalendarPreferences) appComponentImpl.calendarPreferencesProvider.get());
                    case 5:
                        return new CardListEventViewModel((CardRepository) appComponentImpl.cardRepositoryProvider.get(),
                                (PersonRepository) appComponentImpl.personRepositoryProvider.get());
                    case 6:
                        return new CardSendViewModel((CardRepository) appComponentImpl.cardRepositoryProvider.get(),
                                (ElbeNiaRepository) appComponentImpl.elbeNiaRepositoryProvider.get());
                    case 7:
                        return new CardViewModel((CardRepository) appComponentImpl.cardRepositoryProvider.get());
                    case 8:
                        return new ChangePasswordViewModel((UserRepository) appComponentImpl.userRepositoryProvider
                                .get());
                    case 9:
                        return new CompleteRegistrationViewModel((UserRepository) appComponentImpl.userRepositoryProvider
                                .get());
                    case 10:
                        return new CustomEventsViewModel((PersonRepository) appComponentImpl.personRepositoryProvider
                                .get(), viewModelC.observeCustomEventsUseCase(), viewModelC.deleteCustomEventUseCase(),
                                (EventIcons) appComponentImpl.eventIconsProvider.get());
                    case 11:
                        return new DangerAreaViewModel(appComponentImpl.groupRepository(),
                                (PersonGroupDao) appComponentImpl.personGroupDaoProvider.get(),
                                (EventDao) appComponentImpl.eventDaoProvider.get());
                    case 12:
                        return new DataSheetViewModel((PersonRepository) appComponentImpl.personRepositoryProvider
                                .get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get(), viewModelC.savedStateHandle,
                                appComponentImpl.dataSheetRepository(), viewModelC.getPersonGroupsUseCase(),
                                viewModelC.updatePersonGroupsUseCase());
                    case 13:
                        return new ExportEventSelectorViewModel(appComponentImpl.eventsRepository());
                    case 14:
                        return new ForgotPasswordViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get());
                    case 15:
                        return new GroupsViewModel(appComponentImpl.groupRepository(),
                                (GroupPreferences) appComponentImpl.groupPreferencesProvider.get());
                    case 16:
                        return new HomeViewModel((CustomEventRepository) appComponentImpl.customEventRepositoryProvider.get(),
                                appComponentImpl.eventsRepository(), appComponentImpl.groupRepository(), viewModelC.homePreferences());
                    case 17:
                        return new ImportContactsViewModel((PhoneContactsReader) appComponentImpl.phoneContactsReaderProvider.get(),
                                (ContactRepository) appComponentImpl.contactRepositoryProvider.get());
                    case 18:
                        return new LoginViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (SessionManager) appComponentImpl.sessionManagerProvider.get());
                    case 19:
                        return new MainViewModel((PersonRepository) appComponentImpl.personRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (AppStateStore) appComponentImpl.appStateStoreProvider.get(), viewModelC.mainStartupHelper(),
                                viewModelC.reminderManager(),
                                (PersonRepositoryHelper) appComponentImpl.personRepositoryHelperProvider.get());
                    case 20:
                        return new NotificationsViewModel(appComponentImpl.notificationTimeRepo(), appComponentImpl.alarmScheduler());
                    case 21:
                        return new TaldeNexViewModel(appComponentImpl.advanceNotificationRepository(),
                                appComponentImpl.groupRepository(), appComponentImpl.alarmScheduler());
                    case 22:
                        return new PdfGeneratorViewModel(viewModelC.savedStateHandle,
                                (PdfGenerator) viewModelC.pdfGeneratorProvider.get(), appComponentImpl.eventsRepository());
                    case 23:
                        // This receives a fresh DispatcherFactory.provide() result, not the
                        // dispatcher behind the application coroutine scope.
                        return new PdfGeneratorImpl(ea.b_2.a(appComponentImpl.applicationContextModule), DispatcherFactory.provide());
                    case 24:
                        return new PdfReadyViewModel(viewModelC.savedStateHandle, viewModelC.pdfFileManager());
                    case 25:
                        return new PremiumViewModel((PersonRepository) appComponentImpl.personRepositoryProvider.get());
                    case 26:
                        return new SearchViewModel(appComponentImpl.eventsRepository());
                    case 27:
                        return new SelectEventViewModel(viewModelC.observeCustomEventsUseCase(),
                                (PersonRepository) appComponentImpl.personRepositoryProvider.get(),
                                (EventIcons) appComponentImpl.eventIconsProvider.get());
                    case 28:
                        return new SelectGroupsViewModel(appComponentImpl.groupRepository(),
                                (PersonGroupRepository) appComponentImpl.personGroupRepositoryProvider.get(),
                                (PersonRepository) appComponentImpl.personRepositoryProvider.get());
                    case 29:
                        return new SettingsViewModel((PremiumStatus) appComponentImpl.premiumStatusProvider.get());
                    case 30:
                        return new SignUpViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (SessionManager) appComponentImpl.sessionManagerProvider.get());
                    case 31:
                        return new UserLoadingViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (SessionManager) appComponentImpl.sessionManagerProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get());
                    case 32:
                        return new UserViewModel(viewModelC.savedStateHandle,
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (ContactRepository) appComponentImpl.contactRepositoryProvider.get(),
                                (SessionManager) appComponentImpl.sessionManagerProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(), viewModelC.signInHelper());
                    case 33:
                        return new WishTextViewModel((ElbeNiaRepository) appComponentImpl.elbeNiaRepositoryProvider.get());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity scope. ReviewRequester, AdManager and ConsentManager are built from the Activity
     * and are reached through this scope's providers.
     */
    private static final class ActivityCImpl extends AppActivityComponent {
        private ga.d_2 reviewRequesterProvider;
        private ga.d_2 adManagerProvider;
        private ga.d_2 consentManagerProvider;
        private final ActivityCImpl activityCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final Activity activity;

        /**
         * The ids 0, 1 and 2 must match the branches in ActivitySwitchingProvider.get().
         */
        private void initialize(Activity activityParam) {
            reviewRequesterProvider = ga.a_2.b(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 0));
            adManagerProvider = ga.a_2.b(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 1));
            consentManagerProvider = ga.a_2.b(new ActivitySwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, 2));
        }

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
         * Pairs the key map from c() with a new ViewModelCBuilder. The keys listed in c() have to
         * match the ones in ViewModelC.a().
         */
        @Override
        public ca.a_2.c_2 a() {
            return ca.b_2.a(c(), new ViewModelCBuilder(appComponentImpl, activityRetainedC));
        }

        /**
         * PremiumActivity has no members injected in this file. The same holds for every other
         * empty inject override below.
         */
        @Override
        public void injectPremiumActivity(PremiumActivity premiumActivity) {}

        /**
         * The same 32 view model keys as ViewModelC.a(), but each value comes from the matching
         * KeyModule.provide(). A key missing from either map makes the two out of step.
         */
        @Override
        public Map c() {
            return ga.b_2.b(w8.v_2.c(32).f(AddCustomEventViewModelProvideKey.lazyClassKeyName, AddCustomEventViewModelKeyModule.provide())
                    .f(AddViewModelProvideKey.lazyClassKeyName, AddViewModelKeyModule.provide())
                    .f(BackupViewModelProvideKey.lazyClassKeyName, BackupViewModelKeyModule.provide())
                    .f(CalendarViewModelProvideKey.lazyClassKeyName, CalendarViewModelKeyModule.provide())
                    .f(CardListEventViewModelProvideKey.lazyClassKeyName, CardListEventViewModelKeyModule.provide())
                    .f(CardSendViewModelProvideKey.lazyClassKeyName, CardSendViewModelKeyModule.provide())
                    .f(CardViewModelProvideKey.lazyClassKeyName, CardViewModelKeyModule.provide())
                    .f(ChangePasswordViewModelProvideKey.lazyClassKeyName, ChangePasswordViewModelKeyModule.provide())
                    .f(CompleteRegistrationViewModelProvideKey.lazyClassKeyName, CompleteRegistrationViewModelKeyModule.provide())
                    .f(CustomEventsViewModelProvideKey.lazyClassKeyName, CustomEventsViewModelKeyModule.provide())
                    .f(DangerAreaViewModelProvideKey.lazyClassKeyName, DangerAreaViewModelKeyModule.provide())
                    .f(DataSheetViewModelProvideKey.lazyClassKeyName, DataSheetViewModelKeyModule.provide())
                    .f(ExportEventSelectorViewModelProvideKey.lazyClassKeyName, ExportEventSelectorViewModelKeyModule.provide())
                    .f(ForgotPasswordViewModelProvideKey.lazyClassKeyName, ForgotPasswordViewModelKeyModule.provide())
                    .f(GroupsViewModelProvideKey.lazyClassKeyName, GroupsViewModelKeyModule.provide())
                    .f(HomeViewModelProvideKey.lazyClassKeyName, HomeViewModelKeyModule.provide())
                    .f(ImportContactsViewModelProvideKey.lazyClassKeyName, ImportContactsViewModelKeyModule.provide())
                    .f(LoginViewModelProvideKey.lazyClassKeyName, LoginViewModelKeyModule.provide())
                    .f(MainViewModelProvideKey.lazyClassKeyName, MainViewModelKeyModule.provide())
                    .f(NotificationsViewModelProvideKey.lazyClassKeyName, NotificationsViewModelKeyModule.provide())
                    .f(TaldeNexViewModelProvideKey.lazyClassKeyName, TaldeNexViewModelKeyModule.provide())
                    .f(PdfGeneratorViewModelProvideKey.lazyClassKeyName, PdfGeneratorViewModelKeyModule.provide())
                    .f(PdfReadyViewModelProvideKey.lazyClassKeyName, PdfReadyViewModelKeyModule.provide())
                    .f(PremiumViewModelProvideKey.lazyClassKeyName, PremiumViewModelKeyModule.provide())
                    .f(SearchViewModelProvideKey.lazyClassKeyName, SearchViewModelKeyModule.provide())
                    .f(SelectEventViewModelProvideKey.lazyClassKeyName, SelectEventViewModelKeyModule.provide())
                    .f(SelectGroupsViewModelProvideKey.lazyClassKeyName, SelectGroupsViewModelKeyModule.provide())
                    .f(SettingsViewModelProvideKey.lazyClassKeyName, SettingsViewModelKeyModule.provide())
                    .f(SignUpViewModelProvideKey.lazyClassKeyName, SignUpViewModelKeyModule.provide())
                    .f(UserLoadingViewModelProvideKey.lazyClassKeyName, UserLoadingViewModelKeyModule.provide())
                    .f(UserViewModelProvideKey.lazyClassKeyName, UserViewModelKeyModule.provide())
                    .f(WishTextViewModelProvideKey.lazyClassKeyName, WishTextViewModelKeyModule.provide()).a());
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public ba.e_2 e() {
            return new ViewModelCBuilder(appComponentImpl, activityRetainedC);
        }

        @Override
        public ba.c_2 f() {
            return new FragmentCBuilder(appComponentImpl, activityRetainedC, activityCImpl);
        }

        private ActivityCImpl(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam,
                Activity activityParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
            activity = activityParam;
            initialize(activityParam);
        }

        private static final class ActivitySwitchingProvider implements ga.d_2 {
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

            /**
             * Nested checks map id 0 to ReviewRequester, 1 to AdManager and 2 to ConsentManager.
             * Any other id throws AssertionError.
             */
            @Override
            public Object get() {
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            throw new AssertionError(id);
                        }
                        return new ConsentManager(activityCImpl.activity);
                    }
                    // The activity is passed twice, as separate constructor arguments. The
                    // coroutine scope and CardRepository are the shared application-scope
                    // instances.
                    return new AdManager(activityCImpl.activity, activityCImpl.activity,
                            (AdMobPreferences) appComponentImpl.adMobPreferencesProvider.get(),
                            (L_2) appComponentImpl.coroutineScopeProvider.get(), MainDispatcherFactory.provide(),
                            DispatcherFactory.provide(), (CardRepository) appComponentImpl.cardRepositoryProvider.get());
                }
                return new ReviewRequester(activityCImpl.activity, activityCImpl.activity);
            }
        }
    }

    /**
     * Fragment scope, created once for each FragmentCBuilder.a() call. Its providers are shared by
     * the inject methods for that one fragment only.
     */
    private static final class FragmentCImpl extends AppFragmentComponent {
        private ga.d_2 displayHelperProvider;
        private ga.d_2 importContactsAdapterProvider;
        private ga.d_2 personItemFormatterProvider;
        private ga.d_2 cardEventsAdapterProvider;
        private ga.d_2 dataSheetEventFormatterProvider;
        private ga.d_2 groupsAdapterProvider;
        private final FragmentCImpl fragmentCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final ActivityCImpl activityCImpl;

        /**
         * Each adapter built here is new, but the DisplayHelper it receives comes from this
         * fragment's shared provider.
         */
        private CalendarAdapter calendarAdapter() {
            return new CalendarAdapter((DisplayHelper) displayHelperProvider.get());
        }

        private PersonListAdapter personListAdapter() {
            return new PersonListAdapter((PersonItemFormatter) personItemFormatterProvider.get());
        }

        private DataSheetEventsAdapter dataSheetEventsAdapter() {
            return new DataSheetEventsAdapter((DataSheetEventFormatter) dataSheetEventFormatterProvider.get());
        }

        private SignInHelper signInHelper() {
            return new SignInHelper(ea.b_2.a(appComponentImpl.applicationContextModule));
        }

        private void initialize(Fragment fragment) {
            displayHelperProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 0));
            importContactsAdapterProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 1));
            personItemFormatterProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 2));
            cardEventsAdapterProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 3));
            dataSheetEventFormatterProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 4));
            groupsAdapterProvider = ga.a_2.b(new FragmentSwitchingProvider(appComponentImpl, activityRetainedC, activityCImpl, fragmentCImpl, 5));
        }

        private AddFragment injectAddFragment2(AddFragment fragment) {
            AddFragmentInjector.injectAdManager(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            return fragment;
        }

        /**
         * calendarAdapter() and the DisplayHelper injected three lines below use the same
         * DisplayHelper instance, because both read displayHelperProvider.
         */
        private CalendarFragment injectCalendarFragment2(CalendarFragment fragment) {
            CalendarFragmentInjector.injectCalendarAdapter(fragment, calendarAdapter());
            CalendarFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            CalendarFragmentInjector.injectDisplayHelper(fragment, (DisplayHelper) displayHelperProvider.get());
            return fragment;
        }

        private CardListEventFragment injectCardListEventFragment2(CardListEventFragment fragment) {
            CardListEventFragmentInjector.injectCardEventsAdapter(fragment, (CardEventsAdapter) cardEventsAdapterProvider.get());
            CardListEventFragmentInjector.injectAdManager(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            return fragment;
        }

        private CompleteRegistrationFragment injectCompleteRegistrationFragment2(CompleteRegistrationFragment fragment) {
            CompleteRegistrationFragmentInjector.injectDisplayHelper(fragment, (DisplayHelper) displayHelperProvider.get());
            return fragment;
        }

        private CustomEventsFragment injectCustomEventsFragment2(CustomEventsFragment fragment) {
            CustomEventsFragmentInjector.injectCustomEventsAdapter(fragment, new CustomEventsAdapter());
            return fragment;
        }

        /**
         * The AdManager comes from the enclosing activity's provider, so fragments of the same
         * activity share it.
         */
        private DataSheetFragment injectDataSheetFragment2(DataSheetFragment fragment) {
            DataSheetFragmentInjector.injectAdManager(fragment, (AdManager) activityCImpl.adManagerProvider.get());
            DataSheetFragmentInjector.injectEventsAdapter(fragment, dataSheetEventsAdapter());
            DataSheetFragmentInjector.injectDetailsAdapter(fragment, new DataSheetDetailsAdapter());
            DataSheetFragmentInjector.injectTagsAdapter(fragment, new DataSheetTagsAdapter());
            DataSheetFragmentInjector.injectNotesAdapter(fragment, new DataSheetNotesAdapter());
            return fragment;
        }

        private ExportEventSelectorFragment injectExportEventSelectorFragment2(ExportEventSelectorFragment fragment) {
            ExportEventSelectorFragmentInjector.injectDisplayHelper(fragment, (DisplayHelper) displayHelperProvider.get());
            return fragment;
        }

        private GroupsFragment injectGroupsFragment2(GroupsFragment fragment) {
            GroupsFragmentInjector.injectGroupsAdapter(fragment, (GroupsAdapter) groupsAdapterProvider.get());
            return fragment;
        }

        private HomeFragment injectHomeFragment2(HomeFragment fragment) {
            HomeFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            return fragment;
        }

        private ImportContactsFragment injectImportContactsFragment2(ImportContactsFragment fragment) {
            ImportContactsFragmentInjector.injectImportContactsAdapter(fragment,
                    (ImportContactsAdapter) importContactsAdapterProvider.get());
            return fragment;
        }

        /**
         * SignInHelper is built fresh here and is separate from the one used by UserViewModel in
         * the view model scope.
         */
        private LoginFragment injectLoginFragment2(LoginFragment fragment) {
            LoginFragmentInjector.injectSignInHelper(fragment, signInHelper());
            return fragment;
        }

        private NewBirthdaysFragment injectNewBirthdaysFragment2(NewBirthdaysFragment fragment) {
            NewBirthdaysFragmentInjector.injectNewBirthdaysAdapter(fragment, newBirthdaysAdapter());
            return fragment;
        }

        private PdfGeneratorFragment injectPdfGeneratorFragment2(PdfGeneratorFragment fragment) {
            PdfGeneratorFragmentInjector.injectDisplayHelper(fragment, (DisplayHelper) displayHelperProvider.get());
            return fragment;
        }

        private SearchFragment injectSearchFragment2(SearchFragment fragment) {
            SearchFragmentInjector.injectPersonListAdapter(fragment, personListAdapter());
            return fragment;
        }

        private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
            SettingsFragmentInjector.injectDisplayHelper(fragment, (DisplayHelper) displayHelperProvider.get());
            SettingsFragmentInjector.injectConsentManager(fragment, (ConsentManager) activityCImpl.consentManagerProvider.get());
            return fragment;
        }

        private SignUpFragment injectSignUpFragment2(SignUpFragment fragment) {
            SignUpFragmentInjector.injectSignInHelper(fragment, signInHelper());
            return fragment;
        }

        private NewBirthdaysAdapter newBirthdaysAdapter() {
            return new NewBirthdaysAdapter((DisplayHelper) displayHelperProvider.get());
        }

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

        @Override
        public ca.a_2.c_2 a() {
            return activityCImpl.a();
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

        private static final class FragmentSwitchingProvider implements ga.d_2 {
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

            /**
             * The branches map ids 0–5 to DisplayHelper, ImportContactsAdapter,
             * PersonItemFormatter, CardEventsAdapter, DataSheetEventFormatter and GroupsAdapter.
             * Any other id throws AssertionError.
             */
            @Override
            public Object get() {
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            if (providerId != 3) {
                                if (providerId != 4) {
                                    if (providerId != 5) {
                                        throw new AssertionError(id);
                                    }
                                    return new GroupsAdapter();
                                }
                                return new DataSheetEventFormatter((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                        activityCImpl.activity);
                            }
                            return new CardEventsAdapter();
                        }
                        return new PersonItemFormatter((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                activityCImpl.activity);
                    }
                    // Reads the fragment's displayHelperProvider (id 0), so the adapter shares
                    // that fragment's DisplayHelper.
                    return new ImportContactsAdapter((DisplayHelper) fragmentCImpl.displayHelperProvider.get());
                }
                return new DisplayHelper((AppPreferences) appComponentImpl.appPreferencesProvider.get(), activityCImpl.activity);
            }
        }
    }

    /**
     * Passing a Service through b(...) is required before a(). a() hands it, with its class, to
     * ga.c_2.a before building.
     */
    private static final class ServiceCBuilder implements ba.d_2 {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        @Override
        public AppServiceComponent a() {
            ga.c_2.a(service, Service.class);
            return new ServiceC(appComponentImpl, service);
        }

        @Override
        public ServiceCBuilder b(Service serviceParam) {
            service = (Service) ga.c_2.b(serviceParam);
            return this;
        }

        private ServiceCBuilder(AppComponentImpl appComponentImplParam) {
            appComponentImpl = appComponentImplParam;
        }
    }

    /**
     * Both savedStateHandle and viewModelLifecycle are required before a(). A new ViewModelModule
     * is created for each built ViewModelC.
     */
    private static final class ViewModelCBuilder implements ba.e_2 {
        private K_2 savedStateHandle;
        private X9.c_2 viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;

        @Override
        public AppViewModelComponent a() {
            ga.c_2.a(savedStateHandle, K_2.class);
            ga.c_2.a(viewModelLifecycle, X9.c_2.class);
            return new ViewModelC(appComponentImpl, activityRetainedC, new ViewModelModule(), savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder c(K_2 savedStateHandleParam) {
            savedStateHandle = (K_2) ga.c_2.b(savedStateHandleParam);
            return this;
        }

        @Override
        public ViewModelCBuilder b(X9.c_2 viewModelLifecycleParam) {
            viewModelLifecycle = (X9.c_2) ga.c_2.b(viewModelLifecycleParam);
            return this;
        }

        private ViewModelCBuilder(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
        }
    }

    /**
     * One builder per fragment injection. a() checks for the fragment by passing it to ga.c_2.a
     * and then creates a new FragmentCImpl.
     */
    private static final class FragmentCBuilder implements ba.c_2 {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;
        private final ActivityCImpl activityCImpl;

        @Override
        public AppFragmentComponent a() {
            ga.c_2.a(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, activityRetainedC, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder b(Fragment fragmentParam) {
            fragment = (Fragment) ga.c_2.b(fragmentParam);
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
     * a() requires an Activity set through b(...). Each call creates a separate ActivityCImpl with
     * new activity-scope providers.
     */
    private static final class ActivityCBuilder implements ba.a_2 {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedC activityRetainedC;

        @Override
        public ActivityCBuilder b(Activity activityParam) {
            activity = (Activity) ga.c_2.b(activityParam);
            return this;
        }

        @Override
        public AppActivityComponent a() {
            ga.c_2.a(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedC, activity);
        }

        private ActivityCBuilder(AppComponentImpl appComponentImplParam, ActivityRetainedC activityRetainedCParam) {
            appComponentImpl = appComponentImplParam;
            activityRetainedC = activityRetainedCParam;
        }
    }

    /**
     * a() requires the holder set through b(...). ActivityRetainedC uses it only in its initialize
     * step.
     */
    private static final class ActivityRetainedCBuilder implements ba.b_2 {
        private da.h_2 savedStateHandleHolder;
        private final AppComponentImpl appComponentImpl;

        @Override
        public AppActivityRetainedComponent a() {
            ga.c_2.a(savedStateHandleHolder, da.h_2.class);
            return new ActivityRetainedC(appComponentImpl, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder b(da.h_2 savedStateHandleHolderParam) {
            savedStateHandleHolder = (da.h_2) ga.c_2.b(savedStateHandleHolderParam);
            return this;
        }

        private ActivityRetainedCBuilder(AppComponentImpl appComponentImplParam) {
            appComponentImpl = appComponentImplParam;
        }
    }
}
